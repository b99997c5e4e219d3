/*
 * View contract for MessageNoticeBean lists: a total number, plus loadData and loadMoreData entry
 * points.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.MessageNoticeBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IMyTimeRemindView extends IBaseView {
    void setTotalNum(int totalNum);

    void loadData(List<MessageNoticeBean> listData);

    void loadMoreData(List<MessageNoticeBean> listData);

}
