/*
 * Presenter for the screen shown after scanning another user's code. It builds the three tab
 * titles, loads that user's profile and paged comments, sends an association request, and likes a
 * comment. Every request branches on BaseUserInfo.isPadLogin(). The pad branch gets a
 * YDHttpCallBack, and its failures go to the view's requestFailed. The phone branch gets a
 * NetResponseCallback with no payload, reads its result from AppConfig under a fixed key, and
 * reports failures only as an error toast. Each view call is skipped while mView is null.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.MessageEvent;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.FabulousRequestBean;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.model.ISweepCodeResultsModel;
import com.xh.reader.my.model.impl.SweepCodeResultsModel;
import com.xh.reader.my.presenter.ISweepCodeResultsPresenter;
import com.xh.reader.my.ui.ISweepCodeResultsView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SweepCodeResultsPresenter extends XhBasePresenter<ISweepCodeResultsView> implements ISweepCodeResultsPresenter {
    private ISweepCodeResultsModel mModel;
    private Context mContext;
    /**
     * The context is kept for string resources and for the phone-side model calls, which take it
     * as an argument.
     */
    public SweepCodeResultsPresenter(Context context) {
        this.mContext = context;
        mModel = new SweepCodeResultsModel();
    }
    @Override
    public void initialize() {
        // Explicit indexes 0, 1 and 2 on an empty list just append, so the tab order is read,
        // comments, share.
        List<String> lists = new ArrayList<>();
        lists.add(0,mContext.getResources().getString(R.string.read));
        lists.add(1,mContext.getResources().getString(R.string.comments));
        lists.add(2,mContext.getResources().getString(R.string.share));
        if(mView!=null){
            mView.initViewPage(lists);
        }
    }

    @Override
    public void getOtherFriendInfo(long userId) {
        // The login type is read on every call rather than cached, so each request follows the
        // current pad or phone mode.
        if(BaseUserInfo.getInstances().isPadLogin()){
            getuserInfoByPad(userId);
        }else{
            getuserInfoByPhone(userId);
        }
    }

    private void getuserInfoByPad(long userId){
        // The pad callback carries the parsed FriendListBean directly; a failure passes the
        // numeric code as a string and a null payload to the view.
        mModel.getOtherFriendInfoReqByPad(userId, new YDHttpCallBack<FriendListBean>() {
            @Override
            public void netSuccess(FriendListBean data) {
                if(mView!=null){
                    mView.setOtherFriendInfo(data);
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object payload, String busiCode) {
                if(mView!=null){
                    mView.requestFailed(errorCode+"", errorMsg,null,busiCode);
                }
            }
        });
    }
    private void getuserInfoByPhone(long userId){
        mModel.getOtherFriendInfoReq(mContext,userId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The phone callback delivers no data, so the profile is read back from AppConfig
                // under GET_OTHER_FRIEND_INFO; the view gets whatever is stored there, which may
                // be null.
                FriendListBean listBean = AppConfig.get("GET_OTHER_FRIEND_INFO", FriendListBean.class);
                if(mView!=null){
                    mView.setOtherFriendInfo(listBean);
                }
            }

            @Override
            public void netFailure(String errorMsg) {
                // Unlike the pad branch, a phone failure only shows a toast and the view's
                // requestFailed is not called.
                CustomToastUtil.showErrorToast(errorMsg);
            }
        });
    }

    @Override
    public void getCommentContent(long userId, int pageNum, int pageSize) {
        if(BaseUserInfo.getInstances().isPadLogin()){
            getCommentByPad(userId, pageNum, pageSize);
        }else{
            getCommentByPhone(userId, pageNum, pageSize);
        }
    }

    private void getCommentByPad(long userId, int pageNum, int pageSize){
        // The String passed to netSuccess is not used; the comment list is taken from AppConfig
        // instead.
        mModel.getSwipOtherFriendInfoReqByPad(userId, pageNum, pageSize, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String data) {
                // The list starts empty so that setNotFriend always receives a non-null list: when
                // getFriendDetailedInfo() returns false, the view gets zero items.
                List<FriendDetailedInfo> list = new ArrayList<>();
                boolean isSuccess = mModel.getFriendDetailedInfo();
                if(isSuccess){
                    list = AppConfig.getList("GET_OTHER_COMMENT", FriendDetailedInfo.class);
                }
                if(mView!=null){
                    mView.setNotFriend(list);
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object payload, String busiCode) {
                if(mView!=null){
                    mView.requestFailed(errorCode+"", errorMsg,null,busiCode);
                }
            }
        });
    }

    private void getCommentByPhone(long userId, int pageNum, int pageSize){
        mModel.getOtherFriendCommentReq(mContext, userId, pageNum, pageSize, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // Same flow as the pad branch: an empty list unless the model reports success,
                // otherwise the entries stored under GET_OTHER_COMMENT.
                List<FriendDetailedInfo> list = new ArrayList<>();
                boolean isSuccess = mModel.getFriendDetailedInfo();
                if(isSuccess){
                    list = AppConfig.getList("GET_OTHER_COMMENT", FriendDetailedInfo.class);
                }
                if(mView!=null){
                    mView.setNotFriend(list);
                }
            }

            @Override
            public void netFailure(String errorMsg) {
                CustomToastUtil.showErrorToast(errorMsg);
            }
        });
    }

    @Override
    public void agreedFriend(long userId, String nikeName, String headIcon, int type, String reason,String feedback,List<String> lables) {
        if(BaseUserInfo.getInstances().isPadLogin()){
            // reason, feedback and lables follow the callback in the argument list; on success the
            // view gets the request_has_been_sent string.
            mModel.scanningAssociatedReqByPad(mContext, nikeName, headIcon, userId, type, new YDHttpCallBack() {
                @Override
                public void netSuccess(Object data) {
                    // The refresh_success event is posted before the view check, so subscribers
                    // are told to refresh even when mView is null.
                    EventBus.getDefault().post(new MessageEvent("refresh_success"));
                    if(mView!=null){
                        mView.agreedOrRefuseSuccess(mContext.getResources().getString(R.string.request_has_been_sent));
                    }
                }

                @Override
                public void netFailure(long errorCode, String errorMsg, Object payload, String busiCode) {
                    if(mView!=null){
                        mView.requestFailed(errorCode+"", errorMsg,null,busiCode);
                    }
                }
            },reason,feedback,lables);
        }else{
            scanningassByPhone(userId, nikeName, headIcon, type,reason,feedback,lables);
        }

    }

    /**
     * Phone counterpart of the pad branch in agreedFriend: same arguments, same event and message
     * on success, but failures only show a toast.
     */
    private void scanningassByPhone(long userId, String nikeName, String headIcon, int type,String reason,String feedback,List<String> lables){
        mModel.scanningAssociatedReqByPhone(mContext, nikeName, headIcon, userId, type, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                EventBus.getDefault().post(new MessageEvent("refresh_success"));
                if(mView!=null){
                    mView.agreedOrRefuseSuccess(mContext.getResources().getString(R.string.request_has_been_sent));
                }
            }

            @Override
            public void netFailure(String errorMsg) {
                CustomToastUtil.showErrorToast(errorMsg);
            }
        },reason,feedback,lables);
    }

    @Override
    public void fabulousComment(FriendDetailedInfo info) {
        // Without the logged-in user's info no request is built, and a login-timeout toast is
        // shown instead.
        if(BaseUserInfo.getInstances().getUserInfoDTO()!=null){
            UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
            FabulousRequestBean fabulousRequestBean = new FabulousRequestBean();
            fabulousRequestBean.setUserId(""+userInfoDTO.getId());
            fabulousRequestBean.setUserName(userInfoDTO.getName());
            // The user type is derived by checkUserType from the first entry of the user's roles
            // list.
            fabulousRequestBean.setUserType(BaseUserInfo.getInstances().checkUserType(userInfoDTO.getRoles().get(0)));

            int commentId = info.getCommentId();
            if(BaseUserInfo.getInstances().isPadLogin()){
                // The action type is always 1 here; both branches send the same request bean and
                // comment id.
                fablousByPad(info,fabulousRequestBean, commentId,1);
            }else{
                fablousByPhone(info, fabulousRequestBean, commentId, 1);
            }
        }else {
            CustomToastUtil.showErrorToast("用户登录超时");
        }
    }

    private void fablousByPad(FriendDetailedInfo info,FabulousRequestBean fabulousRequestBean, int commentId, int actionType){
        mModel.fabulousCommentByPad(commentId, actionType, fabulousRequestBean, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String data) {
                // The success toast appears even when mView is null. Only fabulousSuccess is
                // skipped, and it receives the same info object the caller passed in.
                CustomToastUtil.showSuccessToast("点赞成功");
                if(mView!=null){
                    mView.fabulousSuccess(info);
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object payload, String busiCode) {
                if(mView!=null){
                    mView.requestFailed(errorCode+"", errorMsg,null,busiCode);
                }
            }
        });
    }
    private void fablousByPhone(FriendDetailedInfo friendDetailedInfo, FabulousRequestBean fabulousRequestBean, int commentId, int actionType){
        // Phone variant of fablousByPad; failures show a toast instead of reaching requestFailed.
        mModel.fabulousComment(mContext, commentId, actionType, fabulousRequestBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                CustomToastUtil.showSuccessToast("点赞成功");
                if(mView!=null){
                    mView.fabulousSuccess(friendDetailedInfo);
                }
            }

            @Override
            public void netFailure(String errorMsg) {
                CustomToastUtil.showErrorToast(errorMsg);
            }
        });
    }
}
