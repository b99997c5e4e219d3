/*
 * Runs a keyword article search. The input box strips emoji and special characters as they are
 * typed, the search button or pull-to-refresh starts a new search, and pulling up at the end asks
 * for the next page. The presenter is given the launch intent first. Its results come back through
 * refreshData for a fresh search and loadMore for a further page, and these choose the footer and
 * the load-more state by whether a full page of 10 arrived. Two text watchers on the box control
 * the search button's colour and enabled state and the clear button.
 */
package com.xh.reader.read.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.common.base.BaseActivity;
import com.xh.common.util.FastClickUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.MessageHelper;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.ArticleDTO;
import com.xh.reader.read.adapter.SearchArticleResultAdapter;
import com.xh.reader.read.presenter.impl.SearchArticlePresenter;
import com.xh.reader.read.ui.ISearchArticleView;
import com.xh.xhcore.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchArticleActivity extends BaseActivity<ISearchArticleView, SearchArticlePresenter> implements ISearchArticleView, TextWatcher {
    @Bind(R.id.search_result_rv)
    RecyclerView recyclerView;
    @Bind(R.id.delete_content)
    ImageView deleteContent;
    @Bind(R.id.come_back)
    ImageView comeBack;
    @Bind(R.id.search_btn)
    TextView confirmSearchbtn;
    @Bind(R.id.search_content_et)
    EditText searchContentEt;
    @Bind(com.xh.areadunc.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(com.xh.areadunc.R.id.v_shadow)
    View vShadow;
    /**
     * The result adapter is built over this list, and new results reach it through setNewData and
     * addData.
     */
    List<ArticleDTO> articleInfoDTOList = new ArrayList<>();
    private SearchArticleResultAdapter searchArticleResultAdapter;
    /**
     * Footers are inflated once in initView; refreshData and loadMore swap the end footer and the
     * loading footer in and out.
     */
    View noDataView;
    View footView;
    View loadingMoreView;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_article;
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    /**
     * Hides the soft keyboard for the window that holds the search box; the flag value 0 adds no
     * extra conditions.
     */
    private void hideKeyBoard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchContentEt
                        .getWindowToken(), 0);
    }

    @Override
    public void initView() {
        noDataView = View.inflate(this, R.layout.no_data, null);
        footView =  View.inflate(this, R.layout.no_more_data, null);
        loadingMoreView = View.inflate(this,R.layout.item_load_more_comment, null);
        // The presenter gets the launch intent before any search can run.
        presenter.initType(getIntent());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                try {
                    search(false);
                    refreshlayout.finishLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                try {
                    search(true);
                    refreshlayout.finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is true once the list has scrolled away from its top, so
                // the shadow shows only in that case.
                boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                vShadow.setVisibility(canScrollVertically ? View.VISIBLE : View.GONE);
            }
        });
        searchArticleResultAdapter = new SearchArticleResultAdapter(articleInfoDTOList);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item, the first included, gets 24dp of space above it and none on the
                // other sides.
                outRect.set(0, DensityUtil.dp2px(24), 0, 0);
            }
        });
        recyclerView.setAdapter(searchArticleResultAdapter);
        // The inner watcher strips unwanted characters, and the activity itself is added as a
        // second watcher at the end of initView.
        searchContentEt.addTextChangedListener(new InputCommentEditTextWatcher());

        searchArticleResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // The null check skips a position that has no item; the article id is cast to int for
            // the extra.
            ArticleDTO item = searchArticleResultAdapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent();
                intent.setClass(SearchArticleActivity.this, ArticleDetailAct.class);
                intent.putExtra("article_id", (int) item.getArticleId());
                startActivity(intent);
            }

        });
        searchContentEt.addTextChangedListener(this);
    }

    /**
     * Trims the box text, gives it to the adapter and then asks the presenter for results. refresh
     * is true from the button and pull-to-refresh, and false from load-more.
     */
    private void search(boolean refresh) {
        String keyWord = searchContentEt.getText().toString().trim();
        searchArticleResultAdapter.setKeyWord(keyWord);
        presenter.search(keyWord,refresh);
    }

    /**
     * Removes emoji and special characters as they are typed, and sets the search button's colour
     * by whether the box is empty.
     */
    private class InputCommentEditTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every inserted character is checked, from the last one back, so the lower indices
            // stay valid after a character is removed. The start != length guard skips deletions,
            // where there is no character at start. The delete below edits the text again, so
            // these watchers run again on the shortened text.
            if (s.length() != 0 && s.length() != start) {
                try {
                    // For example, pasting 3 characters at 0 checks i = 2, then 1, then 0;
                    // removing the character at 1 leaves index 0 pointing at the same character.
                    for (int i = start + count - 1; i >= start; i--) {
                        if (Utils.isEmojiCharacter(s.charAt(i)) ||
                                Utils.isSpecialCharacterAndSpace(s.charAt(i))) {
                            searchContentEt.getText().delete(i, i + 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every watcher's onTextChanged runs before any afterTextChanged, so this colour
            // replaces the one the activity's own onTextChanged just set.
            if (TextUtils.isEmpty(searchContentEt.getText().toString())) {
                confirmSearchbtn.setTextColor(getResources().getColor(R.color.color_999999));
            } else {
                confirmSearchbtn.setTextColor(getResources().getColor(R.color.color_4780db));
            }
        }
    }

    @OnClick({R.id.come_back, R.id.search_btn, R.id.delete_content})
    public void onClick(View v) {
        // Repeat taps are dropped by the start-activity click check before any action runs.
        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }
        switch (v.getId()) {
            case R.id.delete_content:
                // Clearing the text fires both watchers, which set the empty-box colour, disable
                // the search button and hide this clear button.
                searchContentEt.setText("");
                break;
            case R.id.come_back:
                finish();
                break;
            case R.id.search_btn:
                // The keyboard is hidden first, and then a fresh search runs with the trimmed
                // keyword.
                hideKeyBoard();
                search(true);
                break;
        }
    }

    @Override
    public void loadMore(List<ArticleDTO> hDomainDTOList) {
        // A page with fewer than 10 items is treated as the last one: 7 items turn load-more off
        // and show the end footer, while a full 10 keep it on and remove the footers. The items
        // are appended in both cases.
        if (hDomainDTOList.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
            searchArticleResultAdapter.setFooterView(footView);
        } else {
            refreshLayout.setEnableLoadMore(true);
            searchArticleResultAdapter.removeAllFooterView();
        }
        searchArticleResultAdapter.addData(hDomainDTOList);
    }
    @Override
    public void refreshData(List<ArticleDTO> hDomainDTOList) {
        // A fresh search resets load-more and swaps in the loading footer. A full page of 10 then
        // scrolls to the top and drops the footer. A short page turns load-more off and shows the end footer.
        searchArticleResultAdapter.setFooterView(loadingMoreView);
        refreshLayout.setEnableLoadMore(true);
        searchArticleResultAdapter.setNewData(hDomainDTOList);
        // Checks the adapter's data after the swap. An empty result shows a toast and the end
        // footer, while load-more stays on from the step above.
        if (searchArticleResultAdapter.getData().isEmpty()) {
            MessageHelper.showToast("没有您想找的内容");
            searchArticleResultAdapter.setFooterView(footView);
        } else if (hDomainDTOList.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
            searchArticleResultAdapter.setFooterView(footView);
        } else {
            recyclerView.smoothScrollToPosition(0);
            searchArticleResultAdapter.removeAllFooterView();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The enabled state and the clear button set here stay as they are, but the colour is then
        // overridden by the inner watcher's afterTextChanged.
        if (TextUtils.isEmpty(s)) {
            confirmSearchbtn.setTextColor(getResources().getColor(R.color.color_999999));
            confirmSearchbtn.setEnabled(false);
            deleteContent.setVisibility(View.GONE);
        } else {
            confirmSearchbtn.setTextColor(getResources().getColor(R.color.search_blue));
            confirmSearchbtn.setEnabled(true);
            deleteContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public SearchArticlePresenter initPresenter() {
        return new SearchArticlePresenter();
    }
}
