/*
 * View contract for ArticleInfoDTO lists with showView and loadMoreData, plus a refresh-layout
 * change driven by whether the items are empty.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IShareListView extends IBaseView {
    void showView(List<ArticleInfoDTO> data);

    void loadMoreData(List<ArticleInfoDTO> listData);

    void changeRefreshLayout(boolean isItemEmpty);
}
