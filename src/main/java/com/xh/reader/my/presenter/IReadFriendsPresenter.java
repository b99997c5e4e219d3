/*
 * Presenter contract that fetches the friend list, deletes a friend at a list position and
 * searches by text.
 */
package com.xh.reader.my.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IReadFriendsPresenter extends IBasePresenter{

    void exeGetFriendListNet();
    void deleteReadFriend(int friendId,int position);
    void search(String s);
}
