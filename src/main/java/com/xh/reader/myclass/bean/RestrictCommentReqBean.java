/*
 * Carries one user id, set once through the constructor and never reassigned.
 */
package com.xh.reader.myclass.bean;

public class RestrictCommentReqBean {
    private long userId;

    public RestrictCommentReqBean(long userId) {
        this.userId = userId;
    }
}
