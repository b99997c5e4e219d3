/*
 * Wraps one ArticleCommentDTO reference. The constructor and the setter both store the argument as
 * given, null included, and the getter returns that reference unchanged.
 */
package com.xh.common.event;

import com.xh.reader.read.bean.ArticleCommentDTO;

/**
 * 删除我的评论的事件
 */
public class DeleteMyCommentEvent {
    ArticleCommentDTO commentInformation;

    public ArticleCommentDTO getCommentInformation() {
        return commentInformation;
    }

    public void setCommentInformation(ArticleCommentDTO commentInformation) {
        this.commentInformation = commentInformation;
    }

    public DeleteMyCommentEvent(ArticleCommentDTO commentInformation) {
        this.commentInformation = commentInformation;
    }
}
