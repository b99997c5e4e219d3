/*
 * Holds one page of ArticleCommentDTO items together with two comment counters. It can be created
 * empty and filled through setters, or built with all three values at once; the list is kept as
 * the reference passed in.
 */
package com.xh.common.http.bean;

import com.xh.reader.read.bean.ArticleCommentDTO;

import java.util.List;

public class ImproperResponse {

    List<ArticleCommentDTO> data;
    int commentsTotal;
    int commentsBad;

    public ImproperResponse() {
    }

    public List<ArticleCommentDTO> getData() {
        return data;
    }

    public void setData(List<ArticleCommentDTO> data) {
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
     * Stores the caller's list reference as is, together with the two counts.
     */
    public ImproperResponse(List<ArticleCommentDTO> data, int commentsTotal, int commentsBad) {
        this.data = data;
        this.commentsTotal = commentsTotal;
        this.commentsBad = commentsBad;
    }
}
