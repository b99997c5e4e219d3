/*
 * Setter-only search query: user id, title text, search type and paging.
 */
package com.xh.common.http.requests;

/**
 * Article title search.
 */
public class SearchRequest {
    private int userId;
    private String title;
    /**
     * A plain int; this class defines no values for it.
     */
    private int type;
    private int pageNumer;
    private int pageSize;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPageNumer(int pageNumer) {
        this.pageNumer = pageNumer;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
