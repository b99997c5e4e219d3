/*
 * View contract handed a list of FriendListBean items together with an int type chosen by the
 * caller.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.FriendListBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IAssociatedListView extends IBaseView {
    void setData(int type, List<FriendListBean> friends);
}
