package com.xh.common.http.bean;

/**
 * The user's id; for marking or restoring a comment also the user's (encoded) name and the action
 * type.
 */
public class TeacherImproperCommentRequestBean {
    private String userId;
    private String userName;
    private int actionType;

    public TeacherImproperCommentRequestBean(String userId) {
        this.userId = userId;
    }

    public TeacherImproperCommentRequestBean(String userId, String userName, int actionType) {
        this.userId = userId;
        this.userName = userName;
        this.actionType = actionType;
    }
}
