/*
 * Mutable pair of a View and a FriendDetailedInfo, filled through the two-argument constructor or
 * the setters.
 */
package com.xh.common.event;

import android.view.View;

import com.xh.reader.my.bean.FriendDetailedInfo;

/**
 * 未读好友点赞的事件
 */
public class NotReadFriendFabulousEvent {
    View rootView;
    FriendDetailedInfo friendDetailedInfo;

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public FriendDetailedInfo getFriendDetailedInfo() {
        return friendDetailedInfo;
    }

    public void setFriendDetailedInfo(FriendDetailedInfo friendDetailedInfo) {
        this.friendDetailedInfo = friendDetailedInfo;
    }

    /**
     * Both fields stay null until the setters run.
     */
    public NotReadFriendFabulousEvent() {
    }

    /**
     * Takes the view first, unlike FriendFabulousEvent, whose constructor takes the info first.
     */
    public NotReadFriendFabulousEvent(View rootView, FriendDetailedInfo friendDetailedInfo) {
        this.rootView = rootView;
        this.friendDetailedInfo = friendDetailedInfo;
    }
}
