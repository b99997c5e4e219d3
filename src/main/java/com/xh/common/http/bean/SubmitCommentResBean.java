/*
 * Holds a comment submission result: a long code, a message and a CommentErrorsResponse of errors.
 * The fields are declared between the accessors, and both an empty and an all-arguments
 * constructor exist.
 */
package com.xh.common.http.bean;

import com.xh.reader.read.bean.CommentErrorsResponse;

public class SubmitCommentResBean {

    String msg;

    public SubmitCommentResBean() {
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

    CommentErrorsResponse errors;
    long code;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    /**
     * Parameter order is code, msg, errors, which differs from the order the fields are declared
     * in.
     */
    public SubmitCommentResBean(long code, String msg, CommentErrorsResponse errors) {
        this.code = code;
        this.msg = msg;
        this.errors = errors;
    }

}
