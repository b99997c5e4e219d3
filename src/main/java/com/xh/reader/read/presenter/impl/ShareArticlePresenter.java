/*
 * Drives the article-sharing flow: choosing friends, confirming the choice in a full-screen
 * dialog, sending the share, and loading the list of friends the article can be shared with. Each
 * network operation branches on BaseUserInfo's pad-login flag. Pad calls receive a typed response
 * through YDHttpCallBack. Phone calls get a bare NetResponseCallback, and for the friend list the
 * result is read back from AppConfig under "SHARE_FRIEND_LIST_AZ". The dialog field links the
 * confirm methods to the share callbacks, so a successful share is passed on to the most recently
 * created confirm dialog if that dialog is still showing.
 */
package com.xh.reader.read.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.http.bean.RequestShareArticleBean;
import com.xh.common.http.bean.SearchShareFriendBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.DialogUtil;
import com.xh.common.widget.ConfirmSelectedReaderFriendDialog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.UserFriendsInfo;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.bean.ShareFriendDTO;
import com.xh.reader.read.bean.ShareReadFriendAZBean;
import com.xh.reader.read.model.IShareArticleModel;
import com.xh.reader.read.model.impl.ShareArticleModel;
import com.xh.reader.read.presenter.IShareArticlePresenter;
import com.xh.reader.read.ui.IShareArticleView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ShareArticlePresenter extends XhBasePresenter<IShareArticleView> implements IShareArticlePresenter {
    private final IShareArticleModel model = new ShareArticleModel();
    /**
     * Holds the last confirm dialog created by confirmMulitiSelected or selectRadioShare; the
     * share callbacks check it for null and isShowing before calling its shareSuccess.
     */
    private ConfirmSelectedReaderFriendDialog dialog;
    /**
     * Changed only when a friend-list load succeeds: true if that load had a non-empty name
     * filter, false otherwise; a failed load keeps the previous value.
     */
    private boolean isSearched = false;

    public boolean isSearched() {
        return isSearched;
    }

    /**
     * Opens the multi-select confirm dialog for the chosen friends, or shows a warning toast when
     * none are selected. The context is cast to Activity for full-screen display, so callers must
     * pass an Activity.
     */
    public void confirmMulitiSelected(List<ShareFriendDTO> selectFriend, Context context, ArticleInformation artice) {
        if (selectFriend.size() > 0) {
            dialog = new ConfirmSelectedReaderFriendDialog(context, selectFriend, artice);
            if (!dialog.isShowing()) {
                dialog.show();
                DialogUtil.fullScreenShowDialog(dialog, (Activity) context);
                dialog.setCanceledOnTouchOutside(true);
                // Dismissing this confirm dialog, including by touching outside it, also closes
                // the view's share dialog through dismissShareDialog.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mView != null) {
                            mView.dismissShareDialog();
                        }
                    }
                });
            }
        } else {
            CustomToastUtil.showInfoToast(XHApplication.mContext.getResources().getString(R.string.waring_none_selected));
        }
    }

    /**
     * Builds the share request from the logged-in user's class, school, roles and name plus one
     * UserFriendsInfo per selected friend, then sends it by the pad or phone route. A null user
     * shows an error toast and sends nothing; an empty selection still sends a request whose
     * friend list is empty.
     */
    public void share(Context context, List<ShareFriendDTO> selectFriends, ArticleInformation artice) {
        UserInfoDTO shareUserInfo = BaseUserInfo.getInstances().getUserInfoDTO();
        if (shareUserInfo == null) {
            CustomToastUtil.showErrorToast(context.getString(R.string.user_information_null));
            return;
        }
        RequestShareArticleBean mRequestShareArticleBean = new RequestShareArticleBean();

        mRequestShareArticleBean.setClazzName(BaseUserInfo.getInstances().getUserInfoDTO().getClassName());
        mRequestShareArticleBean.setSchoolName(BaseUserInfo.getInstances().getUserInfoDTO().getSchoolName());
        mRequestShareArticleBean.setRoles(BaseUserInfo.getInstances().getUserInfoDTO().getRoles());
        mRequestShareArticleBean.setArticleid(artice.getArticleId());
        List<UserFriendsInfo> userFriendsInfos = new ArrayList<>();
        // The list is attached before it is filled; the loop below adds to the same list object
        // the request already references.
        mRequestShareArticleBean.setUserFriends(userFriendsInfos);
        mRequestShareArticleBean.setUserName(shareUserInfo.getName());
        for (ShareFriendDTO s : selectFriends) {
            UserFriendsInfo mFriendsForAllArticleBean = new UserFriendsInfo();
            mFriendsForAllArticleBean.setClazzName(s.getClassName());
            mFriendsForAllArticleBean.setFriendId(s.getId());
            mFriendsForAllArticleBean.setSchoolName(s.getSchoolName());
            mFriendsForAllArticleBean.setFriendName(s.getName());
            userFriendsInfos.add(mFriendsForAllArticleBean);
        }
        if (BaseUserInfo.getInstances().isPadLogin()) {
            shareByPad(context, mRequestShareArticleBean);
        } else {
            shareByPhone(context, mRequestShareArticleBean);
        }


    }

    /**
     * Pad route: on success notifies the view and, if it is still showing, the confirm dialog; on
     * failure passes the numeric code as a string to requestFailed, with null errors.
     */
    private void shareByPad(Context context, RequestShareArticleBean mRequestShareArticleBean) {
        model.shareArticleToFriendByPad(mRequestShareArticleBean, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String response) {
                if (mView != null) {
                    mView.shareSuccess();
                }
                if (null != dialog && dialog.isShowing()) {
                    dialog.shareSuccess();
                }
            }

            @Override
            public void netFailure(long code, String msg, Object errors, String result) {
                if (mView != null) {
                    mView.requestFailed(code + "", msg, null, result);
                }
            }
        });
    }

    /**
     * Phone route: handles success the same way as shareByPad, but on failure only calls
     * shareFail, so the message is not passed on.
     */
    private void shareByPhone(Context context, RequestShareArticleBean mRequestShareArticleBean) {
        model.shareArticleToFriend(context, mRequestShareArticleBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    mView.shareSuccess();
                }
                if (null != dialog && dialog.isShowing()) {
                    dialog.shareSuccess();
                }
            }

            @Override
            public void netFailure(String msg) {
                if (mView != null) {
                    mView.shareFail();
                }
            }
        });
    }

    /**
     * Opens the confirm dialog for a single friend; unlike confirmMulitiSelected it sets no
     * dismiss listener, so closing it does not call dismissShareDialog.
     */
    public void selectRadioShare(ShareFriendDTO shareFriend, Activity activity, ArticleInformation articleInformation) {
        dialog = new ConfirmSelectedReaderFriendDialog(activity, shareFriend, articleInformation);
        if (!dialog.isShowing()) {
            dialog.show();
            DialogUtil.fullScreenShowDialog(dialog, activity);
        }
    }

    /**
     * Requests the friends that articleId can be shared with; a null or empty friendName leaves
     * the name filter unset on the request.
     */
    public void loadShareFriendList(Context context, int articleId, String friendName) {
        SearchShareFriendBean mModel = new SearchShareFriendBean();
        mModel.setArticleId(articleId);
        if (!TextUtils.isEmpty(friendName)) {
            mModel.setFriendName(friendName);
        }
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadFriendByPad(context, friendName, mModel);
        } else {
            loadFriendByPhone(context, friendName, mModel);
        }
    }

    private void loadFriendByPad(Context context, String friendName, SearchShareFriendBean mModel) {
        model.loadShareFriendListByPad(mModel, new YDHttpCallBack<List<ShareReadFriendAZBean>>() {

            @Override
            public void netSuccess(List<ShareReadFriendAZBean> response) {
                // Recording the filter only on success lets the view tell a filtered result from
                // an unfiltered one after the list arrives.
                if (!TextUtils.isEmpty(friendName))
                    isSearched = true;
                else
                    isSearched = false;

                if (mView != null) {
                    mView.loadShareFriendAZListSuccess(response);
                }
            }

            @Override
            public void netFailure(long code, String msg, Object errors, String result) {
                if (mView != null) {
                    mView.requestFailed(code + "", msg, null, result);
                }
            }
        });
    }

    private void loadFriendByPhone(Context context, String friendName, SearchShareFriendBean mModel) {
        model.loadShareFriendList(context, mModel, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (!TextUtils.isEmpty(friendName))
                    isSearched = true;
                else
                    isSearched = false;
                // The phone callback carries no data, so the A-to-Z friend list is read from
                // AppConfig under SHARE_FRIEND_LIST_AZ.
                List<ShareReadFriendAZBean> response = (List<ShareReadFriendAZBean>) AppConfig.getList
                        ("SHARE_FRIEND_LIST_AZ", ShareReadFriendAZBean.class);
                if (mView != null) {
                    mView.loadShareFriendAZListSuccess(response);
                }
            }

            // Phone failures are not passed on: the view is not notified and isSearched keeps its
            // old value.
            @Override
            public void netFailure(String msg) {
            }
        });
    }
}
