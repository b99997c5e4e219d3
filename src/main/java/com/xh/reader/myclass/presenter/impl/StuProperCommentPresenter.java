/*
 * Loads one student's comments of type "2" page by page and lets the user restore a single comment
 * after confirming in a dialog. Each network action is sent through a pad request or a phone
 * request, chosen by BaseUserInfo.isPadLogin(). After a load succeeds, the list is read back from
 * AppConfig under "USER_IMPROPER_COMMENT_LIST" rather than taken from the callback. It is then
 * either appended to or used to replace the view's list. The page counter is shared by all loads
 * and moves forward, resets or rolls back with each request's outcome.
 */
package com.xh.reader.myclass.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.LoadTotalCommentEvent;
import com.xh.common.event.ReloadBadComments;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.PromptDialog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.bean.RecoverCommentRequestBean;
import com.xh.reader.my.model.impl.MyImproperCommentModel;
import com.xh.reader.my.presenter.IMyImproperCommentPresenter;
import com.xh.reader.my.ui.IMyImproperCommentView;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.reader.read.bean.LoadImproperPagerBean;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The class also implements IMyImproperCommentView, but every view callback it defines does
 * nothing. All real output goes to the attached mView.
 */
public class StuProperCommentPresenter extends XhBasePresenter<IMyImproperCommentView> implements IMyImproperCommentPresenter, IMyImproperCommentView {

    Context mContext;
    MyImproperCommentModel model;
    /**
     * 是否文章的不当评论
     */
    String isArticleImproperComment = "2";
    /**
     * Zero-based page index shared between requests. It is advanced on load-more, reset to 0 on
     * refresh and decremented when a request fails.
     */
    int page = 0;
    int size = 20;

    public StuProperCommentPresenter(Context context) {
        this.mContext = context;
        model = new MyImproperCommentModel();
    }

    @Override
    public void loadMyImproperComment(boolean isRefreh) {
        LoadImproperPagerBean bean = new LoadImproperPagerBean();
        bean.setType(isArticleImproperComment);
        // Worked example: page 2 and load-more gives page 3. A refresh gives page 0, and if that
        // refresh fails page becomes -1. A later load-more then fails the page >= 0 test and
        // requests page 0 again, not page 1.
        if (!isRefreh && page >= 0) {
            page = page + 1;
        } else {
            page = 0;
        }
        bean.setPage(page);
        bean.setSize(size);

        // No request is sent when no view is attached. The student whose comments are fetched
        // comes from the view, not from the logged-in user.
        if (mView != null) {
            BaseUserInfo.getInstances().getUserId();
            long studentId = mView.getStudentId();
            bean.setUserId(studentId);
            if (BaseUserInfo.getInstances().isPadLogin()) {
                loadCommentByPad(isRefreh, bean);
            } else {
                loadCommentByPhone(isRefreh, bean);
            }
        }
    }

    private void loadCommentByPad(boolean isRefreh, LoadImproperPagerBean bean) {
        model.loadImproperCommentListAsPagerByPad(bean, 0, new YDHttpCallBack() {
            @Override
            public void netSuccess(Object o) {
                // The list is delivered to the view before refreshData(). LoadTotalCommentEvent is
                // posted only while a view is attached.
                loadSuccess(isRefreh);
                if (mView != null) {
                    mView.refreshData();
                    EventBus.getDefault().post(new LoadTotalCommentEvent());
                }
            }

            @Override
            public void netFailure(long l, String s, Object o, String s1) {
                if (mView != null) {
                    mView.setView();
                }
                // Undoes the increment so the next load-more asks for the same page again.
                page = page - 1;
                CustomToastUtil.showErrorToast(s);
            }
        });
    }

    private void loadCommentByPhone(boolean isRefreh, LoadImproperPagerBean bean) {
        model.loadImproperCommentListAsPager(mContext, bean, 0, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                loadSuccess(isRefreh);
                if (mView != null) {
                    mView.refreshData();
                    EventBus.getDefault().post(new LoadTotalCommentEvent());
                }
            }

            // On the phone path, failures show a toast and restore the view through setView(). The
            // page is rolled back the same way as on the pad path.
            @Override
            public void netFailure(String s) {
                if (mView != null) {
                    mView.setView();
                }
                page = page - 1;
                CustomToastUtil.showErrorToast(s);
            }
        });
    }

    /**
     * 恢复评论
     *
     * @param bean
     */
    @Override
    public void recoveryComment(final MyCommentBean bean) {
        // Nothing is sent until the user presses the positive button, which recovers the comment
        // with action type 2. The negative button only closes the dialog.
        new PromptDialog(mContext).builder().setMsg(mContext.getResources().getString(R.string.whether_to_recovery_this_comment)).
                setPositiveButton(mContext.getResources().getString(R.string.confirm_muilitselect), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toRecoryComment(bean, 2);
                    }
                }).setNegativeButton(mContext.getResources().getString(R.string.cancel_to_thank), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }

    /**
     * Does nothing if the cached list is null or no view is attached. Otherwise each item gets the
     * cached STUDENT_INFO profile. The list size is saved under "User_improper_comment_number",
     * keyed by the USER_ID int as a string, with 0 if it is absent. A load-more appends the list,
     * while a refresh replaces the view's list.
     */
    private void loadSuccess(boolean isRefreh) {
        List<MyCommentBean> list = AppConfig.getList("USER_IMPROPER_COMMENT_LIST", MyCommentBean.class);
        if (mView != null && list != null) {
            UserInfoDTO userInfoDTO = AppConfig.get("STUDENT_INFO", UserInfoDTO.class);
            for (MyCommentBean myCommentBean : list) {
                myCommentBean.setmGetFriendInfo(userInfoDTO);
            }
            SPUtils.putData("User_improper_comment_number", SPUtils.getSP("USER_ID").getInt("USER_ID", 0) + "", list.size());
            if (!isRefreh) {
                mView.loadMore(list);
            } else {
                mView.setImproperCommentList(list);
            }
        }
    }

    @Override
    public List<MyCommentBean> getDataList() {
        return null;
    }

    @Override
    public void jump2ReadPicturePage(ArticleBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ARTICLE_ID", bean.getArticleId());
        bundle.putString("KEY_ARTICLE_URL", bean.getArticleUrl());
        if (bean.getArticleType() == 2) {
            IntentUtils.skipActivity(ReadPictureModelActivity.class, bundle);
        } else {
            IntentUtils.skipActivity(ReadTextModelActivity.class, bundle);
        }
    }

    /**
     * Needs the STUDENT_INFO profile to be cached, otherwise it shows a login-timeout toast. The
     * profile is used only for the user name, which is URL-encoded as UTF-8, while the user id
     * comes from Utils.getUserId(). Any exception, such as from encoding, is printed and no
     * request is sent.
     */
    public void toRecoryComment(final MyCommentBean bean, int mActionType) {
        try {
            RecoverCommentRequestBean requestBean = new RecoverCommentRequestBean();
            requestBean.setActionType(mActionType);
            UserInfoDTO sp = AppConfig.get("STUDENT_INFO", UserInfoDTO.class);
            if (sp != null) {
                requestBean.setUserId(NumberUtil.toLong(Utils.getUserId()));
                requestBean.setUserName(URLEncoder.encode(sp.getName(), "utf8"));
                if (BaseUserInfo.getInstances().isPadLogin()) {
                    recoverByPad(bean, requestBean);
                } else {
                    recoverByPhone(bean, requestBean);
                }
            } else {
                CustomToastUtil.showErrorToast("登录超时，请重新登录");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void recoverByPad(final MyCommentBean bean, RecoverCommentRequestBean requestBean) {
        MineRequest.recoverCommentByPad(requestBean, bean.getCommentId(), new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String s) {
                if (mView != null) {
                    // Removes the same bean object from the view's list and then redraws.
                    // ReloadBadComments and the success toast fire even when no view is attached.
                    mView.getDataList().remove(bean);
                    mView.refreshData();
                }
                EventBus.getDefault().post(new ReloadBadComments());
                CustomToastUtil.showSuccessToast(mContext.getString(R.string.recory_the_success));
            }

            @Override
            public void netFailure(long l, String s, Object o, String s1) {
                // Pad failures are passed to the view as code, message, null and extra text. Phone
                // failures below only show a toast.
                if (mView != null) {
                    mView.requestFailed("" + l, s, null, s1);
                }

            }
        });
    }

    private void recoverByPhone(final MyCommentBean bean, RecoverCommentRequestBean requestBean) {
        ArticleRequest.recoverComment(mContext, requestBean, bean.getCommentId(), new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    mView.getDataList().remove(bean);
                    mView.refreshData();
                }
                EventBus.getDefault().post(new ReloadBadComments());
                CustomToastUtil.showSuccessToast(mContext.getString(R.string.recory_the_success));
            }

            @Override
            public void netFailure(String s) {
                CustomToastUtil.showErrorToast(s);
            }
        });
    }

    /**
     * 删除评论
     *
     * @param bean
     */
    @Override
    public void deleteMyComment(MyCommentBean bean) {

    }

    @Override
    public void setImproperCommentList(List<MyCommentBean> list) {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void loadMore(List<MyCommentBean> list) {

    }

    @Override
    public long getStudentId() {
        return 0;
    }

    @Override
    public void loadNoData() {

    }

    @Override
    public void setView() {

    }

    @Override
    public void updateImproperTips(boolean isUpdate) {

    }

    @Override
    public void requestFailed(String... strings) {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void showProgress(String... strings) {

    }

    @Override
    public void hideProgress() {

    }
}
