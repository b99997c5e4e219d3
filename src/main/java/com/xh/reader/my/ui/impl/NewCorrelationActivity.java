/*
 * Lists new correlation requests and lets the user accept them. initView registers with EventBus,
 * sets up a one-column grid and asks the presenter for requests of REQUEST_TYPE. The presenter
 * answers through setData, which stores the list, shows or hides the empty text and refreshes the
 * adapter. A successful correlationFriend call or an agreedOrRefuseSuccess message reloads the
 * same list. Tapping a row opens ReadRelatedInfoActivity for that person.
 */
package com.xh.reader.my.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.xh.common.base.BaseActivity;
import com.xh.common.event.MessageEvent;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.adapter.NewFriendAdapter;
import com.xh.reader.my.bean.NewReadFriendDto;
import com.xh.reader.my.presenter.impl.NewCorrelationPresenter;
import com.xh.reader.my.ui.INewCorrelationView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCorrelationActivity extends BaseActivity<INewCorrelationView, NewCorrelationPresenter> implements INewCorrelationView {
    /**
     * Type 2 is passed to the adapter and to every presenter call, so loading and accepting work
     * on the same kind of request.
     */
    private static final int REQUEST_TYPE = 2;
    @Bind(R.id.rv_new_correlation)
    RecyclerView rvNewCorrelation;
    @Bind(com.xh.areadunc.R.id.tv_show)
    TextView tvShow;
    private NewFriendAdapter mNewFriendAdapter;
    /**
     * Set by setData. The jump callback reads each entry's request status from it by position.
     */
    private List<NewReadFriendDto> mGetFriendInfos;

    private NewFriendAdapter.ActivityJumpCallBack mActivityJumpCallBack = new NewFriendAdapter.ActivityJumpCallBack() {
        @Override
        public void jump(int position, long id) {
            // The row's request status is passed on as add_or_search, together with friend_id, for
            // ReadRelatedInfoActivity to read.
            int requestStatus = mGetFriendInfos.get(position).getRequestStatus();
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putLong("friend_id", id);
            bundle.putInt("add_or_search", requestStatus);
            intent.setClass(NewCorrelationActivity.this, ReadRelatedInfoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    private NewFriendAdapter.OnAgreedItemClickListener mOnAgreedItemClickListener = new NewFriendAdapter.OnAgreedItemClickListener() {

        @Override
        public void onRejectItemClick(int position) {

        }

        @Override
        public void onAgreedItemClick(int position, NewReadFriendDto friendInfo) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }

            // Stops on a null entry from the adapter before any of its fields are read.
            if (friendInfo == null) {
                return;
            }


            // Accepts the request with the entry's name, id, class, school and roles; on success,
            // correlationFriendSuccess reloads the list.
            presenter.correlationFriend(friendInfo.getUserName(), friendInfo.getUserId(), REQUEST_TYPE, friendInfo.getClazzName(), friendInfo.getSchoolName(), friendInfo.getRoles());
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_correlation;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onMessageEvent is delivered only while
        // the activity exists.
        EventBus.getDefault().register(this);
        mHeadWidget.setTitleText(getString(R.string.new_correlation));
        // A grid with one column lays the rows out as a vertical list.
        rvNewCorrelation.setLayoutManager(new GridLayoutManager(NewCorrelationActivity.this, 1));
        mNewFriendAdapter = new NewFriendAdapter(NewCorrelationActivity.this, mGetFriendInfos, REQUEST_TYPE);
        rvNewCorrelation.setAdapter(mNewFriendAdapter);

        // Loads once here; later reloads come from correlationFriendSuccess and onMessageEvent.
        presenter.getNewCorrelation(REQUEST_TYPE);

        mNewFriendAdapter.setActivityJumpCallBack(mActivityJumpCallBack);
        mNewFriendAdapter.setOnAgreedItemClickListener(mOnAgreedItemClickListener);
    }


    @Override
    public NewCorrelationPresenter initPresenter() {
        return new NewCorrelationPresenter(NewCorrelationActivity.this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setData(List<NewReadFriendDto> correlations) {
        mGetFriendInfos = correlations;
        // Utils.isListEmpty decides. An empty result shows the no_connection_application text;
        // otherwise the text is set INVISIBLE, which keeps its space in the layout.
        if (Utils.isListEmpty(mGetFriendInfos)) {
            tvShow.setVisibility(View.VISIBLE);
            tvShow.setText(getResources().getString(R.string.no_connection_application));
        }else {
            tvShow.setVisibility(View.INVISIBLE);
        }
        mNewFriendAdapter.refresh(correlations);
    }

    @Override
    public void correlationFriendSuccess(String friendId) {
        presenter.getNewCorrelation(REQUEST_TYPE);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

        // The constant is on the left of equals, so a null message is ignored instead of throwing.
        if ("agreedOrRefuseSuccess".equals(messageEvent.getMessage())) {
            presenter.getNewCorrelation(REQUEST_TYPE);
        }
    }

}
