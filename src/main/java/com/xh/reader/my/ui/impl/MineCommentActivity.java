/*
 * Shows the user's comments in two tabs, approved and pending, each backed by a
 * MineCommentChildFragment that an int argument tells which kind to load. initView finds the views
 * and wires the back and statement buttons. It then builds the fragment list and hands the
 * fragments and tab titles to a VPFragmentAdapter in matching order, and binds the tab strip to
 * the pager last.
 */
package com.xh.reader.my.ui.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.xh.common.base.BaseActivity;
import com.xh.common.util.IntentUtils;
import com.xh.common.widget.BlockIndicatorTabLayout;
import com.xh.common.widget.smarttab.XViewPager;
import com.xh.reader.R;
import com.xh.reader.my.presenter.impl.MineCommentPresenter;
import com.xh.reader.my.ui.IMineCommentView;
import com.xh.reader.read.adapter.VPFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineCommentActivity extends BaseActivity<IMineCommentView, MineCommentPresenter> implements IMineCommentView {
    /**
     * Filled by initFragmentList during initView; its order must match tabList (approved first,
     * pending second) because the adapter pairs fragments and titles by index.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void initView() {
        TextView read_title = findViewById(R.id.read_title);
        BlockIndicatorTabLayout tabLayout = findViewById(com.xh.areadunc.R.id.tabLayout);
        XViewPager viewPager = findViewById(R.id.view_pager);
        read_title.setText("我的评论");
        findViewById(R.id.come_back).setOnClickListener(v -> finish());
        findViewById(R.id.share_btn).setOnClickListener(v -> IntentUtils.skipActivity(CommentStatementActivity.class));
        initFragmentList();
        // The limit equals the fragment count (2), so both tabs stay alive and neither rebuilds
        // when the user swipes back to it.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        List<String> tabList = new ArrayList<>();
        tabList.add("审核通过");
        tabList.add("审核中");
        viewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragmentList, tabList));
        viewPager.setCurrentItem(0);
        tabLayout.setVP(viewPager);
    }

    private void initFragmentList() {
        //审核通过
        MineCommentChildFragment childFragment = new MineCommentChildFragment();
        Bundle bundle = new Bundle();
        // Type 1 marks the approved list: the child passes these arguments to its presenter and,
        // when the presenter reports type 1, shows the "no comments" empty text.
        bundle.putInt("MINE_COMMENT_FRAGMENT_TYPE", 1);
        childFragment.setArguments(bundle);
        fragmentList.add(childFragment);
        //审核中
        MineCommentChildFragment childFragment2 = new MineCommentChildFragment();
        Bundle bundle2 = new Bundle();
        // Type 0 marks the pending list; the child uses the pending empty text for any type other
        // than 1.
        bundle2.putInt("MINE_COMMENT_FRAGMENT_TYPE", 0);
        childFragment2.setArguments(bundle2);
        fragmentList.add(childFragment2);
    }

    @Override
    public MineCommentPresenter initPresenter() {
        return new MineCommentPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_comment;
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }
}
