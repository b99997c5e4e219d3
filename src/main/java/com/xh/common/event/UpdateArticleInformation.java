/*
 * Single mutable holder for an ArticleInformation supplied at construction; the getter returns the
 * stored reference and the setter replaces it.
 */
package com.xh.common.event;

import com.xh.reader.read.bean.ArticleInformation;

/**
 * 更新文章信息的 事件通信方式
 */
public class UpdateArticleInformation {
    ArticleInformation articleInformation;

    public UpdateArticleInformation(ArticleInformation articleInformation) {
        this.articleInformation = articleInformation;
    }

    public ArticleInformation getArticleInformation() {
        return articleInformation;
    }

    public void setArticleInformation(ArticleInformation articleInformation) {
        this.articleInformation = articleInformation;
    }
}
