/*
 * Serial list contract: fetch articles using an isReceiveMore flag, supply the title text, refresh
 * the adapter, and open a chosen article for reading.
 */
package com.xh.reader.read.presenter;

import com.xh.reader.read.bean.ArticleBean;
import com.xh.xhcore.common.base.IBasePresenter;

public interface ISerialArticleListPresenter extends IBasePresenter {

    /**
     * 跳转阅读
     * @param articleBean
     */
    void jump2ReadPicturePage(ArticleBean articleBean);

    /**
     * 执行网络请求
     */
    void exeNet(boolean isReceiveMore);

    /**
     * 顯示的計數名稱
     * @return
     */
    String getTitleName();

    /**
     * 通知適配器數據更新了
     */
    void notifyDataSetChanged();
}
