/*
 * View contract for a paged comment list. It has a first-page callback and a loadMore callback,
 * access to the held items through getDataList, and a callback once a comment is recovered.
 */
package com.xh.reader.read.ui;

import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IImproperCommentView extends IBaseView {

    void loadImproperCommentSuccess(List<ArticleCommentDTO> response);

    void loadMore(List<ArticleCommentDTO> response);

    void setResponse(ArticleCommentListResponse mLegitimateCommentList);

    List<ArticleCommentDTO> getDataList();

    void recoverCommentSuccess(ArticleCommentDTO articleCommentDTO);
}
