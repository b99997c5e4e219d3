/*
 * Shows a paged list of share-detail rows with pull-to-refresh and load-more, with an empty-data
 * text that is shown when a refresh brings nothing. The adapter is built over
 * sharedDetailBeanList, and initView asks the presenter for the first page. refreshData replaces
 * the rows and loadMoreData appends them. Each compares the page size against 20 to decide whether
 * to show the no-more-data footer and keep load-more enabled.
 */
package com.xh.reader.read.ui.impl;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.common.base.BaseActivity;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.adapter.ShareDetailListAdapter;
import com.xh.reader.read.adapter.ShareDetailAdapter;
import com.xh.reader.read.bean.SharedDetailBean;
import com.xh.reader.read.presenter.impl.ShareDetailPresenter;
import com.xh.reader.read.ui.IShareDetailView;

import java.util.ArrayList;
import java.util.List;

public class ShareDetailActivity extends BaseActivity<IShareDetailView, ShareDetailPresenter> implements IShareDetailView {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(com.xh.areadunc.R.id.refreshLayout)
    SmartRefreshLayout srl;
    @Bind(R.id.share_detail_null_tv)
    TextView mShareDetailNullTv;
    ShareDetailListAdapter shareDetailAdapter;
    List<SharedDetailBean> sharedDetailBeanList = new ArrayList<>();
    View footerView = null;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_share_detail;
    }

    @Override
    public void initView() {
        // Inflated once, so the same footer instance is the one that refreshData and loadMoreData
        // later add and remove.
        footerView = View.inflate(this, R.layout.no_more_data, null);
        mHeadWidget.setTitleText(presenter.getTitleName());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shareDetailAdapter = new ShareDetailListAdapter(sharedDetailBeanList);
        recyclerView.setAdapter(shareDetailAdapter);
        // Both callbacks stop their indicator at once, before the request. They then call exeNet
        // with false for load-more and true for pull-to-refresh, the same true used for the first
        // load below.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                presenter.exeNet(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                srl.finishRefresh();
                presenter.exeNet(true);
            }
        });
        presenter.exeNet(true);
    }

    @Override
    public ShareDetailPresenter initPresenter() {
        return new ShareDetailPresenter(this);
    }

    @Override
    public void refreshPage(ShareDetailAdapter adp) {

    }

    @Override
    protected boolean getIsColorBlue() {
        return false;
    }

    @Override
    public void hideDateView() {
        mShareDetailNullTv.setVisibility(View.GONE);
    }

    @Override
    public void showDateView() {
        mShareDetailNullTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshData(List<SharedDetailBean> adp) {
        // A null or empty list leaves the adapter's rows as they were and only shows the
        // empty-data text.
        if (adp != null && adp.size() > 0) {
            hideDateView();
            // A page of fewer than 20 items is taken as the last one. For example, 12 rows add the
            // footer and stop load-more. A full page removes the footer and switches load-more back on.
            if (adp.size() < 20) {
                shareDetailAdapter.setFooterView(footerView);
                srl.setEnableLoadMore(false);
            } else {
                shareDetailAdapter.removeFooterView(footerView);
                srl.setEnableLoadMore(true);
            }
            // setNewData runs after the footer decision, so the new page replaces all earlier
            // rows.
            shareDetailAdapter.setNewData(adp);
        } else {
            showDateView();
        }
    }

    @Override
    public void loadMoreData(List<SharedDetailBean> adp) {
        // Rows are appended before the size check. An empty or short page, say 7 rows, adds the
        // footer and turns load-more off. A full page of 20 only re-enables load-more and leaves
        // any footer in place.
        shareDetailAdapter.addData(adp);
        if (Utils.isListEmpty(adp) || adp.size() < 20) {
            shareDetailAdapter.setFooterView(footerView);
            srl.setEnableLoadMore(false);
        } else {
            srl.setEnableLoadMore(true);
        }
    }
}
