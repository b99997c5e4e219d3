/*
 * Lists the users associated with the current user. It reloads from the presenter on each resume
 * and on pull-to-refresh, with load-more turned off. Results arrive in setData, which posts a
 * "there_new_link" event, shows or hides the empty-state text and hands the list to the adapter.
 * Tapping a row opens ReadRelatedInfoActivity with the friend id, but only when the stored list
 * covers the tapped position.
 */
package com.xh.reader.my.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.common.base.BaseFragment;
import com.xh.common.event.MessageEvent;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.adapter.AssociatedListAdapter;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.presenter.impl.BeAssocicatePresenter;
import com.xh.reader.my.ui.IBeAssocicateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 被关联
 */
public class BeAssociateFragment extends BaseFragment<IBeAssocicateView,BeAssocicatePresenter> implements IBeAssocicateView {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    AssociatedListAdapter mAdapter;

    @Bind(com.xh.areadunc.R.id.refreshLayout)
    SmartRefreshLayout srl;
    @Bind(com.xh.areadunc.R.id.tv_show)
    TextView tvShow;
    /**
     * Holds the last non-empty list from setData. An empty result leaves it unchanged, and it is
     * null until data first arrives.
     */
    List<FriendListBean> friendInfos;


    private AssociatedListAdapter.ActivityJumpCallBack mActivityJumpCallBackm = (position, friend_id) -> {
        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }
        // Skips the tap when no list is stored or when position falls outside the stored list.
        if (friendInfos!=null&&friendInfos.size()>position){
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putLong("friend_id", friend_id);
            bundle.putInt("add_or_search", 4);
            intent.setClass(getContext(), com.xh.reader.my.ui.impl.ReadRelatedInfoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        presenter.getBeAssociatedList();
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(manager);
        // Creates the adapter only once, so calling initView again keeps the existing adapter and
        // its rows.
        if (mAdapter==null){
            mAdapter = new AssociatedListAdapter(new ArrayList<>());
        }
        mAdapter.setActivityJumpCallBack(mActivityJumpCallBackm);
        recyclerview.setAdapter(mAdapter);

        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(refreshLayout -> {
            // The spinner closes at once, before the reload is requested, so it does not wait for
            // the presenter's result.
            srl.finishRefresh();
            presenter.getBeAssociatedList();
        });

    }

    @Override
    public BeAssocicatePresenter initPresenter() {
        return new BeAssocicatePresenter(getActivity());
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void setData(List<FriendListBean> friendInfos) {
        EventBus.getDefault().post(new MessageEvent("there_new_link"));
        if (Utils.isListEmpty(friendInfos)){
            tvShow.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, frees the message's space when the list has entries.
            tvShow.setVisibility(View.GONE);
            this.friendInfos=friendInfos;
        }

        // The adapter always gets the new list, even an empty one, so an empty result clears the
        // rows while friendInfos keeps the previous entries.
        mAdapter.setNewData(friendInfos);
    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void getBundleData() {

    }

    @Override
    public int layoutId() {

        return R.layout.fragment_be_associcate;
    }
}
