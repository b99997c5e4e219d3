/*
 * Lists a tag's articles with pull-to-refresh and load-more, both routed through the presenter's
 * exeNet. A page of under 20 is treated as the last one. refreshData replaces the rows and
 * refreshAddDate appends them; on a short page each adds the no-more-data footer and turns
 * load-more off. Tapping a row marks it read in storage and opens ArticleDetailAct. If the row is
 * the article this screen was opened from, the screen just closes instead. That choice rests on
 * fromArticleId, which initView reads from the intent.
 */
package com.xh.reader.read.ui.impl;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.mrw.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.common.base.BaseTitleActivity;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.common.util.DBUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.read.adapter.ArticleListBaseViewAdapter;
import com.xh.reader.read.presenter.impl.TagArticleList2Presenter;
import com.xh.reader.read.ui.ITagArticleList2View;
import com.xh.xhcore.common.util.DensityUtil;

import java.util.List;

public class TagArticleList2Activity extends BaseTitleActivity<ITagArticleList2View, TagArticleList2Presenter> implements ITagArticleList2View {
    @Bind(com.xh.areadunc.R.id.refreshLayout)
    SmartRefreshLayout srl;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(com.xh.areadunc.R.id.v_shadow)
    View tvShadow;
    ArticleListBaseViewAdapter adapter;
    View footerView;
    public static final String FROM_ARTICLE_ID = "from_article_id";
    private int fromArticleId = -1;//从该文章跳过来的

    @Override
    public void initView() {
        super.initView();
        // With no extra the id stays -1, so a tap closes the screen only for an article whose id
        // is -1.
        fromArticleId = getIntent().getIntExtra(FROM_ARTICLE_ID, -1);
        footerView = View.inflate(this, R.layout.no_more_data, null);
        setTitle(presenter.getTitleName());
        adapter = new ArticleListBaseViewAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new TagArticleList2Activity.OnitemClickListener());
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 24dp gap above every row, the first one included.
                outRect.set(0, DensityUtil.dp2px(24), 0, 0);
            }
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is true once the list has moved off its top, so the
                // shadow shows only while the list is scrolled down.
                tvShadow.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        });

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Here the request is started before the indicator is finished, and any exception
                // from either call is printed and swallowed.
                try {
                    presenter.exeNet(false);
                    refreshLayout.finishLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                try {
                    presenter.exeNet(true);
                    refreshLayout.finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerview.setAdapter(adapter);
        presenter.exeNet(true);
    }

    @Override
    public TagArticleList2Presenter initPresenter() {
        return new TagArticleList2Presenter(this);
    }

    @Override
    public void refreshPage(AutoLoadRecyclerView adp) {

    }

    @Override
    public void loadNoMore() {

    }

    @Override
    public void finishNow() {

    }

    @Override
    public void refreshData(List<ArticleInfoDTO> list) {
        // An empty list leaves the footer and load-more state alone but still clears the rows
        // through setNewData. A null list would throw on size().
        if (list.size() == 0) {
        } else {
            if (list.size() < 20) {
                adapter.setFooterView(footerView);
                srl.setEnableLoadMore(false);
            } else {
                adapter.removeFooterView(footerView);
                srl.setEnableLoadMore(true);
            }
        }
        adapter.setNewData(list);
    }

    @Override
    public void refreshAddDate(List<ArticleInfoDTO> list) {
        // A short page, say 5 rows, adds the footer and turns load-more off. A page of 20 or more
        // changes neither.
        if (list.size() < 20) {
            adapter.setFooterView(footerView);
            srl.setEnableLoadMore(false);
        }
        adapter.addData(list);
    }

    /**
     * Click handler given to the adapter. It ignores fast repeated taps and null items.
     */
    private class OnitemClickListener implements ArticleListBaseViewAdapter.OnItemClickListener {
        @Override
        public void onClick(View view, ArticleInfoDTO album, int index) {
            if (Utils.isFastDoubleClick()) return;//防止重复点击
            if (album == null) return;
            // Tapping the article this screen came from closes the screen with a slide animation
            // rather than opening another detail screen.
            if (album.getArticleId() == fromArticleId) {
                finish();
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else {
                if (!album.isReadStatus()) {//未读置为已读
                    album.setReadStatus(true);
                    // The user id is the int stored under USER_ID in the USER_ID preferences, or 0
                    // if unset. The read flag is saved under that id and the article id, and only
                    // the row at index is redrawn.
                    int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
                    DBUtils.insetOrUpdateUserIsReadBean(new UserIsReadBean(String.valueOf(userId), album.getArticleId(), true));
                    adapter.notifyItemChanged(index);
                }
                Intent intent = new Intent();
                intent.setClass(getBaseContext(), ArticleDetailAct.class);
                // The detail screen receives the article id and false for article_show_serialize.
                intent.putExtra("article_id", album.getArticleId());
                intent.putExtra("article_show_serialize", false);
                startActivity(intent);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tag_article_list2;
    }

}
