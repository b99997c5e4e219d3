/*
 * Mutable holder wrapping one ArticleCommentDTO, which is set at construction and can be replaced
 * through the setter; the getter returns the same reference that was stored.
 */
package com.xh.common.event;

import com.xh.reader.read.bean.ArticleCommentDTO;

/**
 * 删除正常评论的事件
 */

public class DeleteLegitimateComment {
    ArticleCommentDTO commentInformation;

    public DeleteLegitimateComment(ArticleCommentDTO commentInformation) {
        this.commentInformation = commentInformation;
    }

    public ArticleCommentDTO getCommentInformation() {
        return commentInformation;
    }

    public void setCommentInformation(ArticleCommentDTO commentInformation) {
        this.commentInformation = commentInformation;
    }
}
