/*
 * View contract for GetThankMessageBean lists: a total count plus two list entry points,
 * setMessageList and loadMoreData.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.GetThankMessageBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IMessageView extends IBaseView {
    void setTotalNum(int totalNum);

    void setMessageList(List<GetThankMessageBean> data);

    void loadMoreData(List<GetThankMessageBean> listData);
}
