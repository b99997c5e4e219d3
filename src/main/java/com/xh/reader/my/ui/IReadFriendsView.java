/*
 * View contract that takes FriendListAZBean lists through two setters, a red-point count, and a
 * delete-success callback carrying a list position.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.FriendListAZBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IReadFriendsView extends IBaseView {

    void setDatas(List<FriendListAZBean> datas);

    void setDatas2(List<FriendListAZBean> datas);

    void refreshNewFriendRedPoint(int number);

    void onDeleteSuccess(int position);
}
