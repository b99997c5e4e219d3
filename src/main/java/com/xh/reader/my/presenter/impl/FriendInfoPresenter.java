/*
 * Backs a friend's profile screen: it builds the tab titles, loads the friend's info and comments,
 * deletes, adds, refuses or agrees to friends, likes comments, marks comments improper and opens
 * articles. Each network action checks BaseUserInfo.isPadLogin() at call time and picks a pad or
 * phone variant. Pad variants use YDHttpCallBack, which hands over a parsed result and sends most
 * failures to the view's requestFailed. Phone variants use NetResponseCallback, which has no
 * payload, so results are read from AppConfig and failures become an error toast. The comment
 * requests send the friendUserId field, so setFriendUserId must run before getCommentContent.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.FabulousRequestBean;
import com.xh.common.managers.StudentManager;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.widget.AlertDialog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.model.IFriendInfoModel;
import com.xh.reader.my.model.IFriendReadModel;
import com.xh.reader.my.model.impl.FriendInfoModel;
import com.xh.reader.my.model.impl.FriendReadModel;
import com.xh.reader.my.presenter.IFriendInfoPresenter;
import com.xh.reader.my.ui.IFriendInfoView;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.reader.read.bean.BaseResponse;
import com.xh.reader.read.model.ILegitimateCommentModel;
import com.xh.reader.read.model.impl.LegitimateCommentModel;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class FriendInfoPresenter extends XhBasePresenter<IFriendInfoView> implements IFriendInfoPresenter {
    /**
     * Serves the friend-info, comment-list, delete and add/refuse/agree requests. It is final and
     * created in the constructor, so it is never null.
     */
    private final IFriendInfoModel mModel;
    /**
     * Used for string resources, the dialog in addFriend and the model calls that take a Context.
     * It is held for the presenter's lifetime.
     */
    private Context mContext;
    /**
     * Sent with both comment-list requests. It is changed only by setFriendUserId and is 0 until
     * then, because it is a long field.
     */
    private long friendUserId;
    /**
     * Sends the like requests made by fabulousByPad and fabulousByPhone.
     */
    ILegitimateCommentModel fabulousModel = null;
    /**
     * Sends the improper-comment requests from both improperComment variants.
     */
    private IFriendReadModel friendReadModel;

    /**
     * Creates the concrete models directly. No view is attached here, so mView stays whatever
     * XhBasePresenter gives it until the view attaches.
     */
    public FriendInfoPresenter(Context context) {
        this.mContext = context;
        this.mModel = new FriendInfoModel();
        fabulousModel = new LegitimateCommentModel();
        friendReadModel = new FriendReadModel();
    }

    @Override
    public void initialize() {
        // The titles are added at indices 0, 1 and 2 of an empty list, so the order read,
        // comments, share is the tab order passed to initViewPage.
        List<String> others = new ArrayList<>();
        others.add(0, mContext.getResources().getString(R.string.read));
        others.add(1, mContext.getResources().getString(R.string.comments));
        others.add(2, mContext.getResources().getString(R.string.share));

        // If no view is attached, the titles are built and thrown away.
        if (mView != null) {
            mView.initViewPage(others);
        }
    }

    @Override
    public void getOtherFriendInfo(long friendUserId) {
        // This parameter shadows the friendUserId field and is not stored, so this call does not
        // affect which id the comment requests send.
        if(BaseUserInfo.getInstances().isPadLogin()){
            getFriendInfoByPad(friendUserId);
        }else {
            getFriendInfoByPhone(friendUserId);
        }
    }

    private void getFriendInfoByPad(long friendUserId) {
        // The pad model returns the parsed FriendListBean itself. A failure's numeric code is
        // turned into a string with + "" for requestFailed.
        mModel.getOtherFriendInfoReqByPad(mContext, friendUserId, new YDHttpCallBack<FriendListBean>() {
            @Override
            public void netSuccess(FriendListBean myFriendDataBean) {
                if (mView != null) {
                    mView.setOtherFriendInfo(myFriendDataBean);
                }
            }

            @Override
            public void netFailure(long errorCode, String showMsg, Object errorInfo, String errMsg) {
                if (mView != null) {
                    mView.requestFailed(errorCode + "", showMsg, null, errMsg);
                }
            }
        });
    }

    private void getFriendInfoByPhone(long friendUserId) {
        mModel.getOtherFriendInfoReq(mContext, friendUserId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // NetResponseCallback.netSuccess carries no data, so the bean is read from
                // AppConfig under the key GET_OTHER_FRIEND_INFO.
                FriendListBean myFriendDataBean = AppConfig.get("GET_OTHER_FRIEND_INFO", FriendListBean.class);
                if (mView != null) {
                    mView.setOtherFriendInfo(myFriendDataBean);
                }
            }

            @Override
            public void netFailure(String msg) {
                // Phone failures show a toast here, and the view's requestFailed is not called,
                // unlike the pad path.
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }


    @Override
    public void getCommentContent(long publisherId, int pageNum, int pageSize) {
        // pageNum and pageSize pass through unchanged. The friendUserId field, not a parameter,
        // supplies the extra id.
        if(BaseUserInfo.getInstances().isPadLogin()){
            loadNotFriendCommentByPad(publisherId,pageNum,pageSize);
        }else {
            loadNotFriendCommentByPhone(publisherId,pageNum,pageSize);
        }
    }
    private void loadNotFriendCommentByPad(long publisherId, int pageNum, int pageSize) {
        mModel.getOtherFriendCommentReqByPad(publisherId, pageNum, pageSize,friendUserId, new YDHttpCallBack<List<MyCommentBean>>() {
            @Override
            public void netSuccess(List<MyCommentBean> myCommentBeans) {
                // Each MyCommentBean becomes a FriendDetailedInfo, the type setNotFriend takes, by
                // copying twelve fields one by one. Any FriendDetailedInfo field not copied keeps
                // its default. Three returned comments give a list of three in the same order, and
                // an empty response gives an empty list to the view.
                List<FriendDetailedInfo>list = new ArrayList<>();
                for(MyCommentBean comment:myCommentBeans) {
                    FriendDetailedInfo friendDetailedInfo = new FriendDetailedInfo();
                    friendDetailedInfo.setStar(comment.getStar());
                    friendDetailedInfo.setCommentId(comment.getCommentId());
                    friendDetailedInfo.setType(comment.getType());
                    friendDetailedInfo.setContent(comment.getContent());
                    friendDetailedInfo.setCreateTime(comment.getCreateTime());
                    friendDetailedInfo.setArticleId(comment.getArticleId());
                    friendDetailedInfo.setArticleName(comment.getArticleName());
                    friendDetailedInfo.setArticleUrl(comment.getArticleUrl());
                    friendDetailedInfo.setArticleType(comment.getArticleType());
                    friendDetailedInfo.setPraiseCount(comment.getPraiseCount());
                    friendDetailedInfo.setRoles(comment.getRoles());
                    friendDetailedInfo.setPraiseStatus(comment.getPraiseStatus());
                    list.add(friendDetailedInfo);
                }

                if (mView != null) {
                    mView.setNotFriend(list);
                }
            }

            @Override
            public void netFailure(long errorCode, String showMsg, Object errorInfo, String errMsg) {
                if (mView != null) {
                    mView.requestFailed(errorCode + "", showMsg, null, errMsg);
                }
            }
        });
    }

    private void loadNotFriendCommentByPhone(long publisherId, int pageNum, int pageSize) {
        mModel.getOtherFriendCommentReq(mContext, publisherId, pageNum, pageSize,friendUserId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // Starts as an empty list, so the view gets an empty list when
                // getFriendDetailedInfo() returns false.
                List<FriendDetailedInfo> myCommentBeans = new ArrayList<>();
                // The cached list under GET_OTHER_COMMENT is read only when the model's
                // getFriendDetailedInfo() reports true.
                if (mModel.getFriendDetailedInfo()) {
                    myCommentBeans = AppConfig.getList("GET_OTHER_COMMENT", FriendDetailedInfo.class);
                }
                if (mView != null) {
                    mView.setNotFriend(myCommentBeans);
                }
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }


    @Override
    public void deleteFriend(long friendUserId) {
        if(BaseUserInfo.getInstances().isPadLogin()){
            deleteFriendByPad(friendUserId);
        }else {
            deleteFriendByPhone(friendUserId);
        }
    }

    private void deleteFriendByPad(long friendUserId) {
        // On pad the view's deleteSuccess gets an empty message. The phone path passes the
        // delete_the_success string, so what the view shows depends on login type.
        mModel.deleteFriendReqByPad(friendUserId, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String s) {
                if (mView != null) {
                    mView.deleteSuccess("");
                }
            }

            @Override
            public void netFailure(long errorCode, String showMsg, Object errorInfo, String errMsg) {
                if (mView != null) {
                    mView.requestFailed(errorCode + "", showMsg, null, errMsg);
                }
            }
        });
    }
    private void deleteFriendByPhone(long friendUserId) {
        // The success text comes from resources at callback time, which needs mContext to still be
        // usable then.
        mModel.deleteFriendReq(mContext, friendUserId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    mView.deleteSuccess(mContext.getResources().getString(R.string.delete_the_success));
                }
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }
    @Override
    public void addFriend(String userId, String friendName, long friendUserId, int type, String content, String addType, List<String> svo) {
        // Adding needs a stored user with a non-empty name. Otherwise a prompt dialog is shown,
        // its confirm listener does nothing, and no request is sent.
        UserInfoDTO infoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if(null==infoDTO||TextUtils.isEmpty(infoDTO.getName())){
            AlertDialog dialog = new AlertDialog(mContext).builder()
                    .setTitle(mContext.getResources().getString(R.string.prompt))
                    .setMsg(mContext.getResources().getString(R.string.not_found_add_reading_friends))
                    .setPositiveButton(mContext.getResources().getString(R.string.confirm_muilitselect), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            dialog.show();
            // Returning here means neither model request runs when the user record or name is
            // missing.
            return;
        }
        if (BaseUserInfo.getInstances().isPadLogin()) {
            // content, addType and svo go after the callback in both branches. The pad result
            // BaseResponse is not inspected, and any success shows the toast.
            mModel.addFriendReqByPad(mContext, userId, friendName, friendUserId, type, new YDHttpCallBack<BaseResponse>() {
                @Override
                public void netSuccess(BaseResponse baseResponse) {
                    // The toast text puts friendName in twice, and the view is not told of the
                    // success.
                    CustomToastUtil.showSuccessToast("你已发起添加"+friendName+"的请求，请耐心等待"+friendName+"的同意");
                }

                @Override
                public void netFailure(long errorCode, String showMsg, Object errorInfo, String errMsg) {
                    if (mView != null) {
                        // This handler passes "" as the third requestFailed argument, where most
                        // others pass null.
                        mView.requestFailed(errorCode + "", showMsg, "", errMsg);
                    }
                }
            },content,addType,svo);
        }else {
            mModel.addFriendReqByPhone(mContext, userId, friendName, friendUserId, type, new NetResponseCallback() {
                @Override
                public void netSuccess() {
                    // The phone success uses a fixed resource string rather than naming the
                    // friend.
                    CustomToastUtil.showSuccessToast(mContext.getResources().getString(R.string.add_a_read_request_has_been_sent));
                }

                @Override
                public void netFailure(String msg) {
                    CustomToastUtil.showErrorToast(msg);
                }
            },content,addType,svo);
        }
    }

    @Override
    public void refusedFriend(String hostId, String userId, long friendUserId, int type, String content, String addType, List<String> svo) {
        if (BaseUserInfo.getInstances().isPadLogin()) {
            refusedaddFriendByPad(hostId, userId, friendUserId, type,content,addType,svo);
        } else {
            refusedaddFriendByPhone(hostId, userId, friendUserId, type,content,addType,svo);
        }
    }

    private void refusedaddFriendByPad(String hostId, String userId, long friendUserId, int type, String content, String addType, List<String> svo) {
        // Both refuse paths report the same has_refused_to_read_application string through
        // agreedOrRefuseSuccess.
        mModel.refusedFriendReqByPad(hostId, userId, friendUserId, type, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String s) {
                if (mView != null) {
                    mView.agreedOrRefuseSuccess(mContext.getResources().getString(R.string.has_refused_to_read_application));
                }
            }

            @Override
            public void netFailure(long errorCode, String showMsg, Object errorInfo, String errMsg) {
                if (mView != null) {
                    mView.requestFailed(errorCode + "", showMsg, null, errMsg);
                }
            }
        },content,addType,svo);
    }

    private void refusedaddFriendByPhone(String hostId, String userId, long friendUserId, int type, String content, String addType, List<String> svo) {
        mModel.refusedFriendReq(mContext, hostId, userId, friendUserId, type, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    mView.agreedOrRefuseSuccess(mContext.getResources().getString(R.string.has_refused_to_read_application));
                }
            }

            @Override
            public void netFailure(String msg) {
                // Like the other phone failures, this bypasses the view and only toasts.
                CustomToastUtil.showErrorToast(msg);
            }
        },content,addType,svo);
    }

    @Override
    public void agreedFriend(String hostId, String userId, long friendUserId, int type, String content, String addType, List<String> svo){
        if (BaseUserInfo.getInstances().isPadLogin()) {
            agreeAddByPad(hostId, userId, friendUserId, type,content,addType,svo);
        } else {
            agreeAddByPhone(hostId, userId, friendUserId, type,content,addType,svo);
        }
    }

    /**
     * The first two arguments are passed to agreedFriendByPad in the order received.
     */
    private void agreeAddByPad(String userId, String friendName, long friendUserId, int type, String content, String addType, List<String> svo) {
        mModel.agreedFriendByPad(mContext, userId, friendName, friendUserId, type, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String s) {
                if (mView != null) {
                    // friendName here is the userId argument of agreedFriend, so that value is
                    // what appears in the success message.
                    mView.agreedOrRefuseSuccess("已同意"+friendName+"的申请，你们可以互相分享各自的精彩啦");

                }
            }

            @Override
            public void netFailure(long errorCode, String showMsg, Object errorInfo, String errMsg) {
                if (mView != null) {
                    // As in addFriend's pad failure, "" is passed instead of null for the third
                    // argument.
                    mView.requestFailed(errorCode + "", showMsg, "", errMsg);
                }
            }
        },content,addType,svo);
    }

    private void agreeAddByPhone(String hostId, String userId, long friendUserId, int type, String content, String addType, List<String> svo) {

        // The phone agree path reports a fixed resource string instead of a name built from the
        // arguments.
        mModel.agreedFriendReq(mContext, hostId, userId, friendUserId, type, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    mView.agreedOrRefuseSuccess(mContext.getResources().getString(R.string.has_agreed_to_read_application));
                }
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        },content,addType,svo);
    }

    @Override
    public void jump2ReadPicturePage(ArticleBean articleBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ARTICLE_ID", articleBean.getArticleId());
        bundle.putString("KEY_ARTICLE_URL", articleBean.getArticleUrl());
        if (articleBean.getArticleType() == 2) {
            IntentUtils.skipActivity(ReadPictureModelActivity.class, bundle);
        } else {
            IntentUtils.skipActivity(ReadTextModelActivity.class, bundle);
        }
    }

    @Override
    public void fabulousComment(final FriendDetailedInfo friendDetailedInfo) {

        // With no stored user the like is not sent. Instead an error toast is shown saying the
        // login timed out.
        if (BaseUserInfo.getInstances().getUserInfoDTO() != null) {
            UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
            FabulousRequestBean fabulousRequestBean = new FabulousRequestBean();
            // The id is turned into a string by concatenating it with "".
            fabulousRequestBean.setUserId(userInfoDTO.getId()+"");
            fabulousRequestBean.setUserName(userInfoDTO.getName());
            // The user type comes only from the first role. The roles list must hold at least one
            // entry, or get(0) throws.
            fabulousRequestBean.setUserType(BaseUserInfo.getInstances().checkUserType(userInfoDTO.getRoles().get(0)));

            int commentId = friendDetailedInfo.getCommentId();
            // The like type is always 1 from this entry point.
            if(BaseUserInfo.getInstances().isPadLogin()){
                fabulousByPad(friendDetailedInfo,fabulousRequestBean, commentId,1);
            }else {
                fabulousByPhone(friendDetailedInfo,fabulousRequestBean, commentId,1);
            }
        } else {
            CustomToastUtil.showErrorToast("用户登录超时");
        }
    }

    @Override
    public void teacherImproperStudentComment(FriendDetailedInfo friendDetailedInfo) {
        // Same pad/phone dispatch as the other actions. Both branches end in improperSuccess with
        // the same comment object.
        if (BaseUserInfo.getInstances().isPadLogin()) {
            improperCommentByPad(friendDetailedInfo);
        } else {
            improperCommentByPhone(friendDetailedInfo);
        }
    }

    /**
     * Unlike its phone counterpart, this method is public and so callable directly, bypassing the
     * login-type check.
     */
    public void improperCommentByPad(final FriendDetailedInfo friendDetailedInfo) {
        friendReadModel.improperCommentByPad(friendDetailedInfo.getCommentId(), new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String result) {
                if (mView != null) {
                    // The view is told first, and then the success toast is shown even if no view
                    // is attached.
                    mView.improperSuccess(friendDetailedInfo);
                }
                CustomToastUtil.showSuccessToast(mContext.getString(R.string.improper_comment_success));
            }

            @Override
            public void netFailure(long errorCode, String showMsg, Object errorInfo, String errMsg) {
                if (mView != null) {
                    mView.requestFailed(errorCode + "", showMsg, null, errMsg);
                }
            }
        });
    }

    private void improperCommentByPhone(final FriendDetailedInfo comment) {
        // The comment id is taken from the passed object, and that same object is handed back to
        // improperSuccess.
        friendReadModel.improperComment(mContext, comment.getCommentId(), new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    mView.improperSuccess(comment);
                }
                CustomToastUtil.showSuccessToast(mContext.getString(R.string.improper_comment_success));
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    private void fabulousByPad(FriendDetailedInfo friendDetailedInfo,FabulousRequestBean fabulousRequestBean, int commentId, int type) {
        // The FriendDetailedInfo is not sent. It is kept only so fabulousSuccess can be told which
        // item to update.
        fabulousModel.fabulousCommentByPad(commentId,type,fabulousRequestBean ,new YDHttpCallBack<String>() {

            @Override
            public void netSuccess(String result) {
                // Here the toast comes before the view update, the opposite order to the
                // improper-comment callbacks.
                CustomToastUtil.showSuccessToast("点赞成功");
                if (mView != null) {
                    mView.fabulousSuccess(friendDetailedInfo);
                }
            }

            @Override
            public void netFailure(long errorCode, String showMsg, Object errorInfo, String errMsg) {
                if (mView != null) {
                    mView.requestFailed(errorCode + "", showMsg, null, errMsg);
                }
            }
        });
    }

    private void fabulousByPhone(FriendDetailedInfo friendDetailedInfo,FabulousRequestBean fabulousRequestBean, int commentId, int type) {
        // This is the same flow as the pad path, but failures only toast, and the view's
        // requestFailed is not called.
        fabulousModel.fabulousComment(mContext,commentId,type,fabulousRequestBean ,new NetResponseCallback() {

            @Override
            public void netSuccess() {
                CustomToastUtil.showSuccessToast("点赞成功");
                if (mView != null) {
                    mView.fabulousSuccess(friendDetailedInfo);
                }
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }
    public boolean isMyStudent(int userId) {
        // KEY_USER_TYPE defaults to 4 when nothing is stored, and only type 4 goes on to the
        // StudentManager lookup. For example, a stored 2 returns false at once, while a missing
        // value is treated as 4 and checked.
        int loginType =  AppConfig.get("KEY_USER_TYPE", 4);
        if(loginType!=4){
            return false;
        }
        return StudentManager.getInstance().isExist(userId);
    }

    /**
     * This is the only writer of the field the comment requests send, so call it before
     * getCommentContent.
     */
    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }
}
