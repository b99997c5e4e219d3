/*
 * Tag list contract: run the request with an isTagAddFrom flag, supply the screen title, and open
 * a chosen article for reading.
 */
package com.xh.reader.read.presenter;

import com.xh.reader.read.bean.ArticleBean;
import com.xh.xhcore.common.base.IBasePresenter;

public interface ITagArticleList2Presenter extends IBasePresenter {
    /**
     * 执行网络请求
     */
    void exeNet(boolean isTagAddFrom);

    /**
     * 显示名称
     * @return
     */
    String getTitleName();

    /**
     * 跳转阅读
     * @param articleBean
     */
    void jump2ReadPicturePage(ArticleBean articleBean);
}
