/*
 * Both fields are only written through setters. Nothing here reads them back, and they stay 0 and
 * null until set.
 */
package com.xh.reader.read.bean;

/**
 * The article the user stopped reading.
 */
public class UserLeaveReadBean {
    private int articleid;
    private String articleTitle;

    public void setArticleid(int articleid) {
        this.articleid = articleid;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }
}
