/*
 * Bundles a FriendDetailedInfo with a View in one mutable object; each field can be read and
 * replaced on its own.
 */
package com.xh.common.event;

import android.view.View;

import com.xh.reader.my.bean.FriendDetailedInfo;

/**
 * 好友点赞数据的处理
 */
public class FriendFabulousEvent {
    /**
     * These explicit null initializers match the defaults, so the no-argument constructor leaves
     * both fields null.
     */
    FriendDetailedInfo friendDetailedInfo = null;
    View rootView = null;

    public FriendFabulousEvent() {
    }

    /**
     * Takes the data first and the view second, the reverse of the NotReadFriendFabulousEvent
     * constructor.
     */
    public FriendFabulousEvent(FriendDetailedInfo friendDetailedInfo, View rootView) {
        this.friendDetailedInfo = friendDetailedInfo;
        this.rootView = rootView;
    }

    public FriendDetailedInfo getFriendDetailedInfo() {
        return friendDetailedInfo;
    }

    public void setFriendDetailedInfo(FriendDetailedInfo friendDetailedInfo) {
        this.friendDetailedInfo = friendDetailedInfo;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
