package com.xh.common.http.response;

/**
 * An error of a request field.
 */
public class FieldError {
    private String field;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
