/*
 * View contract for a screen showing an article's comments. It has setup hooks for the header,
 * list and title, and success and failure callbacks for loading comment lists. It also covers
 * deleting a comment, showing and dismissing a comment input dialog, and receiving the article's
 * ArticleInformation.
 */
package com.xh.reader.read.ui;

import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface ICommentShowView extends IBaseView {


    void initHeaderWidget();

    void initRecycleView();

    void setTitleText();

    void loadCommentListFailure(String message);

    void loadCommentListSuccess(ArticleCommentListResponse commentListResponse);

    void showInputCommentDialog();

    void dismissInputCommentDialog();

    void reLoadComment();

    void setShareBtn(int articleType);

    void highLightBadComment();

    void setArticleInformation(ArticleInformation information);

    void loadCommentListSuccessUpdateUI(ArticleCommentListResponse response);

    /**
     * The success callback gets both the id and the removed comment object, while
     * deleteCommentFail gets only the id.
     */
    void deleteCommentSuccess(String id, ArticleCommentDTO deleteComment);

    void deleteCommentFail(String id);

    void loadImproperCommentListSuccess(List<ArticleInfoDTO> response);
}
