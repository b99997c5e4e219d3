/*
 * Same structure as FriendFabulousEvent: a FriendDetailedInfo and a View, both mutable and each
 * accessible on its own.
 */
package com.xh.common.event;

import android.view.View;

import com.xh.reader.my.bean.FriendDetailedInfo;

/**
 * 点击好友点赞的事件
 */
public class OnClickFriendFabulousEvent {
    /**
     * Both default to null, which is what the empty constructor leaves in place.
     */
    FriendDetailedInfo friendDetailedInfo = null;
    View rootView = null;

    public OnClickFriendFabulousEvent() {
    }

    /**
     * Info first, view second; each reference is stored as given.
     */
    public OnClickFriendFabulousEvent(FriendDetailedInfo friendDetailedInfo, View rootView) {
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
