/*
 * Pairs a clicked View with its ArticleCommentDTO. The only constructor takes both arguments, so
 * they are supplied together, though the setters can replace either one later.
 */
package com.xh.common.event;

import android.view.View;

import com.xh.reader.read.bean.ArticleCommentDTO;

/**
 * 点击文章评论内容的点赞处理，传递数据
 */
public class OnClickFabulousEvent {
    ArticleCommentDTO commentInformation;
    View fabulousView;

    /**
     * The comment data comes first and the view second, matching the field order.
     */
    public OnClickFabulousEvent(ArticleCommentDTO commentInformation, View fabulousView) {
        this.commentInformation = commentInformation;
        this.fabulousView = fabulousView;
    }

    public View getFabulousView() {
        return fabulousView;
    }

    public void setFabulousView(View fabulousView) {
        this.fabulousView = fabulousView;
    }

    public ArticleCommentDTO getCommentInformation() {
        return commentInformation;
    }

    public void setCommentInformation(ArticleCommentDTO commentInformation) {
        this.commentInformation = commentInformation;
    }
}
