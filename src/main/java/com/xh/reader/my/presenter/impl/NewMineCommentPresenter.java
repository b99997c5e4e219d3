/*
 * Ties an INewMineCommentView to XhBasePresenter; it declares no fields, requests or logic of its
 * own.
 */
package com.xh.reader.my.presenter.impl;

import com.xh.reader.my.presenter.INewMineCommentPresenter;
import com.xh.reader.my.ui.INewMineCommentView;
import com.xh.xhcore.common.base.XhBasePresenter;

/**
 * Tips:我的评论列表
 */

public class NewMineCommentPresenter extends XhBasePresenter<INewMineCommentView> implements INewMineCommentPresenter {

    public NewMineCommentPresenter() {

    }
}
