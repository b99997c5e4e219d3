/*
 * View contract for a share-detail list. It is handed a ShareDetailAdapter, can show or hide a
 * date view, and receives SharedDetailBean pages for refresh or load-more.
 */
package com.xh.reader.read.ui;

import com.xh.reader.read.adapter.ShareDetailAdapter;
import com.xh.reader.read.bean.SharedDetailBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IShareDetailView extends IBaseView {

    void refreshPage(ShareDetailAdapter shareDetailAdapter);

    void hideDateView();

    void showDateView();

    void loadMoreData(List<SharedDetailBean> sharedDetailBeans);

    void refreshData(List<SharedDetailBean> sharedDetailBeans);
}
