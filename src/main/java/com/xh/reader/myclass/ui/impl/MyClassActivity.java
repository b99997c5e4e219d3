/*
 * Activity showing one tab per class. initView asks MyClassPresenter to initialize, and
 * initViewPage turns the class list into MyClassListFragment pages titled with each class name.
 * startRequest and finishRequest show and dismiss a single loading dialog between them.
 */
package com.xh.reader.myclass.ui.impl;

import butterknife.Bind;

import com.xh.common.base.BaseTitleActivity;
import com.xh.common.widget.BlockIndicatorTabLayout;
import com.xh.common.widget.smarttab.XViewPager;
import com.xh.reader.R;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.myclass.presenter.impl.MyClassPresenter;
import com.xh.reader.myclass.ui.IMyClassView;
import com.xh.reader.read.adapter.VPFragmentAdapter;
import com.xh.refreshView.NetLoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class MyClassActivity extends BaseTitleActivity<IMyClassView, MyClassPresenter>
        implements IMyClassView {

    @Bind(com.xh.areadunc.R.id.tabLayout)
    BlockIndicatorTabLayout mTabLayout;
    @Bind(R.id.fragment_pager)
    XViewPager fragmentPager;
    private NetLoadingProgressDialog mProgressDialog;

    @Override
    public MyClassPresenter initPresenter() {
        return new MyClassPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        presenter.initialize();
    }

    @Override
    public void initViewPage(List<TeacherClassDTO> teacherClassDTOList) {

        List fragmentList = new ArrayList<>();
        List titles = new ArrayList<>();
        // On a null or empty list it returns before any adapter is set, so the pager and tabs stay
        // empty.
        if (teacherClassDTOList == null || teacherClassDTOList.isEmpty())
            return;

        for (TeacherClassDTO teacherClassDTO : teacherClassDTOList) {
            fragmentList.add(MyClassListFragment.newInstance(teacherClassDTO.getClazzId(), teacherClassDTO));
            titles.add(teacherClassDTO.getClazzName());
        }

        // Setting the limit to the class count keeps every page alive. With 3 classes and a limit
        // of 3, no fragment is destroyed while swiping.
        fragmentPager.setOffscreenPageLimit(teacherClassDTOList.size());
        VPFragmentAdapter adapter = new VPFragmentAdapter<>(getSupportFragmentManager(), fragmentList, titles);
        fragmentPager.setAdapter(adapter);
        // The tab layout is linked only after the adapter is set, so it can read the page titles.
        mTabLayout.setVP(fragmentPager);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_class;
    }

    @Override
    public void startRequest() {
            try {
                if (mProgressDialog == null) {
                    mProgressDialog = new NetLoadingProgressDialog(this);
                } else if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    @Override
    public void finishRequest() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // The dialog is cleared here so the next startRequest builds a fresh one.
            mProgressDialog = null;
        }
    }
}
