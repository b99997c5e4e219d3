/*
 * Wraps a single string id, set by the constructor or setId and read by getId.
 */
package com.xh.reader.bean.daobean;

public class ReadHistory {
    private String id;

    public ReadHistory(String id) {
        this.id = id;
    }

    public ReadHistory() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
