/*
 * Drives the paged lists on a friend's detail screen (read articles, comments and shares), plus
 * reporting a comment as improper, liking it and opening an article. initArgFromBundle must run
 * first, because it sets the tab id and user id that getDatas and every list request rely on. Each
 * action branches on pad versus phone login. The pad path gets typed results through
 * YDHttpCallBack and reports failures to the view. The phone path gets a bare success callback,
 * reads its data from AppConfig under a fixed key, and shows failures as a toast. Every list
 * result reaches the view through setData, together with the current tab and user id.
 */
package com.xh.reader.my.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.ReLoadCommentEvent;
import com.xh.common.event.ReloadArtBadCommentEvent;
import com.xh.common.event.ReloadBadComments;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.FabulousRequestBean;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.widget.AppManager;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.model.IFriendReadModel;
import com.xh.reader.my.model.impl.FriendReadModel;
import com.xh.reader.my.presenter.IFriendReadPresenter;
import com.xh.reader.my.ui.IFriendReadView;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.reader.read.model.ILegitimateCommentModel;
import com.xh.reader.read.model.impl.LegitimateCommentModel;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendReadPresenter extends XhBasePresenter<IFriendReadView> implements IFriendReadPresenter {


    private Context mContext;

    /**
     * Model for the like request; it is created in the constructor rather than here.
     */
    ILegitimateCommentModel fabulousModel = null;//点赞

    private IFriendReadModel mModel = new FriendReadModel();

    /**
     * Tab chosen in the bundle (0 read, 1 comment, 2 share), as dispatched by getDatas; it stays 0
     * when no bundle was given.
     */
    private int selectedId;

    public int getSelectedId() {
        return selectedId;
    }

    /**
     * Id of the user whose lists are shown; it is sent with every list request and stays 0 without
     * a bundle.
     */
    private long mId;

    public FriendReadPresenter(Context context) {
        this.mContext = context;
        fabulousModel = new LegitimateCommentModel();
    }

    @Override
    public void initArgFromBundle(Bundle bundle) {
        // A null bundle leaves selectedId and mId at their default 0, so later loads fetch the
        // read tab for user 0.
        if (bundle == null)
            return;
        selectedId = bundle.getInt("KEY_CHANNEL_ID");
        mId = bundle.getLong("Key_USER_ID");
    }

    @Override
    public void getDatas(int start, final int pageSize) {
        // Any id other than 0, 1 or 2 loads nothing and never calls the view.
        switch (selectedId) {
            case 0:
                //阅读
                getReadList(start, pageSize);
                break;
            case 1:
                //评论
                getCommentList(start, pageSize);
                break;
            case 2:
                //分享
                getShareList(start, pageSize);
                break;
        }
    }

    @Override
    public void jump2ReadPicturePage(ArticleBean articleBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ARTICLE_ID", articleBean.getArticleId());
        bundle.putString("KEY_ARTICLE_URL", articleBean.getArticleUrl());
        // The activity currently in front, not mContext, serves as the Intent's context and starts
        // the reader.
        Activity activity = AppManager.getAppManager().currentActivity();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Article type 2 opens the picture reader; every other type, including unknown ones, opens
        // the text reader.
        if (articleBean.getArticleType() == 2) {
            intent.setClass(activity, ReadPictureModelActivity.class);
        } else {
            intent.setClass(activity, ReadTextModelActivity.class);
        }
        activity.startActivity(intent);
    }


    /**
     * 不当评论
     */

    @Override
    public void teacherImproperStudentComment(final FriendDetailedInfo comment,
                                              final int page) {
        // The login kind picks the endpoint. Both paths reload the same comment list and post the
        // same events on success, but they differ in how a failure is shown.
        if (BaseUserInfo.getInstances().isPadLogin()) {
            improperCommentByPad(comment, page);
        } else {
            improperCommentByPhone(comment, page);
        }
    }

    private void improperCommentByPad(final FriendDetailedInfo comment, final int page) {
        mModel.improperCommentByPad(comment.getCommentId(), new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String entity) {
                // Reloads the comment tab at the page passed in with a fixed size of 10,
                // independent of the page size used by the view's own loads. For example, page 2
                // reloads start 2 with size 10.
                getCommentList(page, 10);
                // The view can be detached before the response arrives, so each view update is
                // guarded against null.
                if (mView != null) {
                    mView.improperSuccess(comment);
                }
                CustomToastUtil.showSuccessToast(mContext.getString(R.string.improper_comment_success));
                // The flag defaults to "" when unset, which takes the else branch and posts both
                // refresh events.
                if ("1".equals(AppConfig.get("choose_stu_details", ""))) {//进入的学生阅读明细  刷新学生阅读明细页面
                    EventBus.getDefault().post(new ReloadBadComments());
                } else {
                    EventBus.getDefault().post(new ReloadArtBadCommentEvent());//刷新阅读详情
                    EventBus.getDefault().post(new ReLoadCommentEvent());//刷新评论列表
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object data, String callbackKey) {
                if (mView != null) {
                    // The numeric error code is turned into a string for the view's shared failure
                    // handler, and the data argument is dropped.
                    mView.requestFailed("" + errorCode, errorMsg, null, callbackKey);
                }
            }
        });
    }

    private void improperCommentByPhone(final FriendDetailedInfo comment, final int page) {
        mModel.improperComment(mContext, comment.getCommentId(), new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // Same success steps as the pad path, so both logins refresh the screen in the
                // same way.
                getCommentList(page, 10);
                if (mView != null) {
                    mView.improperSuccess(comment);
                }
                CustomToastUtil.showSuccessToast(mContext.getString(R.string.improper_comment_success));
                if ("1".equals(AppConfig.get("choose_stu_details", ""))) {//进入的学生阅读明细  刷新学生阅读明细页面
                    EventBus.getDefault().post(new ReloadBadComments());
                } else {
                    EventBus.getDefault().post(new ReloadArtBadCommentEvent());//刷新阅读详情
                    EventBus.getDefault().post(new ReLoadCommentEvent());//刷新评论列表
                }
            }

            @Override
            public void netFailure(String failreason) {
                // Phone failures only give a reason text, so they are toasted and the view is not
                // told.
                CustomToastUtil.showErrorToast(failreason);
            }
        });
    }

    @Override
    public void fabulousComment(FriendDetailedInfo commentInformation) {
        // Without a stored logged-in user, no request is sent and only a timeout toast is shown.
        if (BaseUserInfo.getInstances().getUserInfoDTO() != null) {
            UserInfoDTO userData = BaseUserInfo.getInstances().getUserInfoDTO();
            FabulousRequestBean fabulousRequestBean = new FabulousRequestBean();
            fabulousRequestBean.setUserId(userData.getId() + "");
            fabulousRequestBean.setUserName(userData.getName());
            // Only the first entry of the user's roles decides the user type sent with the like.
            fabulousRequestBean.setUserType(BaseUserInfo.getInstances().checkUserType(userData.getRoles().get(0)));
            // The comment id goes to the model separately from the request bean, and both paths
            // pass a fixed 1 as the model's comment argument.
            int commentId = commentInformation.getCommentId();
            //点赞
            if (BaseUserInfo.getInstances().isPadLogin())
                fabulousCommentByPad(commentInformation, fabulousRequestBean, commentId, 1);
            else
                fabulousCommentByPhone(commentInformation, fabulousRequestBean, commentId, 1);

        } else {
            CustomToastUtil.showErrorToast("用户登录超时");
        }
    }

    private void fabulousCommentByPad(final FriendDetailedInfo commentInformation, FabulousRequestBean fabulousRequestBean, int commentId, int comment) {
        fabulousModel.fabulousCommentByPad(commentId, comment, fabulousRequestBean, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String resultBean) {
                // The toast shows before the view check, so it appears even when the view is
                // already gone.
                CustomToastUtil.showSuccessToast("点赞成功");
                if (mView != null) {

                    mView.fabulousSuccess(commentInformation);
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object data, String callbackKey) {
                if (mView != null) {
                    mView.requestFailed("" + errorCode, errorMsg, null, callbackKey);
                }
            }
        });
    }

    private void fabulousCommentByPhone(final FriendDetailedInfo commentInformation, FabulousRequestBean fabulousRequestBean, int commentId, int comment) {
        fabulousModel.fabulousComment(mContext, commentId, comment, fabulousRequestBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                CustomToastUtil.showSuccessToast("点赞成功");
                if (mView != null) {

                    mView.fabulousSuccess(commentInformation);
                }
            }

            @Override
            public void netFailure(String failreason) {
                CustomToastUtil.showErrorToast(failreason);
            }
        });
    }

    /**
     * 获取分享列表
     */
    private void getShareList(int i, final int pageSize) {
        // Share tab: the pad path takes the list from the callback, while the phone path reads the
        // stored "GET_FRIEND_SHARE_LIST" entry.
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadShareByPad(i, pageSize);
        } else {
            loadShareByPhone(i, pageSize);
        }

    }

    private void loadShareByPad(int i, final int pageSize) {
        mModel.getShareListReqByPad(mId, i, pageSize, new YDHttpCallBack<List<FriendDetailedInfo>>() {
            @Override
            public void netSuccess(List<FriendDetailedInfo> entity) {
                if (mView != null) {
                    mView.setData(entity, selectedId, mId);
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object data, String callbackKey) {
                if (mView != null) {
                    mView.requestFailed("" + errorCode, errorMsg, null, callbackKey);
                }
            }
        });
    }

    /**
     * 分享列表（手机）
     */
    private void loadShareByPhone(int i, final int pageSize) {
        mModel.getShareListReq(mContext, mId, i, pageSize, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The phone callback carries no data, so once the request succeeds the list is
                // read from AppConfig under this key.
                List<FriendDetailedInfo> dataList = AppConfig.getList("GET_FRIEND_SHARE_LIST", FriendDetailedInfo.class);
                if (mView != null) {
                    mView.setData(dataList, selectedId, mId);
                }
            }

            @Override
            public void netFailure(String failreason) {
                CustomToastUtil.showErrorToast(failreason);
            }
        });
    }

    private void getCommentList(int i, final int pageSize) {
        //评论
        if (BaseUserInfo.getInstances().isPadLogin()) {//如果是pad登录走pad评论列表接口
            getCommentListByPad(i, pageSize);
        } else {
            getCommentListByPhone(i, pageSize);
        }
    }

    /**
     * 评论列表（手机）
     */
    private void getCommentListByPhone(int i, final int pageSize) {
        mModel.getCommentListReq(mContext, mId, i, pageSize, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                List<FriendDetailedInfo> friendDetailedInfos = new ArrayList<>();
                // When the model's flag is false, an empty list is sent to the view instead of
                // reading the stored "GET_OTHER_COMMENT" entry.
                if (mModel.getFriendDetailedInfo()) {
                    friendDetailedInfos = AppConfig.getList("GET_OTHER_COMMENT", FriendDetailedInfo.class);
                }
                if (mView != null) {
                    mView.setData(friendDetailedInfos, selectedId, mId);
                }
            }

            @Override
            public void netFailure(String failreason) {
                CustomToastUtil.showErrorToast(failreason);
            }
        });
    }

    /**
     * 评论列表（pad）
     */
    private void getCommentListByPad(int i, final int pageSize) {
        mModel.getCommentListReqByPad(mId, i, pageSize, new YDHttpCallBack<List<MyCommentBean>>() {
            @Override
            public void netSuccess(List<MyCommentBean> list) {
                // The pad endpoint returns MyCommentBean items. Each one is copied into a
                // FriendDetailedInfo so the view receives the same type as on every other tab, and
                // an empty result yields an empty list.
                List<FriendDetailedInfo> friendDetailedInfos = new ArrayList<>();
                // Twelve fields are copied; a field added to either bean is not carried over
                // unless it is also set here.
                for (MyCommentBean item : list) {
                    FriendDetailedInfo friendDetailedInfo = new FriendDetailedInfo();
                    friendDetailedInfo.setStar(item.getStar());
                    friendDetailedInfo.setCommentId(item.getCommentId());
                    friendDetailedInfo.setType(item.getType());
                    friendDetailedInfo.setContent(item.getContent());
                    friendDetailedInfo.setCreateTime(item.getCreateTime());
                    friendDetailedInfo.setArticleId(item.getArticleId());
                    friendDetailedInfo.setArticleName(item.getArticleName());
                    friendDetailedInfo.setArticleUrl(item.getArticleUrl());
                    friendDetailedInfo.setArticleType(item.getArticleType());
                    friendDetailedInfo.setPraiseCount(item.getPraiseCount());
                    friendDetailedInfo.setRoles(item.getRoles());
                    friendDetailedInfo.setPraiseStatus(item.getPraiseStatus());
                    friendDetailedInfos.add(friendDetailedInfo);
                }
                if (mView != null) {
                    mView.setData(friendDetailedInfos, selectedId, mId);
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object data, String callbackKey) {
                if (mView != null) {
                    mView.requestFailed("" + errorCode, errorMsg, null, callbackKey);
                }
            }
        });
    }


    /**
     * 阅读列表
     */
    private void getReadList(int i, final int pageSize) {
        // Read tab dispatch, with the same pad/phone split as shares; the phone path reads its
        // data under "GET_FRIEND_READ_LIST".
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadReadListByPad(i, pageSize);
        } else {
            loadReadListByPhone(i, pageSize);
        }
    }

    private void loadReadListByPad(int i, final int pageSize) {
        mModel.getReadListReqByPad(mId, i, pageSize, new YDHttpCallBack<List<FriendDetailedInfo>>() {
            @Override
            public void netSuccess(List<FriendDetailedInfo> entity) {
                if (mView != null) {
                    mView.setData(entity, selectedId, mId);
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object data, String callbackKey) {
                if (mView != null) {
                    mView.requestFailed("" + errorCode, errorMsg, null, callbackKey);
                }
            }
        });
    }

    private void loadReadListByPhone(int i, final int pageSize) {
        mModel.getReadListReq(mContext, mId, i, pageSize, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // Read after the bare success callback, as in the share and comment phone paths.
                List<FriendDetailedInfo> dataList = AppConfig.getList("GET_FRIEND_READ_LIST", FriendDetailedInfo.class);
                if (mView != null) {
                    mView.setData(dataList, selectedId, mId);
                }
            }

            @Override
            public void netFailure(String failreason) {
                CustomToastUtil.showErrorToast(failreason);
            }
        });
    }


}
