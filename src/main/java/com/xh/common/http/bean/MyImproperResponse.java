/*
 * Holds a list of MyCommentBean items and two comment counters, shaped like ImproperResponse but
 * with a different item type. It can be built empty and filled through setters or created with all
 * three values.
 */
package com.xh.common.http.bean;

import com.xh.reader.my.bean.MyCommentBean;

import java.util.List;

public class MyImproperResponse {

    List<MyCommentBean> data;
    int commentsTotal;
    int commentsBad;

    public MyImproperResponse() {
    }

    public List<MyCommentBean> getData() {
        return data;
    }

    public void setData(List<MyCommentBean> data) {
        this.data = data;
    }

    public int getCommentsTotal() {
        return commentsTotal;
    }

    public void setCommentsTotal(int commentsTotal) {
        this.commentsTotal = commentsTotal;
    }

    public int getCommentsBad() {
        return commentsBad;
    }

    public void setCommentsBad(int commentsBad) {
        this.commentsBad = commentsBad;
    }

    /**
     * Keeps the given list reference and both counts as they are passed.
     */
    public MyImproperResponse(List<MyCommentBean> data, int commentsTotal, int commentsBad) {
        this.data = data;
        this.commentsTotal = commentsTotal;
        this.commentsBad = commentsBad;
    }
}
