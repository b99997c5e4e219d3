/*
 * Carries an optional ShareFriendDTO and an isClear flag that starts false. Only setClear changes
 * the flag, whichever constructor ran.
 */
package com.xh.common.event;

import com.xh.reader.read.bean.ShareFriendDTO;

/**
 * 分享文章好友选择确认的事件
 */
public class SelectConfirmEvent {
    boolean isClear = false;
    ShareFriendDTO readFriendInfomation;

    /**
     * Leaves readFriendInfomation null and isClear false.
     */
    public SelectConfirmEvent() {
    }

    public SelectConfirmEvent(ShareFriendDTO readFriendInfomation) {
        this.readFriendInfomation = readFriendInfomation;
    }

    public boolean isClear() {
        return isClear;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public ShareFriendDTO getReadFriendInfomation() {
        return readFriendInfomation;
    }

    public void setReadFriendInfomation(ShareFriendDTO readFriendInfomation) {
        this.readFriendInfomation = readFriendInfomation;
    }
}
