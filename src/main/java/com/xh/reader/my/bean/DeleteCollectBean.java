/*
 * Holds an article id and an int token. The one-argument constructor sets only the id, and
 * setToken returns this so the token can be chained onto construction.
 */
package com.xh.reader.my.bean;

public class DeleteCollectBean {
    private int articleId;
    private int token;

    public DeleteCollectBean(int id) {
        articleId = id;
    }

    public DeleteCollectBean() {
    }

    public int getArticleId() {
        return articleId;
    }

    public int getToken() {
        return token;
    }

    public DeleteCollectBean setToken(int token) {
        this.token = token;
        return this;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }
}
