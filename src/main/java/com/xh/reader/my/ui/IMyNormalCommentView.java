/*
 * View contract for MyCommentBean lists that exposes its current list and accepts load-more tip
 * text. Its success callback carries the affected comment.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.MyCommentBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IMyNormalCommentView extends IBaseView {
    void refreshData();

    void setImproperCommentList(List<MyCommentBean> data);

    void loadNoneData();

    List<MyCommentBean> getDataList();

    void setLoadMoreTips(String first);

    void fabulousSuccess(MyCommentBean myComment);

}
