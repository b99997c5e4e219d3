/*
 * View contract for paged article results: refreshData delivers a first page and loadMore a
 * further one.
 */
package com.xh.reader.read.ui;

import com.xh.reader.bean.daobean.ArticleDTO;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface ISearchArticleView extends IBaseView {

    void refreshData(List<ArticleDTO> response);

    void loadMore(List<ArticleDTO> response);
}
