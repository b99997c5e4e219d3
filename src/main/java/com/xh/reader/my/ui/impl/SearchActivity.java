/*
 * Screen for searching users by name: the edit field's text goes to SearchPresenter, which answers
 * through setSearchData for a fresh search and setLoadMore for later pages. The search button and
 * pull-to-refresh start a fresh search, and pulling up asks for more only while the adapter holds
 * fewer items than the server's total. The add_or_search extra decides whether searchAll or search
 * is called. userDTO holds the last response and drives the load-more check. A text watcher strips
 * emoji and special characters as they are typed, and tapping a result opens FriendInfoActivity.
 */
package com.xh.reader.my.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.common.base.BaseActivity;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.adapter.SearchAdapter;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.bean.SearchUserDTO;
import com.xh.reader.my.presenter.impl.SearchPresenter;
import com.xh.reader.my.ui.ISearchView;

import java.util.List;

public class SearchActivity extends BaseActivity<ISearchView, SearchPresenter> implements ISearchView {
    @Bind(R.id.et_friend_name)
    EditText                mEtFriendName;
    @Bind(R.id.layout_search)
    LinearLayout            mLayoutSearch;
    @Bind(R.id.tv_search)
    TextView                mTvSearch;
    @Bind(R.id.no_result_txt)
    TextView                mNoResultTxt;
    @Bind(R.id.no_result_img)
    ImageView               mNoResultImg;
    @Bind(R.id.layout_prompt)
    RelativeLayout          mLayoutPrompt;
    @Bind(R.id.recyclerview)
    RecyclerView            recyclerView;
    @Bind(com.xh.areadunc.R.id.refreshLayout)
    SmartRefreshLayout      srl;
    SearchUserDTO           userDTO;
    /**
     * Inflated in initView and shown as the list footer once no more results can be loaded.
     */
    View footerView = null;
    /**
     * Read from the add_or_search extra: true routes searches to searchAll, false to search.
     */
    private boolean                    mBoolean;
    private SearchAdapter              mSearchAdapter;
    // 列表数据集
    private List<SearchUserDTO.ContentBean> mInfoBeanList;

    /**
     * Opens the friend detail screen for the tapped result's id, with add_or_search set to false;
     * a tap that follows another too quickly is dropped.
     */
    private SearchAdapter.ActivityJumpCallBack mActivityJumpCallBack = new SearchAdapter.ActivityJumpCallBack() {
        @Override
        public void jump(int position, Long id) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            //跳转与我的好友详情
            bundle.putLong("friend_id", id);
            bundle.putBoolean("add_or_search", false);
            intent.setClass(SearchActivity.this, FriendInfoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Leaves the screen unchanged; the list is filled by the SearchUserDTO overload.
     */
    @Override
    public void setSearchData(List<FriendListBean> friendListBeanList) {

    }

    @Override
    public void initView() {
        footerView = View.inflate(this,R.layout.no_more_data,null);
        mHeadWidget.setTitleText(getString(R.string.search_read_friend));
        // The starting intent must carry an extras bundle; a bundle without the key reads as
        // false.
        mBoolean = getIntent().getExtras().getBoolean("add_or_search");
        // mInfoBeanList is still unset here, so the adapter starts with no results until
        // setNewData runs.
        mSearchAdapter = new SearchAdapter(mInfoBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mSearchAdapter);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The spinner is stopped at once; any new page arrives later through setLoadMore.
                refreshLayout.finishLoadMore();
                // With totalElements 45 and 40 items shown, the next page is requested; at 45
                // shown, the footer appears and pulling up is disabled.
                if(userDTO != null && mSearchAdapter.getItemCount() < userDTO.getTotalElements()){
                    if(mEtFriendName == null){
                        return;
                    }
                    String str = mEtFriendName.getText().toString().trim();
                    if (mBoolean) {
                        // The true argument marks this searchAll call as a further page; search
                        // takes only the text.
                        presenter.searchAll(str, true);
                    } else {
                        presenter.search(str);
                    }
                }else {
                    mSearchAdapter.setFooterView(footerView);
                    refreshLayout.setEnableLoadMore(false);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner stops before the double-tap check, so a dropped refresh does not
                // leave it running.
                refreshLayout.finishRefresh();
                if (Utils.isFastDoubleClickForStartActivity()) {
                    return;
                }
                String str = mEtFriendName.getText().toString().trim();
                if (mBoolean) {
                    presenter.searchAll(str, false);
                } else {
                    presenter.search(str);
                }
            }
        });
        mSearchAdapter.setActivityJumpCallBack(mActivityJumpCallBack);
        // 设置监听
        mEtFriendName.addTextChangedListener(new InputCommentEditTextWatcher());
    }

    @Override
    public SearchPresenter initPresenter() {
        return new SearchPresenter(this);
    }

    /**
     * Starts a fresh search with the trimmed text, the same way as pull-to-refresh.
     */
    @OnClick(R.id.tv_search)
    public void onClick() {
        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }
        String str = mEtFriendName.getText().toString().trim();
        if (mBoolean) {
            presenter.searchAll(str, false);
        } else {
            presenter.search(str);
        }
    }

    @Override
    public void setSearchData(SearchUserDTO userDTO) {
        // Replaces the current results and keeps the response for the load-more check in
        // onLoadMore.
        mInfoBeanList = userDTO.getContent();
        this.userDTO = userDTO;
        // Three cases: no items shows the no-result prompt; 1 to 19 items, say 12, shows the
        // footer and disables load more; 20 or more enables load more and removes the footer.
        if (Utils.isListEmpty(mInfoBeanList)) {
            // 显示无结果提示语
            mLayoutPrompt.setVisibility(View.VISIBLE);
            mSearchAdapter.removeFooterView(footerView);
        } else if(mInfoBeanList.size() <20){
            // 隐藏无结果提示语
            mSearchAdapter.setFooterView(footerView);
            srl.setEnableLoadMore(false);
            mLayoutPrompt.setVisibility(View.GONE);
        }else{
            // 隐藏无结果提示语
            srl.setEnableLoadMore(true);
            mLayoutPrompt.setVisibility(View.GONE);
            mSearchAdapter.removeFooterView(footerView);
        }
        // Runs in every case, so an empty response also clears the previous results from the list.
        mSearchAdapter.setNewData(mInfoBeanList);


    }

    @Override
    public void setLoadMore(SearchUserDTO userDTO) {
        // Appends a later page; a page under 20 items, say 5, ends paging by showing the footer
        // and disabling load more.
        this.userDTO = userDTO;
        if (userDTO.getContent().size() <20) {
            mSearchAdapter.setFooterView(footerView);
            srl.setEnableLoadMore(false);
            mLayoutPrompt.setVisibility(View.GONE);
        }
        mSearchAdapter.addData(userDTO.getContent());

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    /**
     * Keeps the search field free of emoji and the special characters that Utils rejects, as the
     * text is typed.
     */
    private class InputCommentEditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Skips empty text and changes with no character at start, such as deleting at the
            // end. Every inserted character is checked, from the last one back, so the lower
            // indices stay valid after a removal.
            if (s.length() != 0 && s.length() != start) {
                // Any failure during the removal is printed and the text is left as it stands.
                try {
                    for (int i = start + count - 1; i >= start; i--) {
                        if (Utils.isEmojiCharacter(s.charAt(i)) || Utils.isSpecialCharacterAndSpace(s.charAt(i))) {
                            // This deletion fires onTextChanged again with count 0, so the nested
                            // call's loop makes no pass.
                            mEtFriendName.getText().delete(i, i + 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
