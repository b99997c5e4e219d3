/*
 * Holds the article id and friend name used to search for share friends; both are left at their
 * defaults until their setters are called.
 */
package com.xh.common.http.bean;

public class SearchShareFriendBean {

    long articleId;
    String friendName;

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        try {
            this.friendName = friendName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
