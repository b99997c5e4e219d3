/*
 * Drives the article comment screen. It takes the article id and info from the launching
 * Activity's intent, loads comment pages, and merges the user's own comments with the others into
 * the adapter's list. It also checks comment permission and submits and deletes comments.
 * BaseUserInfo.isPadLogin() picks one of two transports. The pad path gets typed responses through
 * YDHttpCallBack. The phone path gets a NetResponseCallback with no payload and reads the parsed
 * result from AppConfig under a string key. init or setArticleID must set articleID before any
 * load, check or submit, because all of those requests use it. Callbacks check mView before use
 * because the view may be detached when a response arrives.
 */
package com.xh.reader.read.presenter.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.ReLoadCommentEvent;
import com.xh.common.http.bean.DeleteCommentBean;
import com.xh.common.http.bean.RequestCommentListBean;
import com.xh.common.http.bean.SaveCommentBean;
import com.xh.common.http.bean.SubmitCommentResBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.common.widget.DeleteCommentDiaLog;
import com.xh.common.widget.InputCommentDialog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.read.adapter.CommentRecyclerViewAdapter;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.bean.BaseResponse;
import com.xh.reader.read.model.ICommentShowModel;
import com.xh.reader.read.model.impl.CommentShowModel;
import com.xh.reader.read.presenter.ICommentShowPresenter;
import com.xh.reader.read.ui.ICommentShowView;
import com.xh.reader.read.ui.impl.ShareArticleActivity;
import com.xh.view.TipDialogHelper;
import com.xh.view.XHAlertDialog;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentShowPresenter extends XhBasePresenter<ICommentShowView> implements ICommentShowPresenter {
    private final ICommentShowModel model = new CommentShowModel();
    /**
     * Set in init, handed to the view and forwarded unchanged to the share screen by jumpShare.
     */
    ArticleInformation articleInformation;
    /**
     * 0 until init or setArticleID runs; submitComment refuses to send while it is 0.
     */
    private int articleID;
    /**
     * Dismissed after a successful delete when showing, and passed to Utils.dismissDialog in
     * onDestroy.
     */
    private DeleteCommentDiaLog deleteCommentDialog;

    @Override
    public void init(Activity activity) {
        mView.initHeaderWidget();
        mView.setShareBtn(View.GONE);
        mView.setTitleText();
        // The launching intent must carry extras, otherwise getExtras() returns null and this
        // throws; a missing id key yields 0.
        articleID = activity.getIntent().getExtras().getInt("KEY_ARTICLE_ID");
        articleInformation = (ArticleInformation) activity.getIntent().getExtras().getSerializable("KEY_ARTICLE_INFO");
        mView.setArticleInformation(articleInformation);
    }

    @Override
    public void showDeleteCommentDialog(final Context context,
                                        final ArticleCommentDTO commentInformation) {

        // The dialog attaches to AppManager's current activity rather than to the passed context,
        // which is only forwarded to the delete request.
        final Activity activity = AppManager.getAppManager().currentActivity();
        TipDialogHelper.showNoNegativeDialog(activity,
                "警告",
                activity.getString(R.string.whether_to_delete_this_comment),
                "确定",
                new XHAlertDialog.DialogActionListener() {
                    @Override
                    public void onNegativeAction(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveAction(Dialog dialog) {
                        // Only the positive action deletes; the request is sent before dismissing
                        // and its outcome arrives later through deleteMyComment's callback.
                        deleteMyComment(context, commentInformation);
                        dialog.dismiss();
                    }

                    @Override
                    public void onReportAction(Dialog dialog) {
                        dialog.dismiss();
                    }
                });

    }

    @Override
    public void deleteMyComment(Context context, final ArticleCommentDTO commentInformation) {
        // Ids come from the comment itself, so the delete targets that comment's article rather
        // than the articleID field.
        DeleteCommentBean bean = new DeleteCommentBean();
        bean.setCommentId(commentInformation.getCommentId());
        bean.setArticleId(commentInformation.getArticleId());

        model.deleteComment(context, bean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (deleteCommentDialog != null && deleteCommentDialog.isShowing()) {
                    deleteCommentDialog.dismiss();
                }
                if (mView != null) {
                    // The deleted comment is passed back so the view can drop it from its list;
                    // the first argument is always null here.
                    mView.deleteCommentSuccess(null, commentInformation);
                }
            }

            @Override
            public void netFailure(String msg) {
                if (mView != null) {
                    mView.deleteCommentFail(msg);
                }
            }
        });
    }

    @Override
    public void loadComments(int page, int size, int direction, Context context) {
        RequestCommentListBean requestCommentListBean = new RequestCommentListBean();
        requestCommentListBean.setArticleId(articleID);
        requestCommentListBean.setPage(page);
        requestCommentListBean.setSize(size);

        // The callback carries no payload; the model stores the parsed list in AppConfig, and
        // success reads it back under this key.
        model.loadCommentList(context, requestCommentListBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                ArticleCommentListResponse articleCommentListResponse = AppConfig.get(
                        "LOAD_ARTICLE_COMMENT_LIST_RESPONSE", ArticleCommentListResponse.class);

                if (mView != null) {
                    mView.loadCommentListSuccessUpdateUI(articleCommentListResponse);
                }
            }

            @Override
            public void netFailure(String msg) {
                if (mView != null) {
                    mView.loadCommentListFailure(msg);
                }
            }
        });
    }

    @Override
    public void updateCommentList(int direction,
                                  ArticleCommentListResponse commentList,
                                  CommentRecyclerViewAdapter commentListAdapter,
                                  List<ArticleCommentDTO> arrayList) {
        if (direction == 0) {
            arrayList.clear();
            List<ArticleCommentDTO> userComments = commentList.getUserComments();
            if (userComments != null) {
                for (int i = 0; i < userComments.size(); i++) {
                    ArticleCommentDTO commentDTO = userComments.get(i);
                    // The flag lets the adapter tell the user's own comments from the rest.
                    commentDTO.setMyComment(true);
                    arrayList.add(commentDTO);
                }
            }
        }
        if (commentList.getOtherComments() != null) {
            arrayList.addAll(commentList.getOtherComments());
        }

        // 更新评论数据
        commentListAdapter.setData(arrayList);
        // 通知刷新UI
        commentListAdapter.notifyDataSetChanged();
        // The adapter keeps the whole response and drops its load-more footer once the new data is
        // in place.
        commentListAdapter.setCommentResponse(commentList);
        commentListAdapter.removeFooter();
    }

    @Override
    public void onDestroy() {
        Utils.dismissDialog(deleteCommentDialog);
    }

    @Override
    public void readCommentStatus(Context context) {
        // 检测用户是否能提交评论
        if (BaseUserInfo.getInstances().isPadLogin()) {
            // The pad and phone checks differ on a null response: the pad check shows nothing,
            // while the phone check opens the input dialog.
            isCanSubmitCommentByPad(context);
        } else {
            isCanSubmitCommentByPhone(context);
        }
    }

    /**
     * 检测用户是否能提交评论
     *
     * @param context 上下文
     */
    private void isCanSubmitCommentByPad(final Context context) {
        // Permission is granted when the typed response has no errors; an errors object means
        // refusal, shown as a toast with its message.
        model.readCommentStatusByPad(articleID, new YDHttpCallBack<BaseResponse>() {
            @Override
            public void netSuccess(BaseResponse response) {
                if (mView != null) {
                    if (response != null && response.getErrors() == null) {
                        mView.showInputCommentDialog();
                    } else if (response != null) {
                        CustomToastUtil.showInfoToast(response.getErrors().getMsg());
                    }
                }
            }

            @Override
            public void netFailure(long errorCode, String msg, Object data, String detail) {
                if (mView != null) {
                    mView.requestFailed(errorCode + "", msg, null, detail);
                }
            }
        });
    }

    /**
     * 检测用户是否能提交评论
     *
     * @param context 上下文
     */
    private void isCanSubmitCommentByPhone(Context context) {
        model.readCommentStatus(context, articleID, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    // The phone check reads its result from AppConfig; only a non-null errors
                    // object blocks, so an absent response counts as permitted.
                    BaseResponse baseResponse = AppConfig.get(
                            "READ_USER_COMMENT_PERMISSION", BaseResponse.class);
                    if (baseResponse != null && baseResponse.getErrors() != null) {
                        CustomToastUtil.showInfoToast(baseResponse.getErrors().getMsg());
                    } else {
                        if (mView != null) {
                            mView.showInputCommentDialog();
                        }
                    }
                }
            }

            @Override
            public void netFailure(String msg) {
                // The phone failure toast appears even when the view is detached.
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    @Override
    public void submitComment(Context context, String commentContent, final InputCommentDialog inputCommentDialog) {
        // The checks run in order (empty text, article id 0, missing user info), and each shows a
        // toast and stops before any request is sent.
        if (TextUtils.isEmpty(commentContent)) {
            CustomToastUtil.showInfoToast("请输入内容！");
            return;
        }

        if (articleID == 0) {
            CustomToastUtil.showErrorToast("文章信息为空");
            return;
        }

        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO == null) {
            CustomToastUtil.showErrorToast("用户信息为空");
            return;
        }
        // The bean carries user and school data plus the text; the article id travels separately
        // as a model argument.
        SaveCommentBean bean = new SaveCommentBean();
        bean.setSchoolId(userInfoDTO.getSchoolId());
        bean.setSchoolName(userInfoDTO.getSchoolName());
        bean.setContent(commentContent);
        bean.setRoles(userInfoDTO.getRoles());
        bean.setUserName(userInfoDTO.getName());
        if (BaseUserInfo.getInstances().isPadLogin()) {
            submitCommentByPad(context, bean, inputCommentDialog);
        } else {
            // Overload resolution picks the private variant taking a SaveCommentBean, so this is
            // not a recursive call.
            submitComment(context, bean, inputCommentDialog);
        }

    }

    /**
     * 直接保存评论
     *
     * @param context               上下文
     * @param bean                  评论实体
     * @param inputCommentDialog 输入评论框
     */
    private void submitComment(Context context, SaveCommentBean bean,
                               final InputCommentDialog inputCommentDialog) {
        // On the phone path the sensitive-word result is read from AppConfig after success; errors
        // there are treated as a rejected comment.
        model.saveComment(context, bean, articleID, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                SubmitCommentResBean submitCommentResBean = AppConfig.get(
                        "SUBMIT_COMMENT_CONTAIN_SENSITIVE_WORDS",
                        SubmitCommentResBean.class
                );

                if (submitCommentResBean != null && submitCommentResBean.getErrors() != null) {
                    // Reuses this callback's own netFailure to show the error toast, then asks the
                    // view to highlight the offending words.
                    netFailure(submitCommentResBean.getErrors().getMsg());
                    // 该评论含敏感词, 给出提示时对敏感词做突出处理
                    if (mView != null) {
                        mView.highLightBadComment();
                    }
                } else {
                    // 该评论不含敏感词，提交成功，刷新页面
                    CustomToastUtil.showSuccessToast("评论成功");
                    Utils.dismissDialog(inputCommentDialog);
                    inputCommentDialog.initEdit();
                    // The phone path asks for a reload through an EventBus ReLoadCommentEvent,
                    // while the pad path calls mView.reLoadComment directly.
                    EventBus.getDefault().post(new ReLoadCommentEvent());
                }
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }

        });
    }

    /**
     * pad提交评论
     *
     * @param context 上下文
     * @param bean    评论实体
     */
    private void submitCommentByPad(Context context, SaveCommentBean bean, final InputCommentDialog inputCommentDialog) {
        model.saveCommentByPad(bean, articleID, new YDHttpCallBack<SubmitCommentResBean>() {
            @Override
            public void netSuccess(SubmitCommentResBean submitCommentResBean) {
                // With the view detached this falls to the else branch, which then does nothing
                // because mView is null there too.
                if (mView != null && submitCommentResBean != null && submitCommentResBean.getErrors() != null) {
                    CustomToastUtil.showErrorToast(submitCommentResBean.getErrors().getMsg());
                    // 该评论含敏感词, 给出提示时对敏感词做突出处理
                    mView.highLightBadComment();
                } else {
                    if (mView != null) {
                        // 该评论不含敏感词，提交成功，刷新页面
                        CustomToastUtil.showSuccessToast("评论成功");
                        Utils.dismissDialog(inputCommentDialog);
                        inputCommentDialog.initEdit();
                        mView.reLoadComment();
                    }

                }
            }

            @Override
            public void netFailure(long errorCode, String msg, Object data, String detail) {
                if (mView != null) {
                    mView.requestFailed(errorCode + "", msg, null, detail);
                }
            }
        });

    }

    //                  跳转至分享文章界面
    @Override
    public void jumpShare() {
        // The share screen gets the same two keys that init reads, so it can be opened with this
        // screen's article.
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_ARTICLE_INFO", articleInformation);
        bundle.putInt("KEY_ARTICLE_ID", articleID);
        IntentUtils.skipActivity(ShareArticleActivity.class, bundle);
    }

    /**
     * Sets the article without an intent; it must run before loadComments, readCommentStatus or
     * submitComment to take effect.
     */
    public void setArticleID(int articleID) {
        this.articleID = articleID;
    }

}
