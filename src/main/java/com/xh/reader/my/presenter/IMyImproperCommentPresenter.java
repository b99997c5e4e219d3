/*
 * Presenter contract that loads the user's own flagged comments, optionally as more, and that
 * deletes or restores a MyCommentBean and opens an article.
 */
package com.xh.reader.my.presenter;

import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.xhcore.common.base.IBasePresenter;

public interface IMyImproperCommentPresenter extends IBasePresenter {
    void loadMyImproperComment(boolean isLoadMore);
    void deleteMyComment(MyCommentBean improper);
    void recoveryComment(MyCommentBean item);
    void jump2ReadPicturePage(final ArticleBean articleBean);
}
