/*
 * Holds the user id, as a long, for a new article information request; it is 0 until set.
 */
package com.xh.common.http.bean;

public class RequestNewArticleInformationBean {

    long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
