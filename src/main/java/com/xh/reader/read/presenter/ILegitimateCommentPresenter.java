package com.xh.reader.read.presenter;

import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.xhcore.common.base.IBasePresenter;

/**
 * 合理的评论-Presenter
 */

public interface ILegitimateCommentPresenter extends IBasePresenter {
    /**
     * 一次性加载所有评论
     * @param articleId 文章ID
     */
    void loadComments(int articleId);

    /**
     * 刷新所有评论
     */
    void reFreshComments(boolean isShowLoadingDialog);

    /**
     * 操作评论
     *
     * @param articleCommentDTO
     */
    void operateComment(final ArticleCommentDTO articleCommentDTO);

    /**
     * 点赞/取消点赞评论功能
     * @param articleCommentDTO
     * @param viewId
     */
    void fabulousComment(final ArticleCommentDTO articleCommentDTO, final int viewId);
}
