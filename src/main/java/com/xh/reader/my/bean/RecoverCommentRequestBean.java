package com.xh.reader.my.bean;

public class RecoverCommentRequestBean {
    private int actionType;
    private long userId;
    private String userName;

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
