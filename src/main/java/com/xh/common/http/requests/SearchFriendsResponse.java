/*
 * Friend-search reply: an int status plus a list of FriendListBean matches. It is filled by the
 * no-argument constructor and setters, or all at once by the two-argument one.
 */
package com.xh.common.http.requests;

import com.xh.reader.my.bean.FriendListBean;

import java.util.List;

public class SearchFriendsResponse {


    /**
     * Both fields have package access, so same-package code can read them without the getters.
     */
    int requestStatus ;
    List<FriendListBean> userSearchFriendDTOS;

    public SearchFriendsResponse() {
    }

    public SearchFriendsResponse(int requestStatus, List<FriendListBean> userSearchFriendDTOS) {

        this.requestStatus = requestStatus;
        this.userSearchFriendDTOS = userSearchFriendDTOS;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public List<FriendListBean> getUserSearchFriendDTOS() {
        return userSearchFriendDTOS;
    }

    public void setUserSearchFriendDTOS(List<FriendListBean> userSearchFriendDTOS) {
        this.userSearchFriendDTOS = userSearchFriendDTOS;
    }

}
