/*
 * Holds one long friendId, set by the constructor or setOtherUserId and read back by
 * getOtherUserId, so the accessor names differ from the field name.
 */
package com.xh.reader.my.bean;

public class GetOtherFriendInfoReqBean {
    private long friendId;

    public GetOtherFriendInfoReqBean(long id) {
        friendId = id;
    }

    public GetOtherFriendInfoReqBean() {
    }

    public long getOtherUserId() {
        return friendId;
    }

    public void setOtherUserId(long otherUserId) {
        this.friendId = otherUserId;
    }
}
