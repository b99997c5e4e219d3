/*
 * Builds the tabs of a message-notice screen from a NotifyRemindBean passed in the launching
 * Activity's intent, and records that notice's last-notify time in shared preferences. After
 * construction, the screen reads the tab fragments and titles through getFragments and getTitles.
 */
package com.xh.reader.my.presenter.impl;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.bean.NotifyRemindBean;
import com.xh.common.util.SPUtils;
import com.xh.reader.my.presenter.IMessageNoticePresenter;
import com.xh.reader.my.ui.IMessageNoticeView;
import com.xh.reader.my.ui.impl.FabulousCommentActivity;
import com.xh.reader.my.ui.impl.MessageActivity;
import com.xh.reader.my.ui.impl.NewMessageNoticeActivity;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticePresenter extends XhBasePresenter<IMessageNoticeView> implements IMessageNoticePresenter {
    private NotifyRemindBean notifyRemindBean;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public MessageNoticePresenter(Activity context) {
        notifyRemindBean = (NotifyRemindBean) context.getIntent().getSerializableExtra("noitce_bundle");
        // Without the extra, nothing is stored and both lists stay empty, so the screen gets no
        // tabs.
        if (notifyRemindBean != null) {
            SPUtils.getSP("NOTIFYSP").edit().putLong("mLast_Notify", notifyRemindBean.getLastNotify())
                    .apply();//保存最近通知时间
            initFragments();
        }
    }

    private void initFragments() {
        // Titles and fragments are added in pairs, so index i of one list matches index i of the
        // other; students get a third tab.
        titles.add("评论消息");
        mFragments.add(FabulousCommentActivity.newInstance(notifyRemindBean.getPraiseComment()));
        titles.add("致谢消息");
        mFragments.add(MessageActivity.newInstance(notifyRemindBean.getThanks()));
        if (BaseUserInfo.getInstances().isStu()) {
            titles.add("悦读通知");
            mFragments.add(NewMessageNoticeActivity.newInstance(notifyRemindBean.getReadingTime()));
        }

    }

    /**
     * Returns the live list, not a copy, so both getters must be read after the constructor has
     * filled them.
     */
    public List<Fragment> getFragments() {
        return mFragments;
    }

    public List<String> getTitles() {
        return titles;
    }
}
