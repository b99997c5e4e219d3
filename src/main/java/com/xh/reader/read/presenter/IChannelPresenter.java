/*
 * Contract for a channel article list. It takes its arguments from a Bundle, runs first-page or
 * refresh requests and later pages, and opens a chosen ArticleBean in the picture reader.
 */
package com.xh.reader.read.presenter;

import android.os.Bundle;

import com.xh.reader.read.bean.ArticleBean;
import com.xh.xhcore.common.base.IBasePresenter;

public interface IChannelPresenter  extends IBasePresenter{
    void initArgFromBundle(Bundle bundle);
    /**
     * 执行网络请求
     *
     * @param isRefresh   是否刷新数据
     * @param isShowLoadingDialog 是否显示正在加载提示框
     */
    void exeNet(boolean isRefresh, boolean isShowLoadingDialog);

    /**
     * 请求下一页
     */
    void nextPage();

    void jump2ReadPicturePage(ArticleBean articleBean);
}
