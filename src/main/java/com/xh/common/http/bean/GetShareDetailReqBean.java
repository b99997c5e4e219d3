/*
 * Parameters for a paged share detail request of one article and user. The one-argument
 * constructor sets only articleId, leaving page, size and userId at 0 until their chaining setters
 * are called, and each setter returns this.
 */
package com.xh.common.http.bean;

public class GetShareDetailReqBean {

    private int articleId;
    private int page;
    private int size;

    private int userId;

    public GetShareDetailReqBean() {
    }

    /**
     * Only articleId is set here; page, size and userId still need their setters, or they are sent
     * as 0.
     */
    public GetShareDetailReqBean(int articleId) {
        this.articleId = articleId;
    }

    public int getUserId() {
        return userId;
    }

    public GetShareDetailReqBean setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getArticleId() {
        return articleId;
    }

    public GetShareDetailReqBean setArticleId(int articleId) {
        this.articleId = articleId;
        return this;
    }

    public int getPage() {
        return page;
    }

    public GetShareDetailReqBean setPage(int page) {
        this.page = page;
        return this;
    }

    public int getSize() {
        return size;
    }

    public GetShareDetailReqBean setSize(int size) {
        this.size = size;
        return this;
    }
}
