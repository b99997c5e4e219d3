/*
 * Binds IMineCommentView to the base presenter and adds no members of its own.
 */
package com.xh.reader.my.presenter.impl;

import com.xh.reader.my.presenter.IMineCommentPresenter;
import com.xh.reader.my.ui.IMineCommentView;
import com.xh.xhcore.common.base.XhBasePresenter;

public class MineCommentPresenter extends XhBasePresenter<IMineCommentView> implements IMineCommentPresenter {

}
