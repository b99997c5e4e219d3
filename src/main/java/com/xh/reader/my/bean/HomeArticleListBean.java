package com.xh.reader.my.bean;

import java.util.List;

/**
 * A page of articles and the total number of articles.
 */
public class HomeArticleListBean {
    private List<ArticleInfoDTO> data;
    private int totalCount;
    private int page;

    public HomeArticleListBean(List<ArticleInfoDTO> data, int totalCount, int page) {
        this.data = data;
        this.totalCount = totalCount;
        this.page = page;
    }

    public List<ArticleInfoDTO> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
