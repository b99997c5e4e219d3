/*
 * Shows the paged list of comments marked improper for one article and lets them be restored. The
 * article id travels in the arguments bundle: newInstance stores it, initPresenter hands the
 * bundle to the presenter, and onResume passes the id again. initView builds the adapter and
 * requests the first page. Results come back through loadImproperCommentSuccess, loadMore and
 * recoverCommentSuccess, which update the rows, the end-of-list footer and the empty prompt. Event
 * bus messages tie it to LegitimateCommentFragment: a comment moved to improper there triggers a
 * reload here, and a restore here posts RecoveryCommentSuccessEvent back.
 */
package com.xh.reader.read.ui.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.xh.common.base.BaseFragment;
import com.xh.common.event.ImproperStudentCommentEvent;
import com.xh.common.event.RecoverCommentOperationEvent;
import com.xh.common.event.RecoveryCommentEvent;
import com.xh.common.event.RecoveryCommentSuccessEvent;
import com.xh.common.event.ReloadArtBadCommentEvent;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.read.adapter.CommentRecyclerViewAdapter2;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.reader.read.presenter.impl.ImproperCommentPresenter;
import com.xh.reader.read.ui.IImproperCommentView;
import com.xh.xhcore.common.util.XHLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImproperCommentFragment extends BaseFragment<IImproperCommentView, ImproperCommentPresenter> implements IImproperCommentView {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.layout_prompt)
    LinearLayout layoutPromptLl;
    private CommentRecyclerViewAdapter2 improperCommentRecycleViewAdapter;
    /**
     * Initial list handed to the adapter in initView. setNewData can replace the adapter's list,
     * so current rows are read through getData.
     */
    List<ArticleCommentDTO> data = new ArrayList<>();
    /**
     * Inflated once in initView and then added or removed as the end-of-list marker, so the same
     * view instance is reused each time.
     */
    View footerView = null;
    /**
     * onResume reads the id back under the same key, so the two keys must stay identical.
     */
    public static ImproperCommentFragment newInstance(int articleId) {
        Bundle b = new Bundle();
        b.putInt("KEY_ARTICLE_ID", articleId);
        ImproperCommentFragment f = new ImproperCommentFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected void getBundleData() {

    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_improper_comment;
    }

    @Override
    public boolean darkFont() {
        return false;
    }

    @Override
    public void initView() {
        // Inflated with a null parent; it is only attached when the adapter adds it as a footer.
        footerView = View.inflate(getActivity(),R.layout.no_more_data,null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        improperCommentRecycleViewAdapter = new CommentRecyclerViewAdapter2(data);
        recyclerview.setAdapter(improperCommentRecycleViewAdapter);
        recyclerview.addOnScrollListener(new RecycleViewScrollBottomListener());
        // true requests the first page; the scroll listener passes false to ask for the following
        // pages.
        presenter.loadDataAsPager(true);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public ImproperCommentPresenter initPresenter() {
        return new ImproperCommentPresenter(mActivity,getArguments());
    }

    @Override
    public void setResponse(ArticleCommentListResponse response) {

    }

    @Override
    public List<ArticleCommentDTO> getDataList() {
        // Returns the adapter's live list rather than the data field, since setNewData may have
        // swapped it.
        return improperCommentRecycleViewAdapter.getData();
    }

    @Override
    public void loadImproperCommentSuccess(List<ArticleCommentDTO> dataList) {
        // A null or empty page shows the prompt and passes an empty list to the adapter instead of
        // null.
        if (dataList == null||dataList.size()==0){
            dataList=new ArrayList<>();
            layoutPromptLl.setVisibility(View.VISIBLE);
        }else {
            // Fewer than 20 rows is treated as the last page. For example, 15 rows add the
            // no-more-data footer and end loading, while 20 rows remove the footer and allow
            // another page.
            if (dataList.size()<20){
                layoutPromptLl.setVisibility(View.GONE);
                improperCommentRecycleViewAdapter.setFooterView(footerView);
                improperCommentRecycleViewAdapter.loadMoreEnd(false);
            }else{
                layoutPromptLl.setVisibility(View.GONE);
                improperCommentRecycleViewAdapter.removeFooterView(footerView);
                improperCommentRecycleViewAdapter.loadMoreComplete();
            }
        }
        improperCommentRecycleViewAdapter.setNewData(dataList);
    }

    @Override
    public void loadMore(List<ArticleCommentDTO> commentDTOList) {
        layoutPromptLl.setVisibility(View.GONE);
        // The size check runs before the empty check. An empty page (0 < 20) therefore also ends
        // paging and shows the footer, but leaves the rows unchanged.
        if (commentDTOList.size()<20){
            improperCommentRecycleViewAdapter.setFooterView(footerView);
            improperCommentRecycleViewAdapter.loadMoreEnd();
        }
        if (!Utils.isListEmpty(commentDTOList)) {

            // Appends to the adapter's own list and sets it back, so the adapter redraws with both
            // the old and the new rows.
            List<ArticleCommentDTO> notice = improperCommentRecycleViewAdapter.getData();

            notice.addAll(commentDTOList);
            improperCommentRecycleViewAdapter.setNewData(notice);
        }
    }

    @Override
    public void recoverCommentSuccess(ArticleCommentDTO dto) {
        List<ArticleCommentDTO> dataList = improperCommentRecycleViewAdapter.getData();
        // Matching relies on ArticleCommentDTO's equals. If the item is not found, only a debug
        // line is logged and no event is posted.
        if (dataList.contains(dto)) {
            dataList.remove(dto);
            if (dataList.size()>0){
               layoutPromptLl.setVisibility(View.GONE);
            }else {
                layoutPromptLl.setVisibility(View.VISIBLE);
            }
            improperCommentRecycleViewAdapter.notifyDataSetChanged();
            // After removal, the item's operation flag is reset. The event then carries the item
            // to LegitimateCommentFragment, which subscribes to RecoveryCommentSuccessEvent.
            dto.setOperation(false);
            EventBus.getDefault().post(new RecoveryCommentSuccessEvent(dto));
        } else {
            XHLog.d("dddddd"," dataList 不包含");
        }
    }

    /**
     * Posted by LegitimateCommentFragment when it marks a comment improper. The null check skips
     * the event until initView has built the adapter; otherwise the first page is reloaded instead
     * of the single item being inserted.
     */
    @Subscribe
    public void onEventMainThread(ImproperStudentCommentEvent event) {
        ArticleCommentDTO dto = event.getDto();
        if (improperCommentRecycleViewAdapter!=null&&improperCommentRecycleViewAdapter.getData()!=null){
            if (improperCommentRecycleViewAdapter.getData().size()==0){
                layoutPromptLl.setVisibility(View.GONE);
            }
            presenter.loadDataAsPager(true);
            improperCommentRecycleViewAdapter.notifyDataSetChanged();
        }

    }
    /**
     * Reports the bottom when the visible height plus the scrolled offset reaches the total
     * height. For example, extent 800 plus offset 1200 against a range of 2000 gives 2000 >= 2000,
     * so the result is true.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
    /**
     * Posts RecoverCommentOperationEvent(true) before the request starts, then asks the presenter
     * to restore the comment. The outcome returns through recoverCommentSuccess.
     */
    @Subscribe
    public void onEventMainThread(RecoveryCommentEvent event) {
        EventBus.getDefault().post(new RecoverCommentOperationEvent(true));
        ArticleCommentDTO commentInformation = event.getCommentInformation();
        presenter.recoveryComment(commentInformation);

    }

    private class RecycleViewScrollBottomListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Runs on every scroll callback and needs at least 10 loaded rows, so a shorter list
            // never asks for a next page by scrolling.
            if (isSlideToBottom(recyclerView) && improperCommentRecycleViewAdapter.getData().size() >= 10) {
                presenter.loadDataAsPager(false);
            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reads the id again on each resume and hands it to the presenter, in addition to the
        // bundle passed in initPresenter.
        int articleId = getArguments().getInt("KEY_ARTICLE_ID");
        presenter.setAnInt(articleId);

    }
    /**
     * Any poster of ReloadArtBadCommentEvent can force the first page to be fetched again.
     */
    @Subscribe
    public void reloadArtBadComment(ReloadArtBadCommentEvent event){
        presenter.loadDataAsPager(true);
    }
}
