package com.xh.reader.my.bean;

public class GetCommentListReqBean {
    private int page;
    private int size;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
