package com.xh.reader.bean.daobean;

/**
 * Wrapper that stores a value under "data" as JSON.
 */
public class JsonData<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
