/*
 * View contract for an article reading screen. isArticleText is its only query; every other member
 * is a void callback. These callbacks show or hide a column and open or dismiss the comment input,
 * thank, net and menu dialogs. They also report collect status, comment count, operation
 * permission, read time and the loaded ArticleInformation.
 */
package com.xh.reader.read.ui;

import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.xhcore.common.base.IBaseView;

public interface IReadPictureModelView extends IBaseView {

    boolean isArticleText();

    void showColumn();

    void hideColumn();
    void outRead();

    void refreshCollectStatus(ArticleInformation articleInformation);

    void showInputCommentDialog();

    void dismissInputCommentDialog();

    void loadOperationPermission(ArticleInformation articleInformation );

    void isCanInputComment(boolean b);

    void highLightBadComment();

    void showCommentNum(int commentNum);

    void showToThankDialog();

    void showNetDialog();

    void showMenuDialog();

    void dismissNetDialog();

    void dismissMenuDialog();

    void initInputCommentContent();

    void setFontSize();

    void updateTime(UserAlreadyReadTimerResponse response);

    void dismissToThankDialog();

    void loadArticleInformationSuccess(ArticleInformation result);
}
