/*
 * Filled only through setters, since it has no constructor taking values. type is the one field
 * that can be read back. Each field stays 0 or null until its setter runs.
 */
package com.xh.reader.read.bean;

/**
 * Query of a page of improper (shielded) comments.
 */
public class LoadImproperPagerBean {
    private long userId;
    private int schoolId;
    private String type;
    private int page;
    private int size;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
