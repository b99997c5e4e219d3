/*
 * Parameters for a paged article list filtered by tag and user; every setter returns this for
 * chaining, and fields not set keep their default of 0.
 */
package com.xh.common.http.bean;

public class GetSerialArticleListReqBean {
    private int tagId;
    private int page;
    private int size;
    private int userId;

    public int getUserId() {
        return userId;
    }

    /**
     * Returns this rather than void, so the four setters in this class can be chained in any
     * order.
     */
    public GetSerialArticleListReqBean setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getTagId() {
        return tagId;
    }

    public GetSerialArticleListReqBean setTagId(int tagId) {
        this.tagId = tagId;
        return this;
    }

    public int getPage() {
        return page;
    }

    public GetSerialArticleListReqBean setPage(int page) {
        this.page = page;
        return this;
    }

    public int getSize() {
        return size;
    }

    public GetSerialArticleListReqBean setSize(int size) {
        this.size = size;
        return this;
    }
}
