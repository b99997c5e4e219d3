/*
 * View contract for a paged comment list with the same loading methods as IImproperCommentView. It
 * adds fabulousSuccess, which carries a comment and its list position, plus callbacks after
 * marking a comment improper, after deleting, and for setting load info.
 */
package com.xh.reader.read.ui;

import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface ILegitimateCommentView extends IBaseView {

    void loadLegitimateCommentSuccess(List<ArticleCommentDTO> response);

    void loadMore(List<ArticleCommentDTO> response);

    void setResponse(ArticleCommentListResponse mLegitimateCommentList);

    List<ArticleCommentDTO> getDataList();

    void fabulousSuccess(ArticleCommentDTO dto, int position);

    void improperCommentSuccess(ArticleCommentDTO dto);

    void deleteSuccess();

    void setLoadInfo();
}
