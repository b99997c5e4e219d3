/*
 * Pairs a column id with that column's article list held as one JSON string; the bean neither
 * parses nor checks the string.
 */
package com.xh.common.http.bean;

/**
 * The cached article list of one column, kept as JSON text.
 */
public class XHCacheNewsListBean {
    private int columnId;
    private String newsContentJsonString;

    /**
     * The only constructor needs both values, and the setters can replace them later.
     */
    public XHCacheNewsListBean(int columnId, String newsContentJsonString) {
        this.columnId = columnId;
        this.newsContentJsonString = newsContentJsonString;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getNewsContentJsonString() {
        return newsContentJsonString;
    }

    public void setNewsContentJsonString(String newsContentJsonString) {
        this.newsContentJsonString = newsContentJsonString;
    }
}
