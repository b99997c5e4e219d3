/*
 * Groups a list of ArticleCommentDTO items with two counts, commentsTotal and commentsBad, all set
 * through the constructor or setters.
 */
package com.xh.reader.bean.daobean;

import com.xh.reader.read.bean.ArticleCommentDTO;

import java.util.List;

public class ImproperCommentListRes {
        List<ArticleCommentDTO> data;
        int commentsTotal;
        int commentsBad;

        /**
         * The counts are stored as passed and are not computed from data. Nothing ties them to the
         * list size or keeps commentsBad at or below commentsTotal.
         */
        public ImproperCommentListRes(List<ArticleCommentDTO> data, int commentsTotal, int commentsBad) {
            this.data = data;
            this.commentsTotal = commentsTotal;
            this.commentsBad = commentsBad;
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

        public ImproperCommentListRes() {
        }
    }
