/*
 * Presenter that binds an IAddReadFriendView through XhBasePresenter and fulfils
 * IAddReadFriendPresenter, exposing addFriend for the view.
 */
package com.xh.reader.read.presenter.impl;

import com.xh.reader.read.presenter.IAddReadFriendPresenter;
import com.xh.reader.read.ui.IAddReadFriendView;
import com.xh.xhcore.common.base.XhBasePresenter;

public class AddReadFriendPresenter extends XhBasePresenter<IAddReadFriendView> implements IAddReadFriendPresenter {
    public void addFriend(String s) {

    }
}
