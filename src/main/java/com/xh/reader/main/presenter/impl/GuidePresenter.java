/*
 * Builds the fragment list for the guide pager and hands it to the attached view; no pages are
 * added when no view is attached.
 */
package com.xh.reader.main.presenter.impl;

import android.support.v4.app.Fragment;

import com.xh.reader.main.presenter.IGuidePresenter;
import com.xh.reader.main.ui.IGuideView;
import com.xh.reader.main.ui.impl.ChildGuideV2Fragment;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class GuidePresenter extends XhBasePresenter<IGuideView> implements IGuidePresenter {

    /**
     * The list lives as long as the presenter, so each initViewPager call appends one more
     * fragment instead of replacing the list.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void initViewPager() {
        if(mView != null){
            ChildGuideV2Fragment fragment = new ChildGuideV2Fragment();
            fragmentList.add(fragment);
            mView.initViewPager(fragmentList);
        }
    }
}
