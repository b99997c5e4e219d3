package com.xh.common.http.bean;

/**
 * Request to take an article out of the user's favorites.
 */
public class CancelCollectionBean {
    private int articleId;

    public CancelCollectionBean(int articleId) {
        this.articleId = articleId;
    }

    public int getArticleId() {
        return articleId;
    }
}
