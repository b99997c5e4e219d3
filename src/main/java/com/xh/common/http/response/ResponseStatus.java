/*
 * Response status: a numeric code, a message and one field error, all with getters only.
 */
package com.xh.common.http.response;

public class ResponseStatus {
    private int code;
    private String msg;
    private FieldError errors;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public FieldError getErrors() {
        return errors;
    }
}
