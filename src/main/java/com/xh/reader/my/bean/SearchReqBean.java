/*
 * Carries one search string stored in the userName field but exposed as the content property, so
 * getContent and setContent read and write userName.
 */
package com.xh.reader.my.bean;

public class SearchReqBean {
    private String userName;

    public SearchReqBean(String content) {
        this.userName = content;
    }

    public SearchReqBean() {
    }

    public String getContent() {
        return userName;
    }

    public void setContent(String content) {
        this.userName = content;
    }
}
