/*
 * Pairs a FriendListBean with the string key that CommonUtil.hanZiToPinyin returns for its user
 * name, and orders pairs by String comparison of those keys.
 */
package com.xh.reader.my.bean;

import com.xh.common.util.CommonUtil;

public class FriendListAZBean implements Comparable<FriendListAZBean> {
    public FriendListAZBean(FriendListBean getFriendInfo) {
        this.dto = getFriendInfo;
        pinyin = CommonUtil.hanZiToPinyin(this.dto.getUserName());
    }

    FriendListBean dto;
    String pinyin;

    /**
     * Leaves dto and pinyin null. setPinyin must run before compareTo, which throws
     * NullPointerException on a null key.
     */
    public FriendListAZBean() {
    }

    public FriendListBean getDto() {
        return dto;
    }

    public void setDto(FriendListBean dto) {
        this.dto = dto;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public int compareTo(FriendListAZBean o) {
        return pinyin.compareTo(o.getPinyin());
    }
}
