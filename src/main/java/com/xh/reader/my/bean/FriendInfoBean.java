/*
 * Wraps a FriendListBean with a sort key that CommonUtil.hanZiToPinyin returns for its user name,
 * and orders wrappers by comparing those keys as strings.
 */
package com.xh.reader.my.bean;

import com.xh.common.util.CommonUtil;

public class FriendInfoBean implements Comparable<FriendInfoBean> {
    /**
     * The key is read once here, so a later setUserName on the wrapped bean or a call to
     * setGetFriendInfo leaves pinyin unchanged.
     */
    public FriendInfoBean(FriendListBean getFriendInfo) {
        this.mFriendListBean = getFriendInfo;
        pinyin = CommonUtil.hanZiToPinyin(this.mFriendListBean.getUserName());
    }

    private FriendListBean mFriendListBean;
    private String pinyin;

    public FriendInfoBean() {

    }

    public FriendListBean getGetFriendInfo() {
        return mFriendListBean;
    }

    public void setGetFriendInfo(FriendListBean getFriendInfo) {
        this.mFriendListBean = getFriendInfo;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Case-sensitive String comparison, e.g. "abc" sorts before "abd". A null key on either side,
     * as left by the no-arg constructor, throws NullPointerException.
     */
    @Override
    public int compareTo(FriendInfoBean o) {
        return pinyin.compareTo(o.getPinyin());
    }

}
