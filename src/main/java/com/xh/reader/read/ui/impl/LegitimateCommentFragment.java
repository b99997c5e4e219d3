/*
 * Shows the comments still listed for one article and forwards delete and like actions to the
 * presenter. Loading waits until the page is first visible: onFirstUserVisible hands the arguments
 * bundle to the presenter, then requests the first page. The adapter wraps commentDataList, so
 * loadLegitimateCommentSuccess refills that list in place and notifies, while loadMore only
 * notifies and ends paging. When a comment is moved out as improper, improperCommentSuccess posts
 * ImproperStudentCommentEvent, and ImproperCommentFragment reloads on that event.
 */
package com.xh.reader.read.ui.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.xh.common.base.BaseFragment;
import com.xh.common.event.DeleteLegitimateComment;
import com.xh.common.event.ImproperStudentCommentEvent;
import com.xh.common.event.LoadArtIdEvent;
import com.xh.common.event.OnClickFabulousEvent;
import com.xh.common.event.RecoveryCommentSuccessEvent;
import com.xh.reader.R;
import com.xh.reader.read.adapter.CommentRecyclerViewAdapter2;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.reader.read.presenter.impl.LegitimateCommentPresenter;
import com.xh.reader.read.ui.ILegitimateCommentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LegitimateCommentFragment extends BaseFragment<ILegitimateCommentView, LegitimateCommentPresenter> implements ILegitimateCommentView {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    CommentRecyclerViewAdapter2 commentRecyclerViewAdapter;
    /**
     * Shared with the adapter from initView onward. It must be changed in place, not reassigned,
     * for the adapter to see new rows.
     */
    private List<ArticleCommentDTO> commentDataList = new ArrayList<>();
    View footerView = null;

    public static LegitimateCommentFragment newInstance(int articleId) {
        Bundle b = new Bundle();
        b.putInt("KEY_ARTICLE_ID", articleId);
        LegitimateCommentFragment f = new LegitimateCommentFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Set to true when a restore in the improper list posts RecoveryCommentSuccessEvent.
     */
    boolean isRefresh = false;

    @Override
    protected void getBundleData() {

    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // Nothing loads in initView here. The first fetch happens the first time the page becomes
        // visible, with the bundle given to the presenter just before it.
        presenter.initData(getArguments());
        presenter.reFreshComments(true);

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void loadLegitimateCommentSuccess(List<ArticleCommentDTO> dataList) {
        // Refilled in place because the adapter holds this same list object.
        commentDataList.clear();
        commentDataList.addAll(dataList);
        // An empty page and a page under 20 rows both end paging. For example, 12 rows end it,
        // while 20 rows mark loading complete so another page can follow.
        if (dataList.size() == 0) {
            commentRecyclerViewAdapter.loadMoreEnd();
        } else if (dataList.size() < 20) {
            commentRecyclerViewAdapter.loadMoreEnd();
        } else {
            commentRecyclerViewAdapter.loadMoreComplete();
        }
        commentRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        footerView = View.inflate(getActivity(), R.layout.no_more_data, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentRecyclerViewAdapter = new CommentRecyclerViewAdapter2(commentDataList);
        // The no-more-data footer is attached once here and stays; this class never removes it.
        commentRecyclerViewAdapter.setFooterView(footerView);
        recyclerView.setAdapter(commentRecyclerViewAdapter);
        // The adapter shows this view while the list has no rows.
        commentRecyclerViewAdapter.setEmptyView(View.inflate(getContext(), R.layout.empty_article_detail, null));
        commentRecyclerViewAdapter.setDeleteOnClickListener(dto -> {

            presenter.operateComment(dto);

        });
        // The listener supplies only a position, and the item is looked up in commentDataList, so
        // adapter positions must match that list.
        commentRecyclerViewAdapter.setEditBeanListener(position -> {

            presenter.fabulousComment(commentDataList.get(position), position);
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public LegitimateCommentPresenter initPresenter() {
        return new LegitimateCommentPresenter();
    }

    @Override
    public boolean darkFont() {
        return false;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_legitimate_comment;
    }

    @Override
    public void setResponse(ArticleCommentListResponse response) {
        // The adapter receives the whole response object, separate from the rows.
        commentRecyclerViewAdapter.setCommentResponse(response);
    }

    @Override
    public void deleteSuccess() {
        commentRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void improperCommentSuccess(ArticleCommentDTO dto) {
        // Redraws the list, resets the item's operation flag, and posts the event that makes
        // ImproperCommentFragment reload its first page.
        commentRecyclerViewAdapter.notifyDataSetChanged();
        dto.setOperation(false);
        EventBus.getDefault().post(new ImproperStudentCommentEvent(dto));
    }

    @Override
    public List<ArticleCommentDTO> getDataList() {
        return commentRecyclerViewAdapter.getData();
    }

    @Override
    public void loadMore(List<ArticleCommentDTO> commentDTOList) {
        // Fewer than 20 rows ends paging. This method adds no rows itself; it only ends paging
        // when needed and redraws.
        if (commentDTOList.size() < 20) {
            commentRecyclerViewAdapter.loadMoreEnd();
        }
        commentRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadInfo() {

    }

    @Override
    public void fabulousSuccess(ArticleCommentDTO dto, int postion) {
        // Redraws only the liked row by position instead of the whole list.
        commentRecyclerViewAdapter.notifyItemChanged(postion);
    }

    /**
     * Lets a caller holding this fragment fetch the first page again; it has the same effect as
     * reLoadComment.
     */
    public void refreshData() {
        presenter.reFreshComments(true);
    }

    /**
     * A delete request from the event bus goes through the same operateComment call as the
     * adapter's delete click.
     */
    @Subscribe
    public void onEventMainThread(DeleteLegitimateComment event) {
        ArticleCommentDTO commentInformation = event.getCommentInformation();
        presenter.operateComment(commentInformation);

    }

    @Subscribe
    public void loadArtIdEvent(LoadArtIdEvent event) {
    }

    @Subscribe
    public void onEventMainThread(RecoveryCommentSuccessEvent event) {
            isRefresh = true;
    }

    @Subscribe
    public void onEventMainThread(OnClickFabulousEvent event) {

    }

    public void reLoadComment() {
        presenter.reFreshComments(true);
    }
}
