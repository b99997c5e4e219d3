/*
 * Single-field holder for an ArticleCommentDTO, which is passed to the constructor and can be
 * replaced later through setDto.
 */
package com.xh.common.event;

import com.xh.reader.read.bean.ArticleCommentDTO;

/**
 * 不当评论的处理
 */
public class ImporerCommentEvent {
    ArticleCommentDTO dto;

    public ArticleCommentDTO getDto() {
        return dto;
    }

    public void setDto(ArticleCommentDTO dto) {
        this.dto = dto;
    }

    public ImporerCommentEvent(ArticleCommentDTO dto) {
        this.dto = dto;
    }
}
