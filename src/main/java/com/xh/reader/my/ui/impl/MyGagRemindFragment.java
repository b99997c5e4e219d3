/*
 * Shows MessageNoticeBean items from MyGagRemindPresenter in an auto-loading recycler view with
 * pull-to-refresh and load-on-scroll. A refresh calls loadGagRemindList(true) and the presenter
 * answers through loadData, which replaces the list. Reaching the bottom calls
 * loadGagRemindList(false), answered through loadMoreData, which appends. Both answers toggle the
 * empty-state prompt and the footer text. clearData empties the list and records a per-user
 * timestamp in shared preferences, and isRefresh and completeRefresh let the host read and end the
 * refresh state.
 */
package com.xh.reader.my.ui.impl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mrw.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.mrw.wzmrecyclerview.LayoutManager.WZMLinearLayoutManager;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseFragment;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.util.SPUtils;
import com.xh.common.widget.AppManager;
import com.xh.reader.R;
import com.xh.reader.my.adapter.ReadNoticeAdapter;
import com.xh.reader.my.bean.MessageNoticeBean;
import com.xh.reader.my.presenter.impl.MyGagRemindPresenter;
import com.xh.reader.my.ui.IMyGagRemindView;

import java.util.ArrayList;
import java.util.List;

public class MyGagRemindFragment extends BaseFragment<IMyGagRemindView, MyGagRemindPresenter> implements IMyGagRemindView {

    @Bind(R.id.auto_load__notice_rv)
    AutoLoadRecyclerView autoLoadNoticeRV;
    @Bind(R.id.layout_prompt)
    LinearLayout prompt;

    ReadNoticeAdapter readNoticeAdapter;
    List<MessageNoticeBean> mnbList = new ArrayList<>();
    private int gagNoticeNum;

    /**
     * Stores the count in the fragment arguments under gag_notice_num.
     */
    public static MyGagRemindFragment newInstance(int gagNoticeNum) {
        Bundle args = new Bundle();
        args.putInt("gag_notice_num", gagNoticeNum);
        MyGagRemindFragment fragment = new MyGagRemindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getBundleData() {
        // Reads the count from the host activity's intent, and falls back to 0 when the extra is
        // absent.
        FragmentActivity activity = getActivity();
        Intent intent = activity.getIntent();
        gagNoticeNum = intent.getIntExtra("gag_notice_num", 0);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my_gag_remind;
    }

    @Override
    public void initView() {
        // The adapter starts on mnbList, and loadData later hands it another list through
        // setDataList.
        readNoticeAdapter = new ReadNoticeAdapter(mnbList);
        readNoticeAdapter.setType(1);
        autoLoadNoticeRV.setLayoutManager(new WZMLinearLayoutManager());
        autoLoadNoticeRV.setAdapter(readNoticeAdapter);
        // The spinner is stopped right after the request is sent, without waiting for loadData,
        // which stops it again.
        autoLoadNoticeRV.setOnRefreshListener(() -> {
            presenter.loadGagRemindList(true);
            autoLoadNoticeRV.completeRefresh();
        });
        autoLoadNoticeRV.setOnScrollBottomListener(() -> {
            presenter.loadGagRemindList(false);
        });
        // Starts with the no-more footer on and its text empty, and loadData and loadMoreData set
        // the text later.
        autoLoadNoticeRV.setNoMore(true);
        autoLoadNoticeRV.setmNoMoreViewMsg("");
    }

    @Override
    public MyGagRemindPresenter initPresenter() {
        return new MyGagRemindPresenter(getActivity());
    }

    @Override
    public void loadData(List<MessageNoticeBean> viewList) {
        // A null list and an empty list both show the empty-state prompt, and the list, even a
        // null one, is still passed to the adapter below.
        if (viewList == null || viewList.size() == 0) {
            prompt.setVisibility(View.VISIBLE);
            autoLoadNoticeRV.setmNoMoreViewMsg("");
        } else {
            prompt.setVisibility(View.GONE);
            // 20 is taken as the page size. A page of 13 marks the end, while a full page of 20
            // clears the footer text.
            if (viewList.size() < 20)
                autoLoadNoticeRV.setmNoMoreViewMsg("已显示全部内容");
            else
                autoLoadNoticeRV.setmNoMoreViewMsg("");
        }
        readNoticeAdapter.setDataList(viewList);
        readNoticeAdapter.notifyDataSetChanged();
        autoLoadNoticeRV.completeRefresh();
    }

    @Override
    public void loadMoreData(List<MessageNoticeBean> viewList) {
        // An appended page hides the prompt even when it is empty, and a null page only triggers a
        // redraw.
        prompt.setVisibility(View.GONE);
        if (viewList != null) {
            // For example, a 20-item page keeps the current footer text, while a 7-item page sets
            // the end text. Unlike loadData, a full page does not clear the text.
            if (viewList.size() < 20)
                autoLoadNoticeRV.setmNoMoreViewMsg("已显示全部内容");
            readNoticeAdapter.getDataList().addAll(viewList);
        }
        readNoticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTotalNumber(int totalNumber) {
        // The host must be ReadMessageNoticeActivity or this cast throws, and the value saved
        // comes from that activity, not from totalNumber.
        int gagRemind = ((ReadMessageNoticeActivity) getActivity()).getGagRemind();
        String key = "NOTICE_REMAIN";
        // With no user info there is no id to name the per-user preferences file, so nothing is
        // saved.
        if (BaseUserInfo.getInstances().getUserInfoDTO() == null)
            return;
        // The file name is NOTICE_REMAIN plus the user id, so each account keeps its own value
        // under forbidComment.
        SharedPreferences.Editor edit = SPUtils.getSP(key + BaseUserInfo.getInstances().getUserInfoDTO().getId()).edit();
        edit.putInt("forbidComment", gagRemind).apply();
    }

    public void clearData() {
        try {
            // A null adapter means initView has not run yet. This branch saves the timestamp,
            // finishes the current activity and then builds the view.
            if (readNoticeAdapter == null) {
                SPUtils.getSP("LAST_TIME_REMIND"+BaseUserInfo.getInstances().getUserInfoDTO().getId()).edit().putLong("GAG_REMIND_LAST_DATE", System.currentTimeMillis()).apply();
                AppManager.getAppManager().currentActivity().finish();
                mnbList.clear();
                initView();
            } else {
                readNoticeAdapter.getDataList().clear();
                readNoticeAdapter.notifyDataSetChanged();
                autoLoadNoticeRV.setmNoMoreViewMsg("");
                // When GET_MY_INFO has no value the method returns early and skips the prompt, but
                // the finally block still runs.
                Integer remind = AppConfig.get("GET_MY_INFO", Integer.class);
                if (remind == null){
                    return;
                }
            }
            readNoticeAdapter.notifyDataSetChanged();
            prompt.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs on every exit path, so GAG_REMIND_LAST_DATE is updated after the early return
            // and after a caught exception. In the null-adapter branch it is written twice.
            SPUtils.getSP("LAST_TIME_REMIND"+BaseUserInfo.getInstances().getUserInfoDTO().getId()).edit().putLong("GAG_REMIND_LAST_DATE", System.currentTimeMillis()).apply();
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // Stops any running refresh animation when the fragment is hidden.
        autoLoadNoticeRV.completeRefresh();
    }

    public boolean isRefresh(){
        // Returns false before the views are bound, so callers can ask at any time.
        if (autoLoadNoticeRV == null) return false;
        return autoLoadNoticeRV.isRefreshing();
    }

    public void completeRefresh(){
        autoLoadNoticeRV.completeRefresh();
    }
}
