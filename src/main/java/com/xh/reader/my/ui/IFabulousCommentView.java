/*
 * View contract for FabulousCommentBean lists: a total count, plus separate loadData and
 * loadMoreData entry points for items.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.FabulousCommentBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IFabulousCommentView extends IBaseView {
    void setTotalData(int totalNum);

    void loadData(List<FabulousCommentBean> data);

    void loadMoreData(List<FabulousCommentBean> listData);
}
