/*
 * Single ArticleCommentDTO holder with no empty constructor, so every instance is built with a
 * comment argument. That argument may still be null and can be replaced through the setter.
 */
package com.xh.common.event;

import com.xh.reader.read.bean.ArticleCommentDTO;

/**
 * 恢复评论成功的时候，执行的事件
 */

public class RecoveryCommentSuccessEvent {
    ArticleCommentDTO commentInformation;

    public RecoveryCommentSuccessEvent(ArticleCommentDTO commentInformation) {
        this.commentInformation = commentInformation;
    }

    public ArticleCommentDTO getCommentInformation() {
        return commentInformation;
    }

    public void setCommentInformation(ArticleCommentDTO commentInformation) {
        this.commentInformation = commentInformation;
    }
}
