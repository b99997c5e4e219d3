/*
 * Wraps the list of FriendListBean search results under the name userSearchFriendDTOS. The list is
 * stored by reference as given, by either the setter or the one-argument constructor.
 */
package com.xh.reader.my.bean;

import java.util.List;

public class SearchReadFriendResponse {
    List<FriendListBean> userSearchFriendDTOS;


    public List<FriendListBean> getUserSearchFriendDTOS() {
        return userSearchFriendDTOS;
    }

    public void setUserSearchFriendDTOS(List<FriendListBean> userSearchFriendDTOS) {
        this.userSearchFriendDTOS = userSearchFriendDTOS;
    }

    public SearchReadFriendResponse() {
    }

    public SearchReadFriendResponse(List<FriendListBean> userSearchFriendDTOS) {
        this.userSearchFriendDTOS = userSearchFriendDTOS;

    }
}
