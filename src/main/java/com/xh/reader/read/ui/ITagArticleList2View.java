/*
 * View contract for a tag article list. It is handed the AutoLoadRecyclerView to redraw, receives
 * first and further pages of ArticleInfoDTO, and is told when no more pages exist or when to
 * finish.
 */
package com.xh.reader.read.ui;

import com.mrw.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface ITagArticleList2View extends IBaseView {
    void refreshPage(AutoLoadRecyclerView listRecycleView);

    void refreshData(List<ArticleInfoDTO> article);

    void refreshAddDate(List<ArticleInfoDTO> article);

    void loadNoMore();

    void finishNow();
}
