/*
 * Setter-only query: a user name with a page number and page size.
 */
package com.xh.common.http.bean;

public class SearchRequestBean {
    private String userName;
    private int page;
    private int size;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
