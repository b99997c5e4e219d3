/*
 * Drives the screen that shows another user's profile: it builds three tab titles, loads that
 * user's profile and comments, answers or removes an association request, and sends likes on
 * comments. Each public action checks BaseUserInfo.isPadLogin() and takes one of two request
 * paths. The pad path uses YDHttpCallBack, gets typed responses and reports failures to the view
 * through requestFailed. The phone path uses NetResponseCallback, reads results back from
 * AppConfig by key, and reports failures only as an error toast. Like requests go through the
 * sweep-code model and all other requests through the related-info model.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.FabulousRequestBean;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.model.IReadRelatedInfoModel;
import com.xh.reader.my.model.ISweepCodeResultsModel;
import com.xh.reader.my.model.impl.ReadRelatedInfoModel;
import com.xh.reader.my.model.impl.SweepCodeResultsModel;
import com.xh.reader.my.presenter.IReadRelatedInfoPresenter;
import com.xh.reader.my.ui.IReadRelatedInfoView;
import com.xh.reader.read.model.ILegitimateCommentModel;
import com.xh.reader.read.model.impl.LegitimateCommentModel;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注用户信息
 */

public class ReadRelatedInfoPresenter extends XhBasePresenter<IReadRelatedInfoView> implements IReadRelatedInfoPresenter {

    ILegitimateCommentModel fabulousModel = null;
    /**
     * Sends the like requests for both the pad and the phone path.
     */
    private ISweepCodeResultsModel scrMModel=new SweepCodeResultsModel();
    /**
     * Used to look up string resources and passed into every phone-path request.
     */
    private Context mContext;
    /**
     * Sends the profile, comment, accept, refuse and remove requests, and answers
     * getFriendDetailedInfo() for the comment callbacks.
     */
    private IReadRelatedInfoModel mModel;


    /**
     * The models are created here, so a presenter made with this constructor is ready to send
     * requests once a view is attached.
     */
    public ReadRelatedInfoPresenter(Context context) {
        this.mContext = context;
        this.mModel = new ReadRelatedInfoModel();
        this.fabulousModel=new LegitimateCommentModel();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initialize() {
        // Indexes 0, 1 and 2 fix the tab order as read, comments, share; the view builds its pages
        // from this list in that order.
        List<String> titiles = new ArrayList<>();
        titiles.add(0,mContext.getResources().getString(R.string.read));
        titiles.add(1,mContext.getResources().getString(R.string.comments));
        titiles.add(2,mContext.getResources().getString(R.string.share));
        // Without an attached view the titles are built but nothing is shown.
        if(mView!=null){
            mView.initViewPage(titiles);
        }
    }


    /**
     * 其他用户信息
     *
     * @param otherUserId
     */
    @Override
    public void getOtherFriendInfo(long otherUserId) {
        // The login type is checked on every call, so a switch between pad and phone login takes
        // effect on the next request.
        if(BaseUserInfo.getInstances().isPadLogin()){
            loadinfoByPad(otherUserId);
        }else{
            loadinfoByPhone(otherUserId);
        }
    }

    private void loadinfoByPad(long otherUserId) {
        // The pad reply carries the profile as a typed FriendListBean, which is passed straight to
        // the view.
        mModel.getOtherFriendInfoReqByPad(otherUserId, new YDHttpCallBack<FriendListBean>() {
            @Override
            public void netSuccess(FriendListBean response) {
                if(mView!=null){
                    mView.setOtherFriendInfo(response);
                }
            }

            @Override
            public void netFailure(long errCode, String msg, Object response,String tipCode) {
                // The numeric code is sent as text, e.g. 401 becomes "401", and no response object
                // is passed on.
                if(mView!=null){
                    mView.requestFailed(""+errCode, msg,null,tipCode);
                }
            }
        });
    }

    private void loadinfoByPhone(long otherUserId) {
        // On the phone path the callback carries no data; the profile is read back afterwards
        // under a fixed AppConfig key.
        mModel.getOtherFriendInfoReq(mContext, otherUserId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The stored value is read after success and handed to the view as it is.
                FriendListBean list = AppConfig.get("GET_OTHER_FRIEND_INFO", FriendListBean.class);
                if(mView!=null){
                    mView.setOtherFriendInfo(list);
                }
            }

            @Override
            public void netFailure(String message) {
                // Phone-path failures reach the user only as a toast; the view is not told.
                CustomToastUtil.showErrorToast(message);
            }
        });
    }

    /**
     * 获取用户评论
     *
     * @param otherUserId
     * @param size
     * @param number
     */
    @Override
    public void getCommentContent(long otherUserId, int size, int number) {
        if(BaseUserInfo.getInstances().isPadLogin()){
            getOtherCommentReqByPad(otherUserId, size, number);
        }else{
            getOtherCommentReqByPhone(otherUserId, size, number);
        }
    }

    private void getOtherCommentReqByPad(long otherUserId, int size, int number) {
        mModel.getOtherFriendCommentReqByPad(otherUserId, size, number, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String response) {
                List<FriendDetailedInfo> list;
                // When the model reports no comment details, an empty list is sent instead, so the
                // view always receives a non-null list.
                if (mModel.getFriendDetailedInfo()) {
                    list = AppConfig.getList("GET_OTHER_COMMENT", FriendDetailedInfo.class);
                } else {
                    list = new ArrayList<>();
                }

                if(mView!=null){
                    mView.setNotFriend(list);
                }

            }

            @Override
            public void netFailure(long errCode, String msg, Object response,String tipCode) {
                if(mView!=null){
                    mView.requestFailed(""+errCode, msg,null,tipCode);
                }
            }
        });
    }

    private void getOtherCommentReqByPhone(long otherUserId, int size, int number) {
        mModel.getOtherFriendCommentReq(mContext, otherUserId, size, number, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                List<FriendDetailedInfo> list;
                if (mModel.getFriendDetailedInfo()) {
                    // Same key and same empty-list fallback as the pad path, so both login types
                    // fill the view the same way.
                    list = AppConfig.getList("GET_OTHER_COMMENT", FriendDetailedInfo.class);
                } else {
                    list = new ArrayList<>();
                }

                if(mView!=null){
                    mView.setNotFriend(list);
                }
            }

            @Override
            public void netFailure(String message) {
                CustomToastUtil.showErrorToast(message);
            }
        });
    }

    /**
     * 拒绝关联申请
     *
     * @param removeandAddId
     * @param senderUserId
     * @param receiverId
     * @param type
     * @param groups
     */
    @Override
    public void refusedFriend(String removeandAddId, String senderUserId, long receiverId, int type, List<String> groups) {
        // The refusal goes out with the same arguments on both paths; groups is passed after the
        // callback.
        if(BaseUserInfo.getInstances().isPadLogin()){
            refuseFriendResByPad(removeandAddId, senderUserId, receiverId, type, groups);
        }else{
            refuseFriendResByPhone(removeandAddId,senderUserId,receiverId,type,groups);
        }

    }

    private void refuseFriendResByPad(String removeandAddId, String senderUserId, long receiverId, int type, List<String> groups) {
        mModel.refusedFriendReqByPad(removeandAddId, senderUserId, receiverId, type, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String response) {
                if(mView!=null){
                    // A fixed message is shown on success; the view uses the same method for
                    // accept and refuse.
                    mView.agreedOrRefuseSuccess("已拒绝关联申请");
                }
            }

            @Override
            public void netFailure(long errCode, String msg, Object response,String tipCode) {
                if(mView!=null){
                    mView.requestFailed(""+errCode, msg,null,tipCode);
                }
            }
        }, groups);
    }

    private void refuseFriendResByPhone(String removeandAddId, String senderUserId, long receiverId, int type, List<String> groups) {
        // Passes the context first and otherwise mirrors the pad request, groups included.
        mModel.refusedFriendReq(mContext, removeandAddId, senderUserId, receiverId, type, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if(mView!=null){
                    mView.agreedOrRefuseSuccess("已拒绝关联申请");
                }
            }

            @Override
            public void netFailure(String message) {
                CustomToastUtil.showErrorToast(message);
            }
        }, groups);
    }

    /**
     * 同意添加好友
     *
     * @param sourceId
     * @param senderUserId
     * @param receiverId
     * @param type
     * @param remark
     * @param groupName
     * @param groups
     */
    @Override
    public void agreedFriend(String sourceId, String senderUserId, long receiverId, int type, String remark, String groupName, List<String> groups) {
        // Only the pad request carries remark and groupName.
        if(BaseUserInfo.getInstances().isPadLogin()){
            loadByPad(sourceId, senderUserId, receiverId, type, remark, groupName, groups);
        }else{
            // remark and groupName are not passed on the phone path, so they have no effect for
            // phone logins.
            loadByPhone(sourceId, senderUserId, receiverId, type, groups);
        }
    }

    private void loadByPad(String sourceId, String senderUserId, long receiverId, int type, String remark, String groupName, List<String> groups) {
        mModel.agreedFriendReqByPad(sourceId, senderUserId, receiverId, type, remark, groupName, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String response) {
                if(mView!=null){
                    // The success text comes from a string resource, so it follows the app's
                    // language, unlike the fixed refuse message.
                    mView.agreedOrRefuseSuccess(mContext.getResources().getString(R.string.has_agreed_to_read_application));
                }
            }

            @Override
            public void netFailure(long errCode, String msg, Object response,String tipCode) {
                if(mView!=null){
                    mView.requestFailed(""+errCode, msg,null,tipCode);
                }
            }
        }, groups);
    }

    private void loadByPhone(String sourceId, String senderUserId, long receiverId, int type, List<String> groups) {
        mModel.agreedFriendReq(mContext, sourceId, senderUserId, receiverId, type, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if(mView!=null){
                    mView.agreedOrRefuseSuccess(mContext.getResources().getString(R.string.has_agreed_to_read_application));
                }
            }

            @Override
            public void netFailure(String message) {
                CustomToastUtil.showErrorToast(message);
            }
        }, groups);
    }

    /**
     * 删除关联
     *
     * @param otherUserId
     */
    @Override
    public void cancelAssociated(long otherUserId) {
        // Removes the association with the given user and reports success through deleteSuccess
        // with a resource string.
        if(BaseUserInfo.getInstances().isPadLogin()){
            cancelassoicatedByPad(otherUserId);
        }else{
            cancelassoicatedByPhone(otherUserId);
        }
    }

    private void cancelassoicatedByPad(long otherUserId) {
        // The leading true is passed unchanged to the model on both paths.
        mModel.cancelAssociatedByPad(true, otherUserId, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String response) {
                if(mView!=null){
                    mView.deleteSuccess(mContext.getResources().getString(R.string.cancel_the_associated_success));
                }
            }

            @Override
            public void netFailure(long errCode, String msg, Object response,String tipCode) {
                if(mView!=null){
                    mView.requestFailed(""+errCode, msg,null,tipCode);
                }
            }
        });
    }

    private void cancelassoicatedByPhone(long otherUserId) {
        mModel.cancelAssociated(mContext, true, otherUserId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if(mView!=null){
                    mView.deleteSuccess(mContext.getResources().getString(R.string.cancel_the_associated_success));
                }
            }
            @Override
            public void netFailure(String message) {
                CustomToastUtil.showErrorToast(message);
            }
        });
    }

    /**
     * 点赞
     *
     * @param friendDetailedInfo
     */
    @Override
    public void fabulousComment(final FriendDetailedInfo friendDetailedInfo) {
        // A like needs the logged-in user's details; without them no request is sent and only a
        // toast is shown.
        if (BaseUserInfo.getInstances().getUserInfoDTO() != null) {
            UserInfoDTO dto = BaseUserInfo.getInstances().getUserInfoDTO();
            FabulousRequestBean fabulousRequestBean = new FabulousRequestBean();
            fabulousRequestBean.setUserId("" + dto.getId());
            fabulousRequestBean.setUserName(dto.getName());
            // The user type is taken from the first role in the user's role list.
            fabulousRequestBean.setUserType(BaseUserInfo.getInstances().checkUserType(dto.getRoles().get(0)));
            // The id of the comment being liked is taken from the list item itself.
            int commentContentId = friendDetailedInfo.getCommentId();
            // Both paths always send 1 as the comment value.
            int comment = 1;
            // 如果是pad 就走pad 的请求;如果不是pad走Phone的请求
            if(BaseUserInfo.getInstances().isPadLogin()){
                fablousByPad(friendDetailedInfo,fabulousRequestBean, commentContentId, comment);
            }else {
                fablousByPhone(friendDetailedInfo,fabulousRequestBean, commentContentId, comment);
            }
        } else {
            // Shown when no user details are held, in place of sending a request.
            CustomToastUtil.showErrorToast("用户登录超时");
        }
    }

    private void fablousByPad(final FriendDetailedInfo friendDetailedInfo, FabulousRequestBean fabulousRequestBean, int commentContentId, int comment) {
       // The item is passed into the callback so the view can update that same entry after the
       // server accepts the like.
       scrMModel.fabulousCommentByPad(commentContentId, comment, fabulousRequestBean, new YDHttpCallBack<String>() {
           @Override
           public void netSuccess(String response) {
               // The success toast is shown even when no view is attached; only the view update
               // depends on mView.
               CustomToastUtil.showSuccessToast("点赞成功");
               if(mView!=null){
                   mView.fabulousSuccess(friendDetailedInfo);
               }
           }

           @Override
           public void netFailure(long errCode, String msg, Object response,String tipCode) {
               if(mView!=null){
                   mView.requestFailed(""+errCode, msg,null,tipCode);
               }
           }
       });
    }

    private void fablousByPhone(final FriendDetailedInfo friendDetailedInfo, FabulousRequestBean fabulousRequestBean, int commentContentId, int comment) {
        // Same request as the pad path with the context added; failures here show a toast instead
        // of calling the view.
        scrMModel.fabulousComment(mContext,commentContentId, comment, fabulousRequestBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                CustomToastUtil.showSuccessToast("点赞成功");
                if(mView!=null){
                    mView.fabulousSuccess(friendDetailedInfo);
                }
            }
            @Override
            public void netFailure(String message) {
                CustomToastUtil.showErrorToast(message);
            }
        });
    }
}
