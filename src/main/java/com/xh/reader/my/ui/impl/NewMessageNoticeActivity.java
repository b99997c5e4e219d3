/*
 * A fragment, despite its name, that lists message notices with pull-to-refresh and load-more.
 * initView sets up the adapter, the spacing and the layout manager, then requests the first page
 * from the presenter. refreshData replaces the list and loadMore appends to it; both allow further
 * loading only when a page holds at least 10 items. delete, the
 * MessageNoticeActivity.DeleteListener callback, records a timestamp in per-user shared
 * preferences and then empties the list.
 */
package com.xh.reader.my.ui.impl;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.common.base.BaseFragment;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.SPUtils;
import com.xh.common.widget.AppManager;
import com.xh.reader.R;
import com.xh.reader.my.adapter.NewMessageNoticeAdapter;
import com.xh.reader.my.bean.MessageNotice;
import com.xh.reader.my.presenter.impl.NewMessageNoticePresenter;
import com.xh.reader.my.ui.INewMessageNoticeView;
import com.xh.xhcore.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的消息和通知
 */
public class NewMessageNoticeActivity extends BaseFragment<INewMessageNoticeView, NewMessageNoticePresenter> implements INewMessageNoticeView
, MessageNoticeActivity.DeleteListener {

    @Bind(R.id.layout_prompt)
    LinearLayout prompt;

    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;

    @Bind(com.xh.areadunc.R.id.refreshLayout)
    RefreshLayout refreshLayout;

    NewMessageNoticeAdapter readNoticeAdapter;

    /**
     * The count travels in the arguments so that initView can read it back under the same key.
     */
    public static NewMessageNoticeActivity newInstance(int timeNoticeNum){
        Bundle bundle = new Bundle();
        bundle.putInt("time_notice_num",timeNoticeNum);
        NewMessageNoticeActivity instance = new NewMessageNoticeActivity();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_new_message_notice;
    }

    @Override
    protected void getBundleData() {

    }

    @Override
    public void initView() {
        // getInt falls back to 0 when the key is absent from the arguments.
        int timeNoticeNum = getArguments().getInt("time_notice_num",0);

        readNoticeAdapter =new NewMessageNoticeAdapter();
        recyclerView.setAdapter(readNoticeAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets a 24dp gap above it, the first one included, and no offset on
                // any other side.
                outRect.set(0, DensityUtil.dp2px(24f), 0, 0);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);

        // true is used for the first load and for pull-to-refresh, and false for fetching the next
        // page.
        presenter.loadNoticeMessageList(true);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadNoticeMessageList(false);
                // The indicators are finished right after the request is issued, not when its
                // result arrives.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadNoticeMessageList(true);
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public NewMessageNoticePresenter initPresenter() {
        return new NewMessageNoticePresenter();
    }

    @Override
    public void refreshData(List<MessageNotice> data) {

        if (data.size() == 0){
            prompt.setVisibility(View.VISIBLE);
        }else {
            prompt.setVisibility(View.GONE);
        }

        readNoticeAdapter.setNewData(data);
        // A page smaller than 10 is treated as the last one. For example, 7 items disable
        // load-more, while exactly 10 keep it on even if nothing follows.
        if (data.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void loadMore(List<MessageNotice> data) {
        readNoticeAdapter.addData(data);
        if (data.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void delete() {
        isShowNoDataTips(true);
    }

    private void isShowNoDataTips(boolean hideOrShow) {
        // The preferences file is per user, named "MessageCount" plus the user id, and the value
        // is stored under the key "MessageCount".
        SharedPreferences sp = SPUtils.getSP("MessageCount" + BaseUserInfo.getInstances().getUserInfoDTO().getId());
        try {
            // With no adapter yet (initView not run), the current time is stored instead and the
            // app's current activity is finished.
            if (readNoticeAdapter == null) {
                sp.edit().putLong("MessageCount",System.currentTimeMillis()).apply();
                AppManager.getAppManager().currentActivity().finish();
            }else {
                List<MessageNotice> list = readNoticeAdapter.getData();
                if (list.size() > 0) {
                    String createTime = list.get(0).getCreateTime();
                    // The first item's createTime, converted by NumberUtil.toLong, becomes the
                    // stored value.
                    sp.edit().putLong("MessageCount", NumberUtil.toLong(createTime)).apply();
                    // The adapter's own list is cleared in place before it is replaced below.
                    list.clear();

                    if (BaseUserInfo.getInstances().getUserInfoDTO() == null) {
                        // This return skips both the empty replacement and the prompt, leaving the
                        // cleared list as it is.
                        return;
                    }
                }
                // This is also reached when the list was already empty, so the prompt always
                // appears here.
                readNoticeAdapter.setNewData(new ArrayList<MessageNotice>());
                prompt.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure is only printed, and the steps already done are not undone.
            e.printStackTrace();
        }
    }


}
