/*
 * Handles actions on the user's comment list: deleting a comment after confirmation and opening
 * the article it belongs to. Deletion goes through the context-based model with
 * NetResponseCallback. On success the view reloads its data, and on failure an error toast
 * appears. The confirmation dialog is built from the context given at construction.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.DeleteCommentDiaLog;
import com.xh.common.widget.PromptDialog;
import com.xh.reader.R;
import com.xh.reader.my.model.IMyCommentModel;
import com.xh.reader.my.model.impl.MyCommentModel;
import com.xh.reader.my.presenter.IMyCommentPresenter;
import com.xh.reader.my.ui.IMyCommentView;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.xhcore.common.base.XhBasePresenter;

public class MyCommentPresenter extends XhBasePresenter<IMyCommentView> implements IMyCommentPresenter {
    private final IMyCommentModel mModel;
    private Context mContext;
    private DeleteCommentDiaLog deleteCommentDialog;

    public MyCommentPresenter(Context context) {
        mContext = context;
        mModel = new MyCommentModel();
    }

    @Override
    public void getCommentList(int type, int page, int pageSize) {
    }

    @Override
    public void deleteComment(int articleId, int commentId) {
        // The stored constructor context is passed to the model for the request.
        mModel.deleteCommentReq(mContext, articleId, commentId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if(null != mView) {
                    // After a delete the view reloads its data instead of removing one row, so
                    // positions never have to be tracked here.
                    mView.refreshData();
                }
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    /**
     * 跳转到阅读页
     * @param bean 文章对象
     */
    @Override
    public void jump2ReadPicturePage(ArticleBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ARTICLE_ID", bean.getArticleId());
        bundle.putString("KEY_ARTICLE_URL", bean.getArticleUrl());
        // Type 2 goes to the picture reader and every other type goes to the text reader, with the
        // same bundle keys as the collect screen.
        if (bean.getArticleType() == 2) {
            IntentUtils.skipActivity(ReadPictureModelActivity.class, bundle);
        } else {
            IntentUtils.skipActivity(ReadTextModelActivity.class, bundle);
        }
    }

    @Override
    public void showDeleteCommentDialog(final Context context, final int articleId, final int commentId) {

        // The dialog uses the stored mContext, and the positive button deletes with the article
        // and comment ids captured here. The negative listener does nothing.
        new PromptDialog(mContext)
                .builder()
                .setMsg(mContext.getResources().getString(R.string.whether_to_delete_this_comment))
                .setPositiveButton(mContext.getResources().getString(R.string.confirm_muilitselect), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteComment(articleId, commentId);
                    }
                })
                .setNegativeButton(mContext.getResources().getString(R.string.cancel_to_thank), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        Utils.dismissDialog(deleteCommentDialog);
    }
}
