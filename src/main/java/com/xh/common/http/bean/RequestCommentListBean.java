/*
 * Asks for one page of an article's comments for a given school and user id. Only articleId, page
 * and size can be read back; schoolId and userId have setters only.
 */
package com.xh.common.http.bean;

public class RequestCommentListBean {
    private int articleId;
    private int page;
    private int size;
    private int schoolId;
    private String userId;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
