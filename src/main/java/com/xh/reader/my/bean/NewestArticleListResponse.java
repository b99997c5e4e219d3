/*
 * Wraps the list of recent articles, typed ArticleInfoDTO from this same package. The list is
 * stored by reference as given, and it is null after the no-argument constructor.
 */
package com.xh.reader.my.bean;

import java.util.List;

public class NewestArticleListResponse {
    List<ArticleInfoDTO> recentlyArticles;


    public NewestArticleListResponse() {
    }

    public List<ArticleInfoDTO> getRecentlyArticles() {
        return recentlyArticles;
    }

    public void setRecentlyArticles(List<ArticleInfoDTO> recentlyArticles) {
        this.recentlyArticles = recentlyArticles;
    }

    public NewestArticleListResponse(List<ArticleInfoDTO> recentlyArticles) {
        this.recentlyArticles = recentlyArticles;

    }
}
