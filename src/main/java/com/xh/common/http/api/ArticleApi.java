/*
 * Fetches one article's details as an RxJava Single of ArticleInformation, sending a GET to the
 * article's path with the article id and the current user's id as parameters.
 */
package com.xh.common.http.api;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.base.HTTPRequest;
import com.xh.reader.read.bean.ArticleInformation;

import io.reactivex.Single;

import java.util.Locale;

public class ArticleApi {

    public static Single<ArticleInformation> getArticleInfo(int articleId) {
        // Locale.US keeps the %d article id in ASCII digits whatever the device locale, so the
        // path stays stable; the id is also sent again as a parameter.
        return HTTPRequest.Companion.of(String.format(Locale.US, "/api/v2/articles/%d", articleId), HTTPRequest.RequestMethod.GET)
                .putParams("articleId", articleId)
                .putParams("userId", BaseUserInfo.getInstances().getUserId())

                .sendRequest(ArticleInformation.class);
    }
}
