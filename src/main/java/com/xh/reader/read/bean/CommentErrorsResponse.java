package com.xh.reader.read.bean;

import java.util.List;

/**
 * Why a comment was refused; field lists the offending words.
 */
public class CommentErrorsResponse {
    private String msg;
    private List<String> field;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getField() {
        return field;
    }

    public void setField(List<String> field) {
        this.field = field;
    }
}
