/*
 * A user name, an article id and the text content, each with a getter and setter.
 */
package com.xh.common.http.bean;

public class ToThankBean {
    private String userName;
    private int articleId;
    private String content;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
