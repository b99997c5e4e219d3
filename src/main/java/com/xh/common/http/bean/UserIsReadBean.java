/*
 * Pairs a user id and an article id with a read flag. It is built either whole through the
 * three-argument constructor or empty and then filled by setters.
 */
package com.xh.common.http.bean;

public class UserIsReadBean {

    private String userId;
    private long articeId;
    /**
     * isReaded has package access, so classes in this package can reach it without the accessor.
     */
    boolean isReaded;

    public UserIsReadBean(String userId, long articeId, boolean isReaded) {
        this.userId = userId;
        this.articeId = articeId;
        this.isReaded = isReaded;
    }

    public UserIsReadBean() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getArticeId() {
        return articeId;
    }

    public void setArticeId(long articeId) {
        this.articeId = articeId;
    }

    public boolean getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }
}
