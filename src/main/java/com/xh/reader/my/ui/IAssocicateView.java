/*
 * View contract handed a list of FriendListBean items through its single setData method.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.FriendListBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IAssocicateView extends IBaseView {
    void setData(List<FriendListBean> data);
}
