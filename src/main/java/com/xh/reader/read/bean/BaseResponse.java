/*
 * Holds a failed request's code, message and an optional nested errors object, each with a getter
 * and setter. Fields stay 0 or null until set, so getErrors may return null.
 */
package com.xh.reader.read.bean;

/**
 * The error body the server sends with a failed request.
 */
public class BaseResponse {
    /**
     * A long, so codes wider than the int range fit.
     */
    private long code;
    private String msg;
    private CommentErrorsResponse errors;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CommentErrorsResponse getErrors() {
        return errors;
    }

    public void setErrors(CommentErrorsResponse errors) {
        this.errors = errors;
    }
}
