/*
 * Shows a user's reading time figures, a reward-time list and a paged list of read articles, and
 * lets the user cancel a relation through a popup and a confirm dialog. initView sends the first
 * load through the presenter, and results come back through the IStatisticsView callbacks
 * (loadReadSituationSuccess or Failure, updateTime, initRewardListView). A static counter,
 * LOAD_READ_SITUATION_START, is the shared paging state: it is reset to 0 on start, on
 * pull-to-refresh and on DeleteMyCommentEvent, and is incremented after each usable reply. A zero
 * counter makes a reply replace the rows, any other value appends them. Reaching the list bottom
 * requests the next page, and tapping a row marks it read, remembers it and opens a reader, whose
 * UpdateArticleInformation event later writes the new comment count back.
 */
package com.xh.reader.my.ui.impl;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.xh.common.base.BaseActivity;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.db.DBFactory;
import com.xh.common.event.DeleteMyCommentEvent;
import com.xh.common.event.UpdateArticleInformation;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.PromptDialog;
import com.xh.common.widget.ScrollListView;
import com.xh.common.widget.TextViewIntoLinearLayout;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.bean.GetFriendInfo;
import com.xh.reader.my.bean.ReadSituationResponse;
import com.xh.reader.my.bean.TeacherAwardTimeDTO;
import com.xh.reader.my.presenter.impl.StatisticsPresenter;
import com.xh.reader.my.ui.IStatisticsView;
import com.xh.reader.read.adapter.ReadSituationRecycleViewAdapter;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.xhcore.common.util.XHLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 获取好友阅读统计信息<br>
 * 还可以取消关联好友关系
 */
public class StatisticsActivity extends BaseActivity<IStatisticsView,StatisticsPresenter> implements IStatisticsView {
    @Bind(R.id.today)
    TextViewIntoLinearLayout todayCustomView;

    @Bind(R.id.today_already_used)
    TextViewIntoLinearLayout todayAlreadyUsedCustomView;

    @Bind(R.id.system_time)
    TextViewIntoLinearLayout systemTimeCustomView;

    @Bind(R.id.reward_listview)
    ScrollListView rewardListView;

    @Bind(R.id.reward_time)
    TextViewIntoLinearLayout rewardTimeCustomView;

    @Bind(R.id.read_situation_recycle_view)
    RecyclerView readSituationRecycleView;

    ReadSituationRecycleViewAdapter adapter;

    @Bind(R.id.refresh_data)
    SwipeRefreshLayout refreshDataSRL;

    @Bind(R.id.come_back)
    ImageView comeBackIv;

    @Bind(R.id.read_title_tv)
    TextView readTitleTv;

    @Bind(R.id.read_state_tv)
    TextView readStateTv;

    @Bind(R.id.cancel_relation)
    ImageView cancelRelationIv;

    /**
     * Start argument for every load, counting usable replies since the last reset: 0 for the first
     * page, 1 after one reply, and so on. Being static, it is shared by every instance of this
     * activity and survives the activity itself.
     */
    private static int LOAD_READ_SITUATION_START = 0;
    /**
     * Page size sent with every load request.
     */
    private static final int LOAD_READ_SITUATION_LIST_PAGER_NUMBER = 20;

    /**
     * Result of checkUserType on the user's first role; the value 1 enables the full time figures
     * and the reward list.
     */
    private int mIUserType;
    /**
     * Handed to the adapter at creation, but later code always reads adapter.getDataList(),
     * because setDataList may give the adapter a different list.
     */
    List<ArticleInfoDTO> dataList = new ArrayList<>();
    ArticleInfoDTO tempArticle;//保存点击的item

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_statistics;
    }

    @Override
    public void initView() {
        // Reset before the first request so the first reply replaces rows rather than appending to
        // a count left over from an earlier instance.
        StatisticsActivity.LOAD_READ_SITUATION_START = 0;
        presenter.loadReadSituation(StatisticsActivity.this,
                StatisticsActivity.LOAD_READ_SITUATION_START,
                StatisticsActivity.LOAD_READ_SITUATION_LIST_PAGER_NUMBER);

        UserInfoDTO dbUserInfo = presenter.getUserInfo();
        // Needs at least one role; an empty roles list makes get(0) throw and the screen fails to
        // start.
        mIUserType = BaseUserInfo.getInstances().checkUserType(dbUserInfo.getRoles().get(0));
        readTitleTv.setText(dbUserInfo.getName());

        initToday();
        initTodayUsed();
        initSystemTime();
        initRewardTime();

        // The scroll listener and isSlideToBottom cast the layout manager to LinearLayoutManager,
        // so replacing this with another manager type breaks them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(StatisticsActivity.this);

        readSituationRecycleView.setLayoutManager(layoutManager);
        adapter = new ReadSituationRecycleViewAdapter(StatisticsActivity.this,dataList);
        readSituationRecycleView.setAdapter(adapter);

        refreshDataSRL.setOnRefreshListener(new RefreshUserReadSituation());

        readSituationRecycleView.addOnScrollListener(new RecycleViewScrollBottomListener());

        adapter.setStatisuationClickListener(new StaticListener());

    }

    /**
     * Each of these four helpers sets only a row title; the time text arrives later through
     * updateTime.
     */
    private void initRewardTime() {
        rewardTimeCustomView.setTitleTvText(getString(R.string.reward_time));
    }

    private void initSystemTime() {
        systemTimeCustomView.setTitleTvText(getString(R.string.system_time));
    }

    private void initTodayUsed() {
        todayAlreadyUsedCustomView.setTitleTvText(getString(R.string.today_already_used));
    }

    private void initToday() {
        todayCustomView.setTitleTvText(getString(R.string.today_read_time));
    }

    @Override
    public StatisticsPresenter initPresenter() {
        return new StatisticsPresenter(this);
    }

    /**
     * 加载数据失败
     * @param errorMessage 错误信息
     */
    @Override
    public void loadReadSituationFailure(String errorMessage) {
        CustomToastUtil.showErrorToast(errorMessage);
    }

    /**
     * 获取数据成功
     * @param readSituationResponse
     */
    @Override
    public void loadReadSituationSuccess(ReadSituationResponse readSituationResponse) {
        // setResponse runs even for a null reply, and the scroll check reads that stored response
        // for the server's total. A null reply or a null article list changes no rows and leaves
        // the counter unchanged. For example, with the counter at 0 the old rows are cleared and
        // replaced by the page; with it at 2, twenty rows are appended to the held ones; in both
        // cases the counter then goes up by one.
        synchronized (this){
            adapter.setResponse(readSituationResponse);
            List<ArticleInfoDTO> adapterList = adapter.getDataList();
            if(null != readSituationResponse && null != readSituationResponse.getArticleInfoDTOS()){
                if(StatisticsActivity.LOAD_READ_SITUATION_START == 0){
                    adapterList.clear();
                    adapter.setDataList(readSituationResponse.getArticleInfoDTOS());
                }else {
                    if (null != readSituationResponse.getArticleInfoDTOS()) {
                        adapterList.addAll(readSituationResponse.getArticleInfoDTOS());
                    }
                    // addAll changed the list without the adapter knowing, so the whole list is
                    // redrawn here.
                    adapter.notifyDataSetChanged();
                }
                StatisticsActivity.LOAD_READ_SITUATION_START++;
            }

        }
    }

    @Override
    public void initHeader(GetFriendInfo getFriendInfo) {

    }


    /**
     * Receives clicks from both bound views: come_back closes the activity and cancel_relation
     * opens the popup; other ids do nothing.
     */
    @OnClick({ R.id.come_back,R.id.cancel_relation})
    public void onClick(View v){
        switch(v.getId()){
            case R.id.come_back:
                finish();
                break;
            case R.id.cancel_relation:
                showPopupwindow();
                break;
        }
    }

    private void showPopupwindow() {
        View popup = LayoutInflater.from(this).inflate(R.layout.popuwindow_up, null);
        LinearLayout layout = (LinearLayout) popup.findViewById(R.id.layout_delete_or_add);
        final TextView tvAdd = (TextView) popup.findViewById(R.id.tv_delete_or_add);
        // Focusable popup sized to its content; the non-null background drawable is what lets a
        // PopupWindow close on an outside touch on older Android versions.
        final PopupWindow popupWindow = new PopupWindow(popup,
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Measuring with zero specs, which means unspecified, gives the popup's natural size
        // before it is shown, and that size is needed for the y offset.
        popup.measure(0, 0);
        int popupWidth = popup.getMeasuredWidth();
        int popupHeight =popup.getMeasuredHeight();
        int[] location = new int[2];
        View locatonView = cancelRelationIv;
        locatonView.getLocationOnScreen(location);
        // Anchored to the right and top of the window; y is the icon's screen top plus half the
        // popup height, for example an icon at 100 and a popup 80 high give 140.
        popupWindow.showAtLocation(cancelRelationIv,
                Gravity.RIGHT+Gravity.TOP, Utils.getDimensionByDevice(R.dimen.dp_30,R.dimen.dp_15),location[1] +
                        popupHeight / 2 );
        tvAdd.setText(getResources().getString(R.string.cancel_the_associated));
        // A tap closes the popup first, then asks for confirmation; only the positive button calls
        // presenter.cancelRelation, and the negative button adds no action of its own.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                new PromptDialog(StatisticsActivity.this).builder()
                        .setMsg(String.format(getResources().getString(R.string.cancel_the_associated)))
                        .setPositiveButton(getResources().getString(R.string.confirm_muilitselect), //确定
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // PromptDialog already drops a double tap on confirm.
                                        presenter.cancelRelation(StatisticsActivity.this);
                                    }
                                })
                        .setNegativeButton(getResources().getString(R.string.cancel_to_thank), //取消
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
            }
        });
    }

    /**
     * 取消关联成功
     */
    @Override
    public void cancelRelationShip() {

    }

    /**
     * 更新头部的时间数据
     * @param readSituationResponse
     */
    @Override
    public void updateTime(ReadSituationResponse readSituationResponse) {
        // getUsedTime is always shown, and the response must be non-null. For user type 1 the
        // award gets a plus sign only when positive: 5 shows "+5", 0 shows "0", -3 shows "-3". For
        // other types the total and system rows hide their time, and the reward row keeps no time
        // text.
        todayAlreadyUsedCustomView.setTimeTvText(readSituationResponse.getUsedTime()+"");
        if (mIUserType == 1) {  //只有用户类型为1时才显示全部时间信息

            todayCustomView.setTimeTvText(readSituationResponse.getTotalTime() + "");
            systemTimeCustomView.setTimeTvText(readSituationResponse.getSystemTime() + "");
            rewardTimeCustomView.setTimeTvText(readSituationResponse.getAwardTime() > 0 ? "+" + String.valueOf(readSituationResponse.getAwardTime()) : String.valueOf(readSituationResponse.getAwardTime()));
        }else {
            todayCustomView.hideTime();
            systemTimeCustomView.hideTime();
        }
    }

    /**
     * 初始化奖励时间列表
     * @param teacherAwardTimeDTOs
     */
    @Override
    public void initRewardListView(List<TeacherAwardTimeDTO> teacherAwardTimeDTOs) {
        // For other user types the reward list is never filled.
        if (mIUserType == 1) {
            presenter.initRewardTime(teacherAwardTimeDTOs, rewardListView);
        }
    }



    private class RefreshUserReadSituation implements SwipeRefreshLayout.OnRefreshListener{

        @Override
        public void onRefresh() {
            // Stops the spinner at once, so it also stops when the fast-repeat guard below drops
            // the refresh.
            refreshDataSRL.setRefreshing(false);
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            // Back to 0 so the reply replaces every row instead of appending to them.
            StatisticsActivity.LOAD_READ_SITUATION_START = 0;
            presenter.loadReadSituation(StatisticsActivity.this,
                    StatisticsActivity.LOAD_READ_SITUATION_START,
                    StatisticsActivity.LOAD_READ_SITUATION_LIST_PAGER_NUMBER);
        }
    }


    /**
     * 评论删除后重新加载数据
     * @param deleteMyCommentEvent
     */
    @Subscribe
    public void onEventMainThread(DeleteMyCommentEvent deleteMyCommentEvent){
        // This reloads from 0, so a success replaces the rows. Without a threadMode, EventBus
        // delivers on the posting thread.
        StatisticsActivity.LOAD_READ_SITUATION_START = 0;
        presenter.loadReadSituation(StatisticsActivity.this,
                StatisticsActivity.LOAD_READ_SITUATION_START,
                StatisticsActivity.LOAD_READ_SITUATION_LIST_PAGER_NUMBER);
    }

    /**
     * 滚动事件监听
     */
    private class RecycleViewScrollBottomListener extends RecyclerView.OnScrollListener{

        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);


            // The cast relies on the LinearLayoutManager that initView installed.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                XHLog.d("ddddd","不滚动");
                //获取最后一个完全显示的itemPosition
                int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                int itemCount = manager.getItemCount();

                XHLog.d("ddddd","lastVisibleItem = " + lastItemPosition + "   totalItemCount = "+itemCount + "    isSlidingToLast = " + isSlidingToLast);

                loadMoreIfAtBottom(recyclerView);


            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            //   判断RecyclerView滚动方向，大于0为向右滚动
            if (dx > 0) {
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }

            // This also runs for scrolls that happen without a drag, but isSlideToBottom answers
            // true only while the scroll state is idle, so a fling triggers nothing until it
            // settles.
            loadMoreIfAtBottom(recyclerView);
        }

        /**
         * Sends the current counter as start; a request goes out only once the bottom row is
         * visible.
         */
        private void loadMoreIfAtBottom(RecyclerView recyclerView) {
            if(isSlideToBottom(recyclerView)){
                //加载数据
                List<ArticleInfoDTO> adapterList = adapter.getDataList();
                ReadSituationResponse changdeResponse = adapter.getResponse();
                // More rows are requested only while the server's total exceeds the rows held.
                // With 45 articles and 40 held, a page is requested; with 40 of 40, nothing is
                // requested. Before the first reply (the first layout scrolls too) there is no total.
                if(changdeResponse != null && changdeResponse.getReadArticleCount() > adapterList.size()){
                    presenter.loadReadSituation(StatisticsActivity.this,
                            StatisticsActivity.LOAD_READ_SITUATION_START,
                            StatisticsActivity.LOAD_READ_SITUATION_LIST_PAGER_NUMBER);
                }
            }
        }
    }

    private class StaticListener implements ReadSituationRecycleViewAdapter.StatisuationClickListener{

        @Override
        public void onClick(View view,ArticleInfoDTO articleInfoDTO) {
            // A repeated tap that comes too soon is dropped before any state changes, so the item
            // is neither marked nor remembered.
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            Bundle bundle = new Bundle();
            // This remembers the tapped item so the UpdateArticleInformation handler can write the
            // new comment count into it.
            tempArticle = articleInfoDTO;
            // Only an unread item is marked: the flag is set in memory and a read record is stored
            // under the user id from SharedPreferences (0 when missing) and the article id.
            if (!articleInfoDTO.isReadStatus()){
                articleInfoDTO.setReadStatus(true);
                int userIdf = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
                UserIsReadBean userIsReadBean = new UserIsReadBean(userIdf+"", articleInfoDTO.getArticleId(), true);
                DBFactory.getUserReadStatusService().insertOrUpdate(userIsReadBean);
            }

            bundle.putInt("KEY_ARTICLE_ID", articleInfoDTO.getArticleId());
            bundle.putString("KEY_ARTICLE_URL", articleInfoDTO.getArticleUrl());
            // Type 2 opens the picture reader and any other type opens the text reader; both get
            // the article id and URL.
            if (articleInfoDTO.getArticleType() == 2) {//如果是图文阅读

                IntentUtils.skipActivity(ReadPictureModelActivity.class, bundle);
            } else {//如果是文字阅读

                IntentUtils.skipActivity(ReadTextModelActivity.class, bundle);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateArticleInformation updateArticleInformation) {

        // The main-thread mode lets this handler change the adapter directly.
        ArticleInformation articleInformation = updateArticleInformation.getArticleInformation();

        // Until a row has been tapped there is no row to update, so the event is ignored. The count
        // goes into the tapped item itself and its row is redrawn, so a later rebind keeps it. An
        // event for another article, or an item no longer in the list, leaves the list alone.
        if (tempArticle != null) {
            // For example, if article 7 was tapped and sits at position 3, an event for article 7
            // with 12 comments sets its count to 12 and redraws row 3.
            int index = adapter.getDataList().indexOf(tempArticle);
            if (index >= 0 && tempArticle.getArticleId() == articleInformation.getArticleId()) {
                tempArticle.setCommentCount(articleInformation.getCommentCount());
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * 监听RecyclerView滚动到底部
     * @param recyclerView
     * @return
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        // True only when rows are laid out, the last visible position (even a partly visible one)
        // is the final item, and scrolling has stopped. With 40 items, a last visible position of
        // 39 while idle gives true; 38, an ongoing scroll, or an empty list gives false.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int lastItemPosition = manager.findLastVisibleItemPosition();
        int childCount = manager.getChildCount();
        int totalItemCount = manager.getItemCount();
        int curScrollState = recyclerView.getScrollState();
        if (childCount > 0
                && lastItemPosition == totalItemCount - 1
                && (curScrollState == RecyclerView.SCROLL_STATE_IDLE)) {
            XHLog.d("dddddd","已经到了底部了");
            return true;
        }
        return false;

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

}
