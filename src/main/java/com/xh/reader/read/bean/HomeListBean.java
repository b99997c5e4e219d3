/*
 * Carries a user id, page and size. The no-arg constructor leaves all three at 0. Only userId and
 * page have setters, so size can be set only through the three-argument constructor.
 */
package com.xh.reader.read.bean;

public class HomeListBean {
    private long userId;
    private int page;
    private int size;

    public HomeListBean() {
    }

    public HomeListBean(long userId, int page, int size) {
        this.userId = userId;
        this.page = page;
        this.size = size;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
