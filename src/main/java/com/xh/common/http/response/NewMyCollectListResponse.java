package com.xh.common.http.response;

import com.xh.reader.my.bean.HomeArticleListBean;

/**
 * The favorites page: results holds the articles and their total count.
 */
public class NewMyCollectListResponse {
    private HomeArticleListBean results;

    public HomeArticleListBean getResults() {
        return results;
    }
}
