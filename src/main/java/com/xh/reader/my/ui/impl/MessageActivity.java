/*
 * A fragment, though named as an activity, that lists thank messages (GetThankMessageBean) through
 * ToThankAdapter with refresh and load-more, treating 20 items as a full page.
 * presenter.loadToThank(true) reloads from the start and answers through setMessageList, while
 * loadToThank(false) appends through loadMoreData. The fragment also implements the delete hook
 * that the notice screen calls: it clears the list and saves, per user, the time of the first
 * listed message in shared preferences. newInstance passes in a notice count, which setTotalNum
 * stores per user.
 */
package com.xh.reader.my.ui.impl;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.common.base.BaseFragment;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.CancelThankRemindEvent;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.adapter.ToThankAdapter;
import com.xh.reader.my.bean.GetThankMessageBean;
import com.xh.reader.my.presenter.impl.MessagePresenter;
import com.xh.reader.my.ui.IMessageView;
import com.xh.xhcore.common.util.DensityUtil;
import com.xh.xhcore.common.util.XHLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseFragment<IMessageView, MessagePresenter> implements IMessageView,
        MessageNoticeActivity.DeleteListener {
    @Bind(R.id.layout_prompt)
    LinearLayout layoutPrompt;
    @Bind(R.id.recyclerview)
    RecyclerView rvMessage;
    @Bind(com.xh.areadunc.R.id.refreshLayout)
    SmartRefreshLayout srl;
    private ToThankAdapter mMessageAdapter;
    /**
     * Null until the first reply; the adapter is built with it and each setMessageList replaces it
     * with the reply list.
     */
    private List<GetThankMessageBean> mGetThankMessageList;
    /**
     * Read from the arguments in initView and written to preferences by setTotalNum.
     */
    private int thankNoticeNum;
    View footerView;


    @Override
    protected void getBundleData() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_message;
    }

    public static MessageActivity newInstance(int num) {
        Bundle bundle = new Bundle();
        // Same key string as THANK_NOTICE_NUM in MessageNoticeActivity.
        bundle.putInt("thank_notice_num",num);
        MessageActivity messageActivity = new MessageActivity();
        messageActivity.setArguments(bundle);
        return messageActivity;
    }

    @Override
    public void initView() {
        footerView = View.inflate(mActivity,R.layout.no_more_data,null);
        rvMessage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 24dp gap above every item, the first one included.
                outRect.set(0, DensityUtil.dp2px(24), 0, 0);
            }
        });
        Bundle arguments = getArguments();
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        thankNoticeNum = arguments.getInt("thank_notice_num",0);
        rvMessage.setLayoutManager(new LinearLayoutManager(mActivity));
        mMessageAdapter = new ToThankAdapter(mGetThankMessageList);
        rvMessage.setAdapter(mMessageAdapter);
        presenter.loadToThank(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadToThank(false);
                // Both listeners stop their spinners right after sending the request, not when the
                // reply arrives.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadToThank(true);
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public MessagePresenter initPresenter() {
        return new MessagePresenter(mActivity);
    }

    @Override
    public void setMessageList(List<GetThankMessageBean> beanList) {
        // Posted on every first-page reply, whether or not it is empty.
        EventBus.getDefault().post(new CancelThankRemindEvent());
        mGetThankMessageList = beanList;
        if (Utils.isListEmpty(mGetThankMessageList)) {
            layoutPrompt.setVisibility(View.VISIBLE);
            srl.setEnableLoadMore(false);
        } else {
            // A short page is the last one: 7 items show the footer and turn load-more off, while
            // 20 items remove the footer and turn load-more on.
            if (mGetThankMessageList.size() < 20) {
                layoutPrompt.setVisibility(View.GONE);
                srl.setEnableLoadMore(false);
                mMessageAdapter.setFooterView(footerView);
            }else {
                mMessageAdapter.removeAllFooterView();
                srl.setEnableLoadMore(true);
                layoutPrompt.setVisibility(View.GONE);
            }
        }
        mMessageAdapter.setNewData(mGetThankMessageList);
    }

    @Override
    public void setTotalNum(int num) {
        // With no logged-in user info, nothing is stored.
        if (BaseUserInfo.getInstances().getUserInfoDTO()==null){
            return;
        }
        // Per-user preferences file "NOTICE_REMAIN" plus the user id, key "thanks", value taken
        // from the fragment's arguments.
        SPUtils.getSP("NOTICE_REMAIN" + BaseUserInfo.getInstances().getUserInfoDTO().getId()).edit()
                .putInt("thanks", thankNoticeNum).apply();
    }

    @Override
    public void loadMoreData(List<GetThankMessageBean> beanList) {
        // A short page ends loading; a full page leaves load-more enabled from before.
        if (beanList.size()<20){
            srl.setEnableLoadMore(false);
            mMessageAdapter.setFooterView(footerView);
        }
        mMessageAdapter.addData(beanList);
    }

    @Override
    public void delete() {
        // Does nothing when the adapter is not yet built or the list is already empty.
        if (mMessageAdapter!=null){
            List<GetThankMessageBean> data = mMessageAdapter.getData();
            if (data.size()>0){
                long createTime = data.get(0).getCreateTime();
                mMessageAdapter.setNewData(new ArrayList<>());
                mMessageAdapter.removeAllFooterView();
                // The list is cleared and the prompt shown even when no user info exists; only the
                // preference write depends on it.
                layoutPrompt.setVisibility(View.VISIBLE);
                if (BaseUserInfo.getInstances().getUserInfoDTO()==null){
                    return;
                }
                UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
                XHLog.e("lastDate","LAST_TIME_REMIND"+userInfoDTO.getId());
                // Per-user file "LAST_TIME_REMIND" plus the user id, storing the first listed
                // message's create time.
                SPUtils.getSP("LAST_TIME_REMIND" +userInfoDTO.getId()).edit()
                        .putLong("NEW_MESSAGE_REMIND_LAST_DATE",createTime).apply();
            }
        }

    }
}
