/*
 * Pairs a list of FriendListBean entries with an int requestStatus, both filled by the
 * two-argument constructor or by setters.
 */
package com.xh.reader.my.bean;

import java.util.List;

public class AssocicateResponse {
    /**
     * Keeps the given list reference as is; a null list stays null, and getUserDTOS then returns
     * null.
     */
    public AssocicateResponse(List<FriendListBean> userDTOS, int requestStatus) {
        this.userDTOS = userDTOS;
        this.requestStatus = requestStatus;
    }

    public AssocicateResponse() {
    }

    List<FriendListBean> userDTOS;
    int requestStatus;

    public List<FriendListBean> getUserDTOS() {
        return userDTOS;
    }

    public void setUserDTOS(List<FriendListBean> userDTOS) {
        this.userDTOS = userDTOS;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }
}
