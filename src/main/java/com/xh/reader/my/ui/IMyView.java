/*
 * View contract for user data. It has two setUserInfo overloads, read-time updates, comment
 * counts, two red-point toggles, a request-failure callback and a change-success message.
 */
package com.xh.reader.my.ui;

import com.xh.common.http.bean.NotifyRemindBean;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.GetFriendInfo;
import com.xh.xhcore.common.base.IBaseView;

public interface IMyView extends IBaseView {
    void setUserInfo(UserInfoDTO info);

    void loadFailed(long requestCategory, String requestUrl, Object tag, String errStr);

    void onChangeSuccess(String message);

    /**
     * Overloads setUserInfo by argument type, so a caller passing a null literal must cast it to
     * pick one.
     */
    void setUserInfo(GetFriendInfo getFriendInfo);

    void updateTime(UserAlreadyReadTimerResponse timeResponse);

    void showCommentCount(NotifyRemindBean notifyRemind);

    void showSystemNotice(boolean isShowRedPoint);

    void showShareNotice(boolean isShowRedPoint);
}
