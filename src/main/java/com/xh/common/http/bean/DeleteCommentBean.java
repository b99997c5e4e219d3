/*
 * Names a comment to delete by its own id and the id of the article it belongs to.
 */
package com.xh.common.http.bean;

public class DeleteCommentBean {
    private int commentId;
    private int articleId;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }
}
