/*
 * Runs paged keyword searches for articles and gives the view either a replacement list or a page
 * to append. search sends any exception to printStackTrace and stops there. searchContent rejects
 * empty text with a toast, resets the page on refresh and then picks the tablet or phone endpoint.
 * type comes from initType, and pageNum is shared state that moves on after each delivered page.
 * Phone results are read from an AppConfig cache and posted to the main handler; tablet results go
 * to the view straight from the callback.
 */
package com.xh.reader.read.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.bean.daobean.ArticleDTO;
import com.xh.reader.read.model.ISearchArticleModel;
import com.xh.reader.read.model.impl.SearchArticleModel;
import com.xh.reader.read.presenter.ISearchArticlePresenter;
import com.xh.reader.read.ui.ISearchArticleView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class SearchArticlePresenter extends XhBasePresenter<ISearchArticleView> implements ISearchArticlePresenter {
    /**
     * type is sent with every request and stays 0 until initType runs; pageNum is the next page to
     * ask for and starts at 0.
     */
    int type, pageNum;
    ISearchArticleModel model = null;

    public SearchArticlePresenter() {
        model = new SearchArticleModel();
    }

    @Override
    public void search(String str, boolean barShow) {
        // An exception while building or sending the request only has its stack trace printed; the
        // view gets no error.
        try {
            searchContent(str, barShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索
     */
    private void searchContent(String content, final boolean isRefresh) {
        //搜索内容不能为空
        if (TextUtils.isEmpty(content)) {
            CustomToastUtil.showErrorToast("请输入搜索内容");
            return;
        }
        //如果是刷新，则此时page为0
        if (isRefresh) {
            // A load-more call keeps pageNum as the last successful delivery left it.
            pageNum = 0;
        }
        //根据登陆方式请求相应接口
        final boolean isPadLogin = BaseUserInfo.getInstances().isPadLogin();
        if (isPadLogin) {
            searchByPad(isRefresh, content);
        } else {
            searchByPhone(isRefresh, content);
        }
    }

    /**
     * 手机登录则搜索列表
     */
    private void searchByPhone(final boolean isRefresh, String searchContent) {
        //根据关键字搜索
        model.searchByPhone(type, pageNum, searchContent, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                //缓存数据
                final List<ArticleDTO> articleInfoDTOs = AppConfig.getList("SEARCH_ARITLCE_RESULT", ArticleDTO.class);
                // If the view is gone, pageNum is not advanced, so the next call asks for the same
                // page again.
                if (null != mView) {
                    // Phone results are posted to the main thread before they touch the view; the
                    // tablet path does not post.
                    XHApplication.mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefresh) {
                                mView.refreshData(articleInfoDTOs);
                            } else {
                                mView.loadMore(articleInfoDTOs);
                            }
                        }
                    });

                    // pageNum is raised on the callback thread, before the posted Runnable runs.
                    // For example, a refresh sends page 0, success makes it 1, and the next
                    // load-more sends page 1.
                    pageNum++;
                }
            }

            @Override
            public void netFailure(String error) {
                // Failure leaves pageNum unchanged, so a retry asks for the same page.
                CustomToastUtil.showErrorToast(error);
            }
        });
    }


    /**
     * 平板登录则搜索列表
     */
    private void searchByPad(final boolean isRefresh, String searchContent) {
        model.search(type, pageNum, searchContent, new YDHttpCallBack<List<ArticleDTO>>() {
            @Override
            public void netSuccess(List<ArticleDTO> articleInfoDTOS) {
                if (null != mView) {
                    if (isRefresh) {
                        mView.refreshData(articleInfoDTOS);
                    } else {
                        mView.loadMore(articleInfoDTOS);
                    }
                    // The same page rule holds as on the phone path: the page moves on only once
                    // the view has received the results.
                    pageNum++;
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMessage, Object data, String tag) {
                if (null != mView)
                    mView.requestFailed(errorCode + "", errorMessage, null, tag);
            }
        });
    }


    @Override
    public void initType(Intent intent) {
        // A missing extra gives type 0.
        type = intent.getIntExtra("SEARCH_TYPE", 0);
    }

}
