/*
 * Setter-only paging query: a lastDate long with the page number and page size.
 */
package com.xh.common.http.requests;

public class MessageNoitceRes {
    private long lastDate;
    private int page;
    private int pageSize;

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
