/*
 * Presenter contract that loads a paged comment list by type and opens an article; deletion is
 * split into a dialog step and the delete itself, both carrying a comment id and a list position.
 */
package com.xh.reader.my.presenter;

import android.content.Context;

import com.xh.reader.read.bean.ArticleBean;
import com.xh.xhcore.common.base.IBasePresenter;

public interface IMyCommentPresenter extends IBasePresenter {

    void getCommentList(int page,int size,int type);
    void showDeleteCommentDialog(Context context, final int commentId, final int position);
    void deleteComment(int commentId,int position);
    void onDestroy();
    void jump2ReadPicturePage(final ArticleBean articleBean);
}
