/*
 * Shows the user's saved articles in a paged list with refresh, load-more and swipe-to-delete.
 * initView uses the fields bound by the generated binder, sets up the adapter and its callbacks,
 * and starts the first refresh. The presenter answers through showView, hideState, setAllListNum,
 * deleteSuccess and loadFailed. page and mArticleInfoDTOs are the shared state: when page is 0,
 * showView replaces the list, and when it is higher, showView appends to it. A successful delete
 * resets page to 0 and reloads the list from the start.
 */
package com.xh.reader.my.ui.impl;

import android.os.Bundle;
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
import com.xh.common.util.ClassTimeControlUtils;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.MessageHelper;
import com.xh.reader.R;
import com.xh.reader.my.adapter.CollectAdapter;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.presenter.impl.MyCollectPresenter;
import com.xh.reader.my.ui.IMyCollectView;
import com.xh.reader.read.ui.impl.ArticleDetailAct;
import com.xh.reader.read.ui.impl.SearchArticleActivity;
import com.xh.view.TipDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity<IMyCollectView, MyCollectPresenter> implements IMyCollectView {

    /**
     * The "no more data" footer, inflated in initView; showView sets it when paging ends and
     * removes it after a non-empty first page.
     */
    View footer = null;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(com.xh.areadunc.R.id.refreshLayout)
    SmartRefreshLayout srl;
    @Bind(com.xh.areadunc.R.id.v_shadow)
    View tvShadow;
    private CollectAdapter mCollectAdapter;

    private List<ArticleInfoDTO> mArticleInfoDTOs = new ArrayList<>();

    //收藏总数
    int totalNum;
    /**
     * Zero-based page index; refresh and delete reset it to 0, and each load-more request adds
     * one.
     */
    private int page = 0;
    /**
     * Page size sent with each request; showView also treats any page shorter than this as the
     * last one.
     */
    private int pageNum = 10;


    @Override
    public void initView() {
        footer = View.inflate(this, R.layout.no_more_data, null);
        findViewById(R.id.come_back).setOnClickListener(v -> finish());
        findViewById(R.id.search_ll_ll).setOnClickListener(v -> {
            if (!Utils.isFastDoubleClickForStartActivity()) {
                Bundle bundle=new Bundle();
                bundle.putInt("SEARCH_TYPE",0);
                IntentUtils.skipActivity(SearchArticleActivity.class,bundle);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                try {
                    // The last loaded item's recordId is sent as the cursor for the next page. On
                    // an empty list, get(-1) throws, the catch below swallows it, and page is not
                    // advanced.
                    ArticleInfoDTO packMessage = mArticleInfoDTOs.get(mArticleInfoDTOs.size() - 1);
                    if (packMessage != null) {
                        // page is raised before the request is made, because showView reads it to
                        // decide between appending and replacing.
                        page++;
                        presenter.getCollectList(page, pageNum, packMessage.getRecordId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                try {
                    page = 0;
                    // 0 is sent in place of a record id, so loading starts from the top.
                    presenter.getCollectList(page, pageNum, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mCollectAdapter = new CollectAdapter(mArticleInfoDTOs);
        mCollectAdapter.setCollect(false);
        mCollectAdapter.setSwipEnable(true);
        // The empty view is attached after the adapter exists but stays off until the first
        // showView, so "暂无收藏" does not flash before any data has loaded.
        initEmptyView();
        recyclerView.setAdapter(mCollectAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                tvShadow.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        });

        mCollectAdapter.setActivityJumpCallBack(mActivityJumpCallBack);
        //跳转到文章详情
        mCollectAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArticleInfoDTO subjectCommentBean = mCollectAdapter.getItem(position);
            // getItem can return null for the position, and no jump is made in that case.
            if (subjectCommentBean != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("article_id", subjectCommentBean.getArticleId());
                IntentUtils.skipActivity(ArticleDetailAct.class, bundle);
            }
        });
        mCollectAdapter.setClickListener(mIonSlidingViewClickListener);
        // Fires onRefresh, which loads page 0 as the first content.
        srl.autoRefresh();
    }

    /**
     * 初始化空布局
     */
    private void initEmptyView() {
        View v = View.inflate(this, R.layout.empty_view, null);
        TextView tvShow = v.findViewById(com.xh.areadunc.R.id.tv_show);
        tvShow.setText("暂无收藏");
        mCollectAdapter.setEmptyView(v);
        mCollectAdapter.isUseEmpty(false);
    }

    @Override
    protected void onDestroy() {
        ClassTimeControlUtils.getInstance().disControlDialog();
        super.onDestroy();
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    @Override
    public MyCollectPresenter initPresenter() {
        return new MyCollectPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void showView(List<ArticleInfoDTO> list) {
        // A null result is handled as an empty page, so the code below never sees null.
        if (list == null) list = new ArrayList<>();
        mCollectAdapter.isUseEmpty(true);
        // page 0 means this is the result of a refresh or of a reload after a delete, so the list
        // is replaced.
        if (page == 0) {
            mArticleInfoDTOs.clear();
            mArticleInfoDTOs.addAll(list);
            if (Utils.isListEmpty(mArticleInfoDTOs)) {
                // When the first page is empty, a blank View is set as footer in place of the "no
                // more" footer, and load-more is turned off.
                mCollectAdapter.setFooterView(new View(this));
                srl.setEnableLoadMore(false);
            } else {
                // A non-empty first page removes the "no more" footer and turns load-more back on,
                // undoing the end state of an earlier paging run.
                mCollectAdapter.removeFooterView(footer);
                srl.setEnableLoadMore(true);
            }
        } else {
            mArticleInfoDTOs.addAll(list);
            // Paging ends when the loaded count equals totalNum or a page comes back short. For
            // example, with totalNum 23, pages of 10, 10 and 3 reach 23, which disables load-more
            // and shows the footer. The phone path never sets totalNum, so only a short page ends
            // it there.
            if (mArticleInfoDTOs.size() == totalNum || list.size() < pageNum) {
                srl.setEnableLoadMore(false);
                mCollectAdapter.setFooterView(footer);
            }
        }
        mCollectAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideState(boolean isRefresh) {
        if (isRefresh) {
            srl.finishRefresh();
        } else {
            srl.finishLoadMore();
        }
    }

    @Override
    public void deleteSuccess(int position) {
        // The list is not cut down by one row; it is reloaded from page 0, so showView replaces it
        // whole.
        page = 0;
        presenter.getCollectList(page, pageNum, 0);
    }

    @Override
    public void loadFailed(long it, String msg, Object o, String type) {
        // The long code is cast to int, and a toast of msg is shown only when showTipDialog
        // returns false.
        if (!TipDialogHelper.showTipDialog(this, (int) it, msg, type)) {
            MessageHelper.showToast(msg);
        }
    }

    @Override
    public void setAllListNum(int it) {
        // Stores the total that showView compares against the loaded count to detect the last
        // page.
        totalNum = it;
    }


    /**
     * item跳转
     */
    private CollectAdapter.ActivityJumpCallBack mActivityJumpCallBack = (position, articleInfoDTO, view) -> {
        // The fast-double-click guard stops a quick second tap from opening the reading page
        // twice.
        if (!Utils.isFastDoubleClickForStartActivity()) {
            presenter.jump2ReadPicturePage(articleInfoDTO);
        }
    };

    private CollectAdapter.IonSlidingViewClickListener mIonSlidingViewClickListener = (view, type, pos) -> {
        if (!Utils.isFastDoubleClickForStartActivity()) {
            // Passes the row position and the type reported by the swipe view to the presenter,
            // under the same double-click guard.
            presenter.deleteItem(pos, type);
        }
    };
}
