/*
 * View contract that takes page titles, a FriendDetailedInfo list through setNotFriend and a
 * single FriendListBean. It also has success callbacks for the fabulous, agree-or-refuse, delete
 * and improper actions; two of them carry the item and two carry a message.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IFriendInfoView extends IBaseView {
    void initViewPage(List<String> titles);

    void setNotFriend(List<FriendDetailedInfo> data);

    void setOtherFriendInfo(FriendListBean info);

    void fabulousSuccess(FriendDetailedInfo item);

    void agreedOrRefuseSuccess(String msg);

    void deleteSuccess(String msg);

    void improperSuccess(FriendDetailedInfo item);
}
