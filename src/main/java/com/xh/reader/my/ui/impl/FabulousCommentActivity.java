/*
 * A fragment, despite the Activity name, that lists praise-on-comment notices with pull-to-refresh
 * and paged load-more. The presenter is asked for data through loadFabulousList, with true on
 * refresh and false on load-more. It answers through loadData for a fresh list or loadMoreData for
 * an appended page. A page shorter than 20 items adds the no-more-data footer and turns load-more
 * off. setTotalData saves the notice count passed to newInstance in shared preferences. delete,
 * called as a MessageNoticeActivity.DeleteListener, empties the list and stores the first item's
 * create time.
 */
package com.xh.reader.my.ui.impl;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.common.base.BaseFragment;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.CancelFabulousRemindEvent;
import com.xh.common.util.SPUtils;
import com.xh.common.util.ViewUtils;
import com.xh.reader.R;
import com.xh.reader.my.adapter.FabulousCommentBaseAdapter;
import com.xh.reader.my.bean.FabulousCommentBean;
import com.xh.reader.my.presenter.impl.FabulousCommentPresenter;
import com.xh.reader.my.ui.IFabulousCommentView;
import com.xh.xhcore.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FabulousCommentActivity extends BaseFragment<IFabulousCommentView, FabulousCommentPresenter> implements IFabulousCommentView, MessageNoticeActivity.DeleteListener {

    @Bind(com.xh.areadunc.R.id.refreshLayout)
    SmartRefreshLayout srl;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.layout_prompt)
    LinearLayout layoutPrompt;
    FabulousCommentBaseAdapter fabulousCommentAdapter;
    List<FabulousCommentBean> fcbList = new ArrayList<>();
    private int praiseCommentNum;

    /**
     * Stores the count under "fabulous_notice_num"; initView reads it back and uses 0 when the key
     * is absent.
     */
    public static FabulousCommentActivity newInstance(int count) {

        Bundle args = new Bundle();
        args.putInt("fabulous_notice_num", count);
        FabulousCommentActivity fragment = new FabulousCommentActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getBundleData() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_fabulous_comment;
    }

    @Override
    public void onDestroy() {
        // Empties the list first given to the adapter, then runs the base cleanup.
        fcbList.clear();
        System.gc();
        super.onDestroy();
    }

    /**
     * Inflated once in initView and reused, so every setFooterView and removeFooterView call acts
     * on the same footer instance.
     */
    View footerView = null;

    @Override
    public void initView() {
        footerView = View.inflate(mActivity, R.layout.no_more_data, null);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 24dp above every item, including the first one.
                outRect.set(0, DensityUtil.dp2px(24), 0, 0);
            }
        });

        // Count given to newInstance; setTotalData later writes it to preferences.
        praiseCommentNum = ((Bundle)getArguments()).getInt("fabulous_notice_num", 0);
        initRV();
    }

    private void initRV() {
        fabulousCommentAdapter = new FabulousCommentBaseAdapter(fcbList);
        ViewUtils.initRecycleView(recyclerView);
        recyclerView.setAdapter(fabulousCommentAdapter);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // finishLoadMore runs right after the request, so the spinner closes without
                // waiting for loadMoreData.
                presenter.loadFabulousList(false);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadFabulousList(true);
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public FabulousCommentPresenter initPresenter() {
        return new FabulousCommentPresenter(mActivity);
    }

    @Override
    public void loadMoreData(List<FabulousCommentBean> models) {
        // Fewer than 20 items marks the last page. For example, 12 items add the footer and stop
        // load-more, while 20 items leave load-more on.
        if (models.size() < 20) {
            fabulousCommentAdapter.setFooterView(footerView);
            srl.setEnableLoadMore(false);
        } else {
            srl.setEnableLoadMore(true);
        }
        fabulousCommentAdapter.addData(models);
    }

    @Override
    public void loadData(List<FabulousCommentBean> models) {
        // An empty result only shows the prompt and leaves the footer and the load-more state as
        // they were.
        if (models.size() == 0) {
            layoutPrompt.setVisibility(View.VISIBLE);
        } else {
            if (models.size() < 20) {
                fabulousCommentAdapter.setFooterView(footerView);
                srl.setEnableLoadMore(false);
            } else {
                // A full page removes any footer left by an earlier short page before load-more is
                // turned back on.
                fabulousCommentAdapter.removeFooterView(footerView);
                srl.setEnableLoadMore(true);
            }
            layoutPrompt.setVisibility(View.GONE);
        }

        fabulousCommentAdapter.setNewData(models);
        // Posted after every first-page load, whether or not it returned items.
        EventBus.getDefault().post(new CancelFabulousRemindEvent());

    }

    @Override
    public void setTotalData(int i) {

        int dataNum = fabulousCommentAdapter.getData().size();
        // Without a logged-in user there is no id to name the preferences file, so nothing is
        // saved.
        if (BaseUserInfo.getInstances().getUserInfoDTO() == null) {
            return;
        }
        // The file name is NOTICE_REMAIN plus the user id, so each user keeps a separate count
        // under the key praiseComment.
        SPUtils.getSP("NOTICE_REMAIN" + BaseUserInfo.getInstances().getUserInfoDTO().getId())
                .edit()
                .putInt("praiseComment", praiseCommentNum)
                .apply();
    }

    private void clearData() {
        // While a refresh is running, the refresh is only ended and nothing is cleared or saved.
        if (srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh();
            return;
        }
        layoutPrompt.setVisibility(View.VISIBLE);
        List<FabulousCommentBean> data = fabulousCommentAdapter.getData();
        // Only a non-empty list saves a time, and it is the first item's create time, stored as
        // FABULOUS_REMIND_LAST_DATE in a per-user LAST_TIME_REMIND file.
        if (data.size() > 0) {
            FabulousCommentBean fabulousCommentBean = data.get(0);
            long createTime = fabulousCommentBean.getCreateTime();
            // The rows are cleared before the user check, so with no logged-in user they still
            // disappear but no time is stored.
            fabulousCommentAdapter.setNewData(new ArrayList<FabulousCommentBean>());
            if (BaseUserInfo.getInstances().getUserInfoDTO() == null) {
                return;
            }
            SPUtils.getSP("LAST_TIME_REMIND" + BaseUserInfo.getInstances().getUserInfoDTO().getId())
                    .edit()
                    .putLong("FABULOUS_REMIND_LAST_DATE", createTime)
                    .apply();

        }

    }


    @Override
    public void delete() {
        // All of the delete handling runs in clearData.
        clearData();
    }
}
