/*
 * Shows incoming friend requests of one fixed request type in a list, and lets the user accept or
 * reject each one or open the requester's profile. initView builds the adapter with this activity
 * as its click callback, then asks the presenter for the list. setData fills the adapter and
 * toggles an empty-state text. Accept and reject results post a "refresh_success" EventBus event,
 * and this activity also receives it on the main thread and reloads the list from the presenter.
 * Receiving it depends on isRegisterEventBus returning true.
 */
package com.xh.reader.my.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.xh.areadunc.R;
import com.xh.common.base.BaseActivity;
import com.xh.common.event.MessageEvent;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.my.adapter.NewFriendAdapter2;
import com.xh.reader.my.bean.NewReadFriendDto;
import com.xh.reader.my.presenter.impl.NewFriendPresenter;
import com.xh.reader.my.ui.INewFriendView;
import com.xh.xhcore.common.http.strategy.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFriendActivity extends BaseActivity<INewFriendView, NewFriendPresenter>
        implements INewFriendView, NewFriendAdapter2.CallBack {

    /**
     * The same type goes to the adapter, to every load and to accept calls, so they all act on one
     * kind of request.
     */
    private  final  static int REQUEST_TYPE = 1;
    private NewFriendAdapter2 mNewFriendAdapter;
    @Bind(com.xh.reader.R.id.rv_new_friend)
    RecyclerView rvNewFriend;

    @Bind(R.id.tv_show)
    TextView tvShow;

    @Bind(R.id.back)
    ImageView back;

    @Override
    public int getLayoutResId() {
        return com.xh.reader.R.layout.activity_new_friend;
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    @Override
    public void initView() {
        rvNewFriend.setLayoutManager(new LinearLayoutManager(this));
        // Passing this as the CallBack routes item taps to jump, onAgreedItemClick and
        // onRejectItemClick.
        mNewFriendAdapter = new NewFriendAdapter2(REQUEST_TYPE,this);
        rvNewFriend.setAdapter(mNewFriendAdapter);
        // The load is started only after the adapter exists, because setData writes into
        // mNewFriendAdapter.
        presenter.getNewFriend(REQUEST_TYPE);
        back.setOnClickListener(view -> finish());


    }

    @Override
    public NewFriendPresenter initPresenter() {
        return new NewFriendPresenter(this);
    }

    @Override
    public void setData(List<NewReadFriendDto> data) {
        mNewFriendAdapter.setNewData(data);
        // The adapter's count is checked after the swap, so the message reflects what is actually
        // shown.
        if(mNewFriendAdapter.getItemCount()==0){
            tvShow.setVisibility(View.VISIBLE);
            tvShow.setText(getResources().getString(com.xh.reader.R.string.no_read_application));
        }else{
            // INVISIBLE hides the text but keeps its space in the layout.
            tvShow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void agreedSuccess(String message) {
        CustomToastUtil.showSuccessToast(message);
        // Instead of reloading directly, the event is posted; onMessageEvent then reloads, as do
        // any other subscribers.
        EventBus.getDefault().post(new MessageEvent("refresh_success"));
    }

    @Override
    public void rejectSuccess(int position) {
        // The position is not used here; the whole list is fetched again through the event.
        EventBus.getDefault().post(new MessageEvent("refresh_success"));
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The literal is compared first, so a null message simply does not match.
        if ("refresh_success".equals(event.getMessage())) {
            presenter.getNewFriend(REQUEST_TYPE);
        }
    }

    @Override
    public void jump(int position, NewReadFriendDto item) {
        // A status of 0 sends add_or_search as true; any other status sends false.
        boolean request = item.getRequestStatus() == 0;
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putLong("friend_id", item.getUserId());
        bundle.putBoolean("add_or_search", request);
        intent.setClass(this, FriendInfoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onAgreedItemClick(int position, NewReadFriendDto item) {
        presenter.agreedFriend(REQUEST_TYPE,item);
    }

    @Override
    public void onRejectItemClick(int position, NewReadFriendDto item) {
        LogUtils.d("onRejectItemClick  "+position);
        // Reject also passes the position, which comes back through rejectSuccess.
        presenter.rejectFriend(item,position);
    }


}
