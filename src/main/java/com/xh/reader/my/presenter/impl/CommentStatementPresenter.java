package com.xh.reader.my.presenter.impl;

import com.xh.reader.my.presenter.ICommentStatementPresenter;
import com.xh.reader.my.ui.ICommentStatementView;
import com.xh.xhcore.common.base.XhBasePresenter;

/**
 * 描述：评论声明的Presenter
 */

public class CommentStatementPresenter extends XhBasePresenter<ICommentStatementView> implements ICommentStatementPresenter {
}
