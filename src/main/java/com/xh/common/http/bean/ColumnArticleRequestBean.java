package com.xh.common.http.bean;

/**
 * Query of one column's article page; type is "DOWN" for the first page and "UP" for later ones.
 */
public class ColumnArticleRequestBean {
    private int page;
    private int pageSize;
    private String type;
    private int learnStage;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLearnStage(int learnStage) {
        this.learnStage = learnStage;
    }
}
