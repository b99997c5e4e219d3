/*
 * View contract for the guide screen, which is handed its page fragments through initViewPager.
 */
package com.xh.reader.main.ui;

import android.support.v4.app.Fragment;

import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IGuideView extends IBaseView {
    void initViewPager(List<Fragment> fragments);
}
