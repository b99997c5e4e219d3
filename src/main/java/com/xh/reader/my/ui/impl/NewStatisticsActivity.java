/*
 * Shows the user's article reading records as a list loaded 20 at a time through
 * StatisticsPresenter, with pull-to-refresh, more loading at the bottom and opening an article on
 * tap. Each request sets isLoading, and the success callback and both failure callbacks clear it.
 * LOAD_READ_SITUATION_START holds the next page index: a refresh resets it to 0, and each answer
 * carrying a list raises it by one. A tapped article is marked read and remembered, so an
 * UpdateArticleInformation event can update its comment count. The close icon leads to a confirm
 * dialog that asks the presenter to cancel the relation.
 */
package com.xh.reader.my.ui.impl;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xh.common.base.BaseActivity;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.db.DBFactory;
import com.xh.common.event.UpdateArticleInformation;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.common.widget.PromptDialog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.bean.GetFriendInfo;
import com.xh.reader.my.bean.ReadSituationResponse;
import com.xh.reader.my.bean.TeacherAwardTimeDTO;
import com.xh.reader.my.presenter.impl.StatisticsPresenter;
import com.xh.reader.my.ui.IStatisticsView;
import com.xh.reader.read.adapter.NewReadSituationRecycleViewAdapter;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新的统计页面
 */
public class NewStatisticsActivity extends BaseActivity<IStatisticsView, StatisticsPresenter> implements IStatisticsView {

    @Bind(R.id.read_situation_recycle_view)
    RecyclerView readSituationRecycleView;

    @Bind(com.xh.areadunc.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.read_title_tv)
    TextView readTitleTv;
    @Bind(R.id.cancel_relation_new)
    ImageView cancelRelationIv;

    /**
     * 每次加载20条数据
     */
    private static final int LOAD_READ_SITUATION_LIST_PAGER_NUMBER = 20;
    /**
     * 加载信息的页面下标
     */
    private static int LOAD_READ_SITUATION_START = 0;

    /**
     * Created in initView. The success callback and the scroll listener read and change its own
     * list (getDataList), not the field below.
     */
    NewReadSituationRecycleViewAdapter adapter;
    /**
     * Handed to the adapter in initView as its starting list.
     */
    List<ArticleInfoDTO> dataList = new ArrayList<>();
    /**
     * Last clicked article, or null until the first click. onEventMainThread writes the new
     * comment count into it.
     */
    ArticleInfoDTO tempArticle;
    /**
     * User type worked out from the first role of the signed-in user and passed to the adapter
     * with each response. It stays 0 when no user info is found.
     */
    int mIUserType;
    /**
     * True while a page request is pending. Only one page is requested at a time.
     */
    boolean isLoading;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_statistics2;
    }

    @Override
    public StatisticsPresenter initPresenter() {
        return new StatisticsPresenter(this);
    }

    @Override
    public void initView() {
        // An exception at any step is printed, and the steps after it do not run.
        try {
            // The page index is static and so shared by every instance, which means an earlier
            // visit may have left it above 0.
            LOAD_READ_SITUATION_START = 0;
            // Set before the request so that the scroll listener cannot send a second one while
            // the first is pending.
            isLoading = true;
            presenter.loadReadSituation(this, LOAD_READ_SITUATION_START, LOAD_READ_SITUATION_LIST_PAGER_NUMBER);

            //以下内容需要进行非空的判断
            UserInfoDTO userInfoDTO = presenter.getUserInfo();
            if (userInfoDTO != null) {
                readTitleTv.setText(userInfoDTO.getName());
                // Only the first role decides the user type.
                String userType = userInfoDTO.getRoles().get(0);
                mIUserType = BaseUserInfo.getInstances().checkUserType(userType);
            } else {
                readTitleTv.setText("未知");
            }
            //构造显示数据列表
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            readSituationRecycleView.setLayoutManager(linearLayoutManager);
            adapter = new NewReadSituationRecycleViewAdapter(this, dataList);
            readSituationRecycleView.setAdapter(adapter);

            //设置刷新的回调
            refreshLayout.setOnRefreshListener(new RefreshUserReadSituation());
            //设置recycleview 滑动到底部进行监听
            readSituationRecycleView.addOnScrollListener(new RecycleViewScrollBottomListener());
            //设置条目点击的监听
            adapter.setStatisuationClickListener(new StaticListener());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击效果的监听
     */
    private class StaticListener implements NewReadSituationRecycleViewAdapter.StatisuationClickListener {
        @Override
        public void onClick(View view, ArticleInfoDTO articleInfoDTO) {
            // Returns early on a tap that follows the previous one too closely, so the reader
            // screen is not opened twice.
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Kept so that the comment count of this article can be updated when
            // UpdateArticleInformation arrives.
            tempArticle = articleInfoDTO;
            // The read flag is changed on the list item itself and saved under the stored user id,
            // or 0 when none is stored. An item that is already read skips both steps.
            if (!articleInfoDTO.isReadStatus()) {
                //如果未读的话，则设置为已读
                //设置阅读状态
                articleInfoDTO.setReadStatus(true);
                //需要将阅读的状态存入数据库
                int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
                UserIsReadBean readBean = new UserIsReadBean(userId + "", articleInfoDTO.getArticleId(), true);
                DBFactory.getUserReadStatusService().insertOrUpdate(readBean);

            }
            //跳转到文章阅读页面
            bundle.putInt("KEY_ARTICLE_ID", articleInfoDTO.getArticleId());
            // The reader screens receive the article id and URL under these keys.
            bundle.putString("KEY_ARTICLE_URL", articleInfoDTO.getArticleUrl());
            //判断文章的类型
            int articleType = articleInfoDTO.getArticleType();
            // 类型2为图片文章
            if (articleType == 2) {
                IntentUtils.skipActivity(ReadPictureModelActivity.class, bundle);
            } else {
                // Every article type other than 2, 0 included, opens the text reader.
                IntentUtils.skipActivity(ReadTextModelActivity.class, bundle);
            }
        }
    }

    /**
     * 刷新数据
     */
    private class RefreshUserReadSituation implements OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // The spinner stops at once, before any request. New data shows later, when the
            // success callback updates the adapter.
            NewStatisticsActivity.this.refreshLayout.finishRefresh();
            //进行防快速点击处理
            if (Utils.isFastDoubleClickForStartActivity() || isLoading) {
                return;
            }
            // The refresh restarts at page 0, so the success callback replaces the list instead of
            // appending to it.
            LOAD_READ_SITUATION_START = 0;
            isLoading = true;
            presenter.loadReadSituation(NewStatisticsActivity.this, LOAD_READ_SITUATION_START, LOAD_READ_SITUATION_LIST_PAGER_NUMBER);
        }
    }

    @Override
    public void initRewardListView(List<TeacherAwardTimeDTO> teacherAwardTimeDTOS) {

    }

    @Override
    public void initHeader(GetFriendInfo userInfoDTO) {

    }

    @Override
    public void loadReadSituationFailure(String msg) {
        // Clearing the flag lets a later refresh or scroll try again. The page index is unchanged,
        // so the same page is asked for again.
        isLoading = false;
    }

    /**
     * The pad path reports a failed page here, not through loadReadSituationFailure, so the
     * flag is cleared here too and a later refresh or scroll can ask again.
     */
    @Override
    public void requestFailed(String... params) {
        isLoading = false;
        super.requestFailed(params);
    }

    @Override
    public void cancelRelationShip() {
        // Closes this screen through AppManager once the view is told that the relation has been
        // cancelled.
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void updateTime(ReadSituationResponse readSituationResponse) {

    }

    @Override
    protected boolean isNeedHeadView() {
        // No shared head bar is used. The layout has its own title view and back button.
        return false;
    }

    @Override
    public void loadReadSituationSuccess(ReadSituationResponse readSituationResponse) {
        //进行页面数据的加载
        synchronized (this) {
            // Cleared first, so even a response without a list lets later requests go out.
            isLoading = false;
            // The response is stored even when it is null. The scroll listener reads its total
            // count from it and stops while it is null.
            adapter.setResponse(readSituationResponse, mIUserType);
            // This local name is the adapter's current list and hides the field of the same name.
            List<ArticleInfoDTO> dataList = adapter.getDataList();
            if (readSituationResponse != null && readSituationResponse.getArticleInfoDTOS() != null) {
                // Index 0 means a first load or a refresh, and the list is replaced. Any other
                // index appends the page. For example, after pages 0 and 1 the index is 2, and 40
                // items are shown if both pages were full.
                if (LOAD_READ_SITUATION_START == 0) {
                    dataList.clear();
                    adapter.setDataList(readSituationResponse.getArticleInfoDTOS());
                } else {
                    if (readSituationResponse.getArticleInfoDTOS() != null) {
                        dataList.addAll(readSituationResponse.getArticleInfoDTOS());
                    }
                    adapter.notifyDataSetChanged();
                }
                // Raised only when a list arrived, so a response without one leaves the next
                // request on the same page.
                LOAD_READ_SITUATION_START++;
            }
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateArticleInformation updateArticleInformation) {
        //需要更新文章的各种信息
        ArticleInformation articleInformation = updateArticleInformation.getArticleInformation();
        // Only the last clicked article is updated. The count goes into the item itself and its
        // row (after the head row) is redrawn, so a later rebind keeps it. An event for another
        // article, or an item no longer in the list, leaves the list alone.
        if (tempArticle != null) {
            int index = adapter.getDataList().indexOf(tempArticle);
            if (index >= 0 && tempArticle.getArticleId() == articleInformation.getArticleId()) {
                tempArticle.setCommentCount(articleInformation.getCommentCount());
                adapter.notifyItemChanged(index + 1);
            }
        }


    }

    /**
     * 判断是否滑动到底部的逻辑，并选择是请求下一页数据
     */
    private class RecycleViewScrollBottomListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //进行是否是底部的判断
            if (isSlideToBottom(recyclerView)) {
                //如果是到底部了，则进行数据的刷新
                if (adapter.getResponse() == null) {
                    // With no response yet the total is unknown, so nothing is requested.
                    return;
                }
                List<ArticleInfoDTO> dataList = adapter.getDataList();
                // A page is requested only while fewer items are shown than the total read count
                // and no request is pending. With a total of 45, requests go out at 20 and at 40
                // items, and at 45 reaching the bottom asks for nothing.
                if (adapter.getResponse().getReadArticleCount() > dataList.size() && !isLoading) {
                    isLoading = true;
                    // Uses the page index that the last successful answer left behind.
                    presenter.loadReadSituation(NewStatisticsActivity.this, LOAD_READ_SITUATION_START, LOAD_READ_SITUATION_LIST_PAGER_NUMBER);
                }
            }
        }
    }

    /**
     * 判断是否是底部
     *
     * @param recyclerView
     * @return
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Extent is the visible height and offset the distance scrolled, in the same units as
        // range. When their sum reaches the range, nothing is left below. For example, range 1000,
        // extent 400 and offset 600 gives true.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }


    @OnClick({R.id.come_back, R.id.cancel_relation_new})
    public void onClick(View view) {
        // The back button finishes this screen. The close icon only opens the popup, and the
        // relation is not cancelled until the dialog is confirmed.
        switch (view.getId()) {
            case R.id.come_back:
                finish();
                break;
            case R.id.cancel_relation_new:
                showPopupwindow();
                break;
        }
    }

    /**
     * 点击显示取消关联的操作选项
     */
    private void showPopupwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popuwindow_up, null);
        final LinearLayout layoutDeleteOrAdd = (LinearLayout) view.findViewById(R.id.layout_delete_or_add);
        TextView tvDeleteOrAdd = (TextView) view.findViewById(R.id.tv_delete_or_add);
        // The fourth argument makes the popup focusable, so it takes input while it is shown.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside the popup can dismiss it on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Measuring with 0 specs, meaning unspecified size, gives the content's natural height
        // before it is shown. The y position below needs that height.
        view.measure(0, 0);
        int measuredHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        cancelRelationIv.getLocationOnScreen(location);
        // Placed at the top right of the window. x is a margin that depends on the device, and y
        // is the icon's top on screen plus half the popup's height.
        popupWindow.showAtLocation(cancelRelationIv, Gravity.RIGHT | Gravity.TOP, Utils.getDimensionByDevice(R.dimen.dp_30, R.dimen.dp_15), location[1] + measuredHeight / 2);
        tvDeleteOrAdd.setText(getResources().getString(R.string.cancel_the_associated));
        layoutDeleteOrAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the dialog opens, so only the dialog stays on
                // screen.
                popupWindow.dismiss();
                new PromptDialog(NewStatisticsActivity.this).builder().setMsg(
                        String.format(getResources().getString(R.string.cancel_the_associated))
                ).setPositiveButton(getResources().getString(R.string.confirm_muilitselect), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PromptDialog already drops a double tap on confirm.
                        presenter.cancelRelation(NewStatisticsActivity.this);
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel_to_thank), new View.OnClickListener() {
                    // Cancelling runs no further code here.
                    @Override
                    public void onClick(View v) {

                    }
                }).show();


            }
        });
    }

}
