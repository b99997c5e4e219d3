/*
 * Pairs a list of FriendListBean entries, userSearchFriendDTOS, with an int requestStatus; both
 * can be set through the two-argument constructor or the void setters.
 */
package com.xh.reader.my.bean;

import java.util.List;

public class FriendListResponse {
    /**
     * These are package-access fields. The list is kept by reference and is null when the no-arg
     * constructor is used and no setter runs.
     */
    List<FriendListBean> userSearchFriendDTOS;
    int requestStatus;

    public FriendListResponse() {
    }

    public List<FriendListBean> getUserSearchFriendDTOS() {
        return userSearchFriendDTOS;
    }

    public void setUserSearchFriendDTOS(List<FriendListBean> userSearchFriendDTOS) {
        this.userSearchFriendDTOS = userSearchFriendDTOS;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public FriendListResponse(List<FriendListBean> userSearchFriendDTOS, int requestStatus) {
        this.userSearchFriendDTOS = userSearchFriendDTOS;
        this.requestStatus = requestStatus;
    }
}
