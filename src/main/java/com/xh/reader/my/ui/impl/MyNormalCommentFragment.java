/*
 * Shows a pull-to-refresh, load-more list of comments backed by mFriendCommentBeanList, which the
 * CommentAdapter wraps. The presenter does the loading and answers through the view methods:
 * setImproperCommentList replaces the rows, loadNoneData shows the empty prompt only when no rows
 * exist, and setLoadMoreTips ends paging with a message. onResume reloads from the first page, and
 * refresh and load-more both do nothing while presenter.isLoadData reports a load in progress. A
 * like arrives as a FabulousMyComment event. Its row view is kept in fabulousView until
 * fabulousSuccess updates that row in place.
 */
package com.xh.reader.my.ui.impl;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.common.base.BaseFragment;
import com.xh.common.base.XHApplication;
import com.xh.common.event.FabulousMyComment;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.SwipeRecyclerView;
import com.xh.common.widget.WrapContentLinearLayoutManager;
import com.xh.reader.R;
import com.xh.reader.my.adapter.CommentAdapter;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.presenter.impl.MyNormalCommentPresenter;
import com.xh.reader.my.ui.IMyNormalCommentView;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.xhcore.common.util.XHScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的评论tab
 */
public class MyNormalCommentFragment extends BaseFragment<IMyNormalCommentView, MyNormalCommentPresenter> implements IMyNormalCommentView {


    CommentAdapter mCommentAdapter;

    /**
     * This list is handed to the adapter in initView, and the delete popup reads comments from it
     * by position.
     */
    private List<MyCommentBean> mFriendCommentBeanList = new ArrayList<>();

    @Bind(R.id.rvComment)
    SwipeRecyclerView rvComment;
    @Bind(R.id.layout_prompt)
    LinearLayout layoutPrompt;

    /**
     * Runs when a row's delete control is tapped. It shows a small popup centred across the
     * screen, with its bottom edge at the top of the tapped view. Only the popup's delete area
     * sends the comment at that position to the presenter.
     */
    private CommentAdapter.OnClickDeleteCallBack mOnClickDeleteCallBack = new CommentAdapter.OnClickDeleteCallBack() {


        @Override
        public void deleted(View view, int position, int id) {
            // Returns early when Utils.isFastDoubleClickForStartActivity reports the tap as a
            // repeat, so a burst of taps opens a single popup.
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            LayoutInflater mLayoutInflater = LayoutInflater.from(XHApplication.getXHApplication());
            View conentView = mLayoutInflater.inflate(R.layout.popuwindow_down, null);
            LinearLayout layoutDelete = (LinearLayout) conentView.findViewById(R.id.layout_delete);
            // The last argument makes the popup focusable. The non-null background set next lets a
            // touch outside the popup close it.
            final PopupWindow popupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Measuring with unspecified specs (0, 0) gives the content's natural size before it
            // is shown, and the placement below depends on that size.
            conentView.measure(0, 0);
            int popupHeight = conentView.getMeasuredHeight();
            //声明一个长度为2的数组location，用来接受该view的坐标。
            //index：0是X轴坐标
            //index：1是Y轴坐标
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // x centres the popup: on a 1080 px screen with 300 px wide content, x = 540 - 150 =
            // 390. y puts the popup's bottom on the view's top: a view top of 900 and a popup
            // height of 120 give y = 780.
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, XHScreenUtil.getScreenWidth() / 2 - conentView.getMeasuredWidth() / 2, location[1] - popupHeight);
            layoutDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Uses the position captured when the popup was opened to pick the comment
                    // that is deleted.
                    presenter.deleteMyComment(mFriendCommentBeanList.get(position));
                }
            });


        }
    };

    /**
     * Opens the article a comment belongs to through the presenter, unless the tap counts as a
     * repeat.
     */
    private CommentAdapter.ActivityJumpCallBack mActivityJumpCallBack = new CommentAdapter.ActivityJumpCallBack() {
        @Override
        public void jump(int position, ArticleBean articleBean) {
            if (!Utils.isFastDoubleClickForStartActivity()) {
                presenter.jump2ReadPicturePage(articleBean);
            }
        }
    };

    @Override
    public MyNormalCommentPresenter initPresenter() {
        return new MyNormalCommentPresenter(getActivity());
    }

    /**
     * Holds the row view of the most recent like, set by onEventMainThread and read by
     * fabulousSuccess. A newer like event replaces it.
     */
    View fabulousView = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills rvComment and layoutPrompt from the view the base class returned; onDestroyView
        // clears them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my_normal_comment;
    }


    @Override
    public void initView() {
        rvComment.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        rvComment.getRecyclerView().setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        rvComment.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        mCommentAdapter = new CommentAdapter(getActivity(), mFriendCommentBeanList);
        mCommentAdapter.setMyProper(false);
        rvComment.setAdapter(mCommentAdapter);
        rvComment.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Stops the pull indicator and the load-more footer first, so both are reset even
                // when the reload below is skipped.
                rvComment.setRefreshing(false);
                rvComment.stopLoadingMore();
                if (presenter.isLoadData()) {
                    return;
                }
                // onRefresh passes true and onLoadMore passes false. That flag is the only thing
                // that tells the presenter a reload from a continuation.
                presenter.loadMyNormalCommentList(true);
            }

            @Override
            public void onLoadMore() {
                if (presenter.isLoadData()) {
                    return;
                }
                presenter.loadMyNormalCommentList(false);
            }
        });
        mCommentAdapter.setClickDeleteCallBack(mOnClickDeleteCallBack);
        mCommentAdapter.setActivityJumpCallBack(mActivityJumpCallBack);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadMyNormalCommentList(true);
    }

    @Override
    protected void getBundleData() {

    }

    @Override
    public List<MyCommentBean> getDataList() {
        // Reads the adapter's current list, which setImproperCommentList can replace, rather than
        // the field this fragment created.
        return mCommentAdapter.getDataList();
    }

    @Override
    public void loadNoneData() {
        // A null or empty adapter list shows the prompt. When rows already exist, an empty answer
        // leaves them visible and the prompt stays hidden.
        if (mCommentAdapter.getDataList() == null || mCommentAdapter.getDataList().size() == 0) {
            layoutPrompt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setImproperCommentList(List<MyCommentBean> improperCommentList) {
        mCommentAdapter.setDataList(improperCommentList);
        layoutPrompt.setVisibility(View.GONE);
        rvComment.stopLoadingMore();
    }

    @Override
    public void setLoadMoreTips(String msg) {
        // onNoMore shows msg at the end of the list.
        rvComment.onNoMore(msg);
    }

    @Override
    public void refreshData() {
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true opts this fragment into EventBus delivery, so onEventMainThread receives
        // FabulousMyComment events.
        return true;
    }

    @Subscribe
    public void onEventMainThread(FabulousMyComment fabulousMyComment) {
        // Keeps the tapped row's view so that fabulousSuccess can update it after the presenter
        // confirms the like.
        fabulousView = fabulousMyComment.getRootView();
        presenter.fabulousComment(fabulousMyComment.getMyCommentBean());
    }

    @Override
    public void fabulousSuccess(MyCommentBean mComment) {
        // With no stored row view, only the bean changes. Otherwise the icon, text colour and
        // count on that row are changed directly, without rebinding the adapter.
        if (fabulousView != null) {
            ImageView imgFabulous = (ImageView) fabulousView.findViewById(R.id.fabulous_icon);
            TextView tvFabulousCount = (TextView) fabulousView.findViewById(R.id.fabulous_number);
            imgFabulous.setImageResource(R.mipmap.btn_fabulous_pressed);
            tvFabulousCount.setTextColor(getResources().getColor(R.color.color_4b80e0));
            // Adds one to the shown count: text " 12 " trims to 12 and becomes 13.
            int fabulousNumber = NumberUtil.toInt(tvFabulousCount.getText().toString().trim()) + 1;
            tvFabulousCount.setText(fabulousNumber + "");
        }
        // Records the like on the bean itself as status 1, so the data matches the updated row.
        mComment.setPraiseStatus(1);
    }
}
