/*
 * Same shape as ImporerCommentEvent: one ArticleCommentDTO is given at construction, read by
 * getDto and swapped by setDto.
 */
package com.xh.common.event;

import com.xh.reader.read.bean.ArticleCommentDTO;

/**
 * 学生不当评论的通知
 */
public class ImproperStudentCommentEvent {
    ArticleCommentDTO dto;
    public ImproperStudentCommentEvent(ArticleCommentDTO dto) {
        this.dto = dto;
    }
    public ArticleCommentDTO getDto() {
        return dto;
    }

    public void setDto(ArticleCommentDTO dto) {
        this.dto = dto;
    }

}
