/*
 * Wraps one ShareFriendDTO. The constructor requires it, the setter can swap it afterwards, and
 * the getter returns whatever was stored last.
 */
package com.xh.common.event;

import com.xh.reader.read.bean.ShareFriendDTO;

/**
 * 分享文章单项选择
 */
public class SelectRadio {
    ShareFriendDTO readFriendInfomation;

    public SelectRadio(ShareFriendDTO readFriendInfomation) {
        this.readFriendInfomation = readFriendInfomation;
    }

    public ShareFriendDTO getReadFriendInfomation() {
        return readFriendInfomation;
    }

    public void setReadFriendInfomation(ShareFriendDTO readFriendInfomation) {
        this.readFriendInfomation = readFriendInfomation;
    }
}
