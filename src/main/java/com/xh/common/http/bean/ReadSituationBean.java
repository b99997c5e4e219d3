/*
 * Paging parameters only: which page and how many entries per page.
 */
package com.xh.common.http.bean;

public class ReadSituationBean {
    private int page;
    private int size;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
