/*
 * View contract that takes MessageNotice lists through refreshData and loadMore.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.MessageNotice;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface INewMessageNoticeView extends IBaseView {
    void refreshData(List<MessageNotice> data);

    void loadMore(List<MessageNotice> data);
}
