/*
 * Drives the list of the user's improper comments. loadMyImproperComment builds a paged request
 * and sends it through the model by the pad or the phone route, depending on the login. Both
 * success paths call loadSuccess, which reads the result from the AppConfig cache and hands it to
 * the view. The page counter is shared state: a refresh resets it, a load-more advances it, and a
 * failure steps it back so the same page is asked for again. The class also opens the reader for
 * an article and deletes a comment after the user confirms in a dialog.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.widget.PromptDialog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.model.impl.MyImproperCommentModel;
import com.xh.reader.my.presenter.IMyImproperCommentPresenter;
import com.xh.reader.my.ui.IMyImproperCommentView;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.reader.read.bean.LoadImproperPagerBean;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

/**
 * 我的不适宜评论的Presenter的实现类
 */
public class MyImproperCommentPresenter extends XhBasePresenter<IMyImproperCommentView> implements IMyImproperCommentPresenter {

    /**
     * 上下文对象
     */
    Context mContext;

    /**
     * Model对象
     */
    MyImproperCommentModel model;

    /**
     * Builds its own model; the context is kept for the phone request, the dialog and string
     * resources.
     */
    public MyImproperCommentPresenter(Context mContext) {
        this.mContext = mContext;
        model = new MyImproperCommentModel();
    }

    /**
     * 起始页
     */
    int page = 0;

    /**
     * 每一页加载的数量
     */
    int size = 20;

    /**
     * 加载的评论的类型
     */
    String isArticleImproperComment = "2";

    @Override
    public void loadMyImproperComment(final boolean isRefresh) {
        //请求不适宜评论
        LoadImproperPagerBean reaqbean = new LoadImproperPagerBean();
        reaqbean.setType(isArticleImproperComment);
        // A refresh always restarts at page 0. A negative page is also reset to 0 instead of being
        // incremented; this happens when a failed refresh stepped back from 0 to -1. Otherwise a
        // load-more asks for the next page, e.g. 0, then 1, then 2.
        if (isRefresh || page < 0) {
            page = 0;
        } else {
            page++;
        }
        reaqbean.setPage(page);
        reaqbean.setSize(size);
        // The user id comes from shared preferences and defaults to 0 when none is stored.
        reaqbean.setUserId(SPUtils.getSP("USER_ID").getInt("USER_ID", 0));
        if(BaseUserInfo.getInstances().isPadLogin()){
            loadImproperListFromPad(isRefresh, reaqbean);
        }else {
            loadImproperList(isRefresh, reaqbean);
        }
    }

    private void loadImproperListFromPad(final boolean isRefresh, LoadImproperPagerBean reaqbean) {
        model.loadMyImproperList(reaqbean, 0, new YDHttpCallBack<List<MyCommentBean>>() {
            @Override
            public void netSuccess(List<MyCommentBean> list) {
                loadSuccess(isRefresh);
                if(mView!= null){
                    mView.refreshData();
                }
            }

            @Override
            public void netFailure(long errorCode, String message, Object data, String url) {
                if(mView != null){
                    mView.requestFailed(errorCode+"",message,"",url);
                }
                // Undoes the increment so the next load-more retries the page that failed.
                page -= 1;
            }
        });
    }

    private void loadImproperList(final boolean isRefresh, LoadImproperPagerBean reaqbean) {
        // The phone route reports success without data; the list is read from the cache in
        // loadSuccess.
        model.loadImproperCommentListAsPager(mContext, reaqbean, 0, new NetResponseCallback() {
            @Override
            public void netSuccess() {
               loadSuccess(isRefresh);
                if(mView!= null){
                    mView.refreshData();
                }
            }

            @Override
            public void netFailure(String msg) {
                if(mView!=null){
                    mView.setView();
                }
                page -= 1;
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    private void loadSuccess(boolean isRefresh) {
        // Reads the list the model stored under this key. If the view has been detached, the
        // result is simply dropped. A null list shows the empty state instead of touching the
        // view's list.
        List<MyCommentBean> list = AppConfig.getList("USER_IMPROPER_COMMENT_LIST", MyCommentBean.class);
        if (mView==null) {
            return;
        }
        if (list == null) {
            mView.loadNoData();
            return;
        }
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        for (MyCommentBean commentBean : list) {
            // Attaches the current user's info to every comment so the view can show the author.
            commentBean.setmGetFriendInfo(userInfoDTO);
        }
        //不适宜评论的数量的存储
        SPUtils.putData("User_improper_comment_number", SPUtils.getSP("USER_ID").getInt("USER_ID", 0) + "", list.size());
        //设置集合
        if (!isRefresh) {
            ((IMyImproperCommentView) mView).loadMore(list);
        } else {
            ((IMyImproperCommentView) mView).setImproperCommentList(list);
        }
    }

    @Override
    public void jump2ReadPicturePage(ArticleBean itemBean) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_ARTICLE_ID", itemBean.getArticleId());
        mBundle.putString("KEY_ARTICLE_URL", itemBean.getArticleUrl());
        // Article type 2 opens the picture reader and any other type opens the text reader; both
        // get the article id and URL.
        if (itemBean.getArticleType() == 2) {
            IntentUtils.skipActivity(ReadPictureModelActivity.class, mBundle);
        } else {
            IntentUtils.skipActivity(ReadTextModelActivity.class, mBundle);
        }
    }

    @Override
    public void recoveryComment(MyCommentBean itemBean) {
        // 暂时不做
    }

    @Override
    public void deleteMyComment(final MyCommentBean itemBean) {
        new PromptDialog(mContext).builder().setMsg(mContext.getResources().getString(R.string.whether_to_delete_this_comment)).
                setPositiveButton(mContext.getResources().getString(R.string.confirm_muilitselect), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteComment(itemBean);
                    }
                }).setNegativeButton(mContext.getResources().getString(R.string.cancel_to_thank), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    /**
     * 删除评论
     */
    public void deleteComment(final MyCommentBean itemBean) {
        model.deleteCommentReq(mContext, itemBean.getArticleId(), itemBean.getCommentId(), new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    // Removes the deleted item from the view's own list and redraws, without
                    // reloading from the server.
                    mView.getDataList().remove(itemBean);
                    mView.refreshData();
                }
                CustomToastUtil.showSuccessToast(mContext.getString(R.string.delete_the_success));
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

}
