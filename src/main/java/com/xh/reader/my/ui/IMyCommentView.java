/*
 * View contract that is handed a MyCommentBean list or asked to refresh.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.MyCommentBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IMyCommentView extends IBaseView {
    void setData(List<MyCommentBean> listData);

    void refreshData();
}
