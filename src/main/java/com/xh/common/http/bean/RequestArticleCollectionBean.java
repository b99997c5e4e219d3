/*
 * An article id and a user name, each with a getter and setter and no validation.
 */
package com.xh.common.http.bean;

public class RequestArticleCollectionBean {
    private int articleId;
    private String userName;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
