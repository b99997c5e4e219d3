/*
 * View contract for MyCommentBean lists that also lets callers read back its current list and
 * student id. It can toggle improper tips, signal an empty result and set up its view.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.MyCommentBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IMyImproperCommentView extends IBaseView {
    void loadMore(List<MyCommentBean> listData);

    void refreshData();

    void setImproperCommentList(List<MyCommentBean> listData);

    void loadNoData();

    List<MyCommentBean> getDataList();

    long getStudentId();

    void updateImproperTips(boolean isShown);

    void setView();
}
