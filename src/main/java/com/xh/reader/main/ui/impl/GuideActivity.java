/*
 * Hosts the guide pages in a ViewPager. initView finds the pager and then asks the presenter for
 * the pages. The fragments come back through initViewPager, which wraps them in a
 * BaseFragmentPagerAdapter. The screen has no header view.
 */
package com.xh.reader.main.ui.impl;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.xh.common.base.BaseActivity;
import com.xh.reader.R;
import com.xh.reader.adapter.BaseFragmentPagerAdapter;
import com.xh.reader.main.presenter.impl.GuidePresenter;
import com.xh.reader.main.ui.IGuideView;

import java.util.List;

public class GuideActivity extends BaseActivity<IGuideView, GuidePresenter> implements IGuideView {

    private ViewPager guideVp;

    @Override
    public void initView() {
        // guideVp must be assigned before the presenter call, because initViewPager sets the
        // adapter on it.
        guideVp = (ViewPager) findViewById(R.id.guide_vp);
        presenter.initViewPager();
    }

    @Override
    public GuidePresenter initPresenter() {
        return new GuidePresenter();
    }

    @Override
    public void initViewPager(List<Fragment> fragments) {
        BaseFragmentPagerAdapter mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        guideVp.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns true without reaching super, so it does nothing here; other keys get the
        // default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
