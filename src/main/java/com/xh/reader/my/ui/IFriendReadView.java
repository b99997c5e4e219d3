/*
 * View contract handed a FriendDetailedInfo list with a request type and user id, plus per-item
 * success callbacks for the fabulous and improper actions.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IFriendReadView extends IBaseView {
    void setData(List<FriendDetailedInfo> data, int requestType, long userId);

    void fabulousSuccess(FriendDetailedInfo item);

    void improperSuccess(FriendDetailedInfo item);
}
