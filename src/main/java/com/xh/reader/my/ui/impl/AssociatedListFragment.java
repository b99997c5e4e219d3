/*
 * Shows the user's associated friends in a one-column grid, with a message when the presenter
 * returns no friends. The presenter reads its arguments in getBundleData and loads data in
 * onResume and on visibility changes. Each result arrives in setData, which stores the list and
 * the select id, refreshes the adapter and posts a "there_new_link" event. A tap on a row goes
 * through mActivityJumpCallBackm: with select id 1 it opens ReadRelatedInfoActivity for the friend
 * id, otherwise it builds a GetFriendInfo from the tapped bean and opens StatisticsActivity.
 */
package com.xh.reader.my.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.common.base.BaseFragment;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.MessageEvent;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.adapter.AssociatedListAdapter;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.bean.GetFriendInfo;
import com.xh.reader.my.presenter.impl.AssociatedListPresenter;
import com.xh.reader.my.ui.IAssociatedListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 已联
 */
public class AssociatedListFragment extends BaseFragment<IAssociatedListView, AssociatedListPresenter> implements IAssociatedListView {
    @Bind(R.id.rc_associated_content)
    RecyclerView rcAssociatedContent;
    private AssociatedListAdapter mAdapter;
    private List<FriendListBean> mGetFriendInfos;
    /**
     * Select id from the last setData call. It decides which screen a tap opens and is sent back
     * to the presenter on resume; it starts at 0.
     */
    private int mSelectedId;
    @Bind(com.xh.areadunc.R.id.tv_show)
    TextView tvShow;
    private int type;


    @Override
    protected void getBundleData() {
        presenter.initArgFromBundle(getArguments());
    }

    @Override
    public void initView() {
        rcAssociatedContent.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter starts with whatever mGetFriendInfos holds here; setData later hands it each
        // new list through refresh.
        mAdapter = new AssociatedListAdapter(mGetFriendInfos);
        rcAssociatedContent.setAdapter(mAdapter);
        mAdapter.setActivityJumpCallBack(mActivityJumpCallBackm);
    }

    private AssociatedListAdapter.ActivityJumpCallBack mActivityJumpCallBackm = (position, friend_id) -> {
        // Returns early when Utils reports a fast double click, so a quick repeated tap does not
        // start the screen twice.
        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }
        if (mSelectedId == 1){
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putLong("friend_id", friend_id);
            // The value 4 for add_or_search matches what BeAssociateFragment sends when it opens
            // the same screen.
            bundle.putInt("add_or_search", 4);
            intent.setClass(getContext(), com.xh.reader.my.ui.impl.ReadRelatedInfoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // position indexes mGetFriendInfos, which is the list last passed to the adapter in
            // setData.
            FriendListBean bean = mGetFriendInfos.get(position);
            GetFriendInfo getFriendInfo = new GetFriendInfo();
            getFriendInfo.setIUserId(bean.getUserId());
            getFriendInfo.setSUserName(bean.getUserName());
            // A null or empty roles list counts as "student"; otherwise only the first role decides the
            // user type.
            getFriendInfo.setIUserType(BaseUserInfo.getInstances().checkUserType(null == bean.getRoles() || bean.getRoles().isEmpty() ? "student" : bean.getRoles().get(0)));
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_USER_INFO", getFriendInfo);
            IntentUtils.skipActivity(StatisticsActivity.class, bundle);
        }
    };


    @Override
    public AssociatedListPresenter initPresenter() {
        return new AssociatedListPresenter(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if(type==0){
            type=1;
        }
        // Reloads with the select id from the last setData, so coming back asks for the same set;
        // this is 0 before any data has arrived.
        presenter.getDatas(mSelectedId);
    }

    @Override
    protected void onUserVisible() {
       // Visibility callbacks always request select id 0, unlike onResume, which sends the stored
       // id.
       presenter.getDatas(0);
    }

    @Override
    protected void onFirstUserVisible() {
       presenter.getDatas(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the inflated view; the views can only be used after this call.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void setData(int selectId, List<FriendListBean> getFriendInfos) {
        // The event is posted on every result, empty or not, before the list is checked.
        EventBus.getDefault().post(new MessageEvent("there_new_link"));
        mGetFriendInfos = getFriendInfos;
        // A list that Utils.isListEmpty reports as empty shows the no-connection text; INVISIBLE
        // still keeps the text's space in the layout when there is data.
        if (Utils.isListEmpty(mGetFriendInfos)){
            tvShow.setVisibility(View.VISIBLE);
            tvShow.setText(getResources().getString(R.string.no_connection_to_read));
        } else {
            tvShow.setVisibility(View.INVISIBLE);
        }
        mAdapter.refresh(mGetFriendInfos);
        // The select id is stored after the refresh, and from then on it decides what a tap on the
        // newly shown rows opens.
        mSelectedId = selectId;
        Log.d("setData", "setData: "+mSelectedId);
    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_associated_list;
    }
}
