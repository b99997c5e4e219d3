/*
 * Presenter contract that loads the user's own normal comments, optionally as more, and that likes
 * or deletes a MyCommentBean and opens an article.
 */
package com.xh.reader.my.presenter;

import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.xhcore.common.base.IBasePresenter;

public interface IMyNormalCommentPresenter extends IBasePresenter {
    void loadMyNormalCommentList(boolean isLoadMore);
    void fabulousComment(MyCommentBean item);
    void deleteMyComment(MyCommentBean item);
    void jump2ReadPicturePage(final ArticleBean articleBean);
}
