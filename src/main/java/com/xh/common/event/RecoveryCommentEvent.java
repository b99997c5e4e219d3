/*
 * Holds one ArticleCommentDTO, which the constructor or setter sets and getCommentInformation
 * returns.
 */
package com.xh.common.event;

import com.xh.reader.read.bean.ArticleCommentDTO;

/**
 * 一个评论恢复的操作
 */

public class RecoveryCommentEvent {
    ArticleCommentDTO commentInformation;

    public RecoveryCommentEvent(ArticleCommentDTO commentInformation) {
        this.commentInformation = commentInformation;
    }

    public ArticleCommentDTO getCommentInformation() {
        return commentInformation;
    }

    public void setCommentInformation(ArticleCommentDTO commentInformation) {
        this.commentInformation = commentInformation;
    }

    /**
     * This no-argument form leaves the comment null until setCommentInformation is called.
     */
    public RecoveryCommentEvent() {
    }
}
