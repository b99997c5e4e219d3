/*
 * Holds the parameters of a thank-reminder request: a long lastDate plus int page and pageSize
 * values.
 */
package com.xh.reader.my.bean;

public class RequestToThankRemindBean {

    long lastDate;
    int page;
    int pageSize;

    /**
     * Leaves all three fields at 0.
     */
    public RequestToThankRemindBean() {
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Takes arguments in the order lastDate, page, pageSize. page and pageSize are both int, so
     * swapping them still compiles.
     */
    public RequestToThankRemindBean(long lastDate, int page, int pageSize) {
        this.lastDate = lastDate;
        this.page = page;
        this.pageSize = pageSize;
    }

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
