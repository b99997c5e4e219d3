/*
 * Loads the new-association list and sends association replies for the signed-in user, choosing on
 * every call between a pad request and a phone request by whether the user is logged in on a pad.
 * Both paths end in the same view methods: on success the list is read back from AppConfig under
 * "NEW_FRIEND_INFO", and a reply shows a fixed resource string. Pad failures reach the view with
 * the error code turned into text, while phone failures only show an error toast. The attached
 * view, mView, may be null, so every callback checks it first.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.R;
import com.xh.reader.my.bean.NewReadFriendDto;
import com.xh.reader.my.model.INewCorrelationModel;
import com.xh.reader.my.model.impl.NewCorrelationModel;
import com.xh.reader.my.presenter.INewCorrelationPresenter;
import com.xh.reader.my.ui.INewCorrelationView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class NewCorrelationPresenter extends XhBasePresenter<INewCorrelationView> implements INewCorrelationPresenter {

    private INewCorrelationModel mModel = new NewCorrelationModel();
    /**
     * Read once in the constructor, so every reply sends the name of the user logged in when the
     * presenter was built, even if the login changes later.
     */
    private String userName;
    private Context mContext;


    public NewCorrelationPresenter(Context context) {
        this.mContext = context;
        userName = BaseUserInfo.getInstances().getUserName();
    }

    @Override
    public void getNewCorrelation(int aPage) {
        // Checked on each call rather than cached, so the branch follows the current login mode.
        if (BaseUserInfo.getInstances().isPadLogin()){
            correnlationByPad(aPage);
        }else {
            correnlationByPhone(aPage);
        }
    }

    private void correnlationByPad(int aPage) {
        mModel.getNewCorrelationReqByPad(aPage, new YDHttpCallBack<List<NewReadFriendDto>>() {
            @Override
            public void netSuccess(List<NewReadFriendDto> aT) {
                // The list passed to the callback is not used; the view gets whatever AppConfig
                // holds under this key when the callback runs, so an empty or stale stored list is
                // shown as is.
                List<NewReadFriendDto> newFriendList = AppConfig.getList("NEW_FRIEND_INFO", NewReadFriendDto.class);
                if(mView != null){
                    mView.setData(newFriendList);
                }
            }

            @Override
            public void netFailure(long aErrorCode, String aMessage, Object data, String aMessageExtraInfo) {
                if(mView != null){
                    // The numeric code is sent as text, for example 404 becomes "404", and null
                    // takes the place of the data object.
                    mView.requestFailed(aErrorCode+"",aMessage,null,aMessageExtraInfo);
                }
            }
        });
    }

    private void correnlationByPhone(int aPage) {
        mModel.getNewCorrelationReq(mContext, aPage, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                List<NewReadFriendDto> newFriendList = AppConfig.getList("NEW_FRIEND_INFO", NewReadFriendDto.class);
                if(mView != null){
                    mView.setData(newFriendList);
                }
            }

            @Override
            public void netFailure(String aErrorMessage) {
                // Unlike the pad path, a phone failure never reaches the view; only a toast is
                // shown.
                CustomToastUtil.showErrorToast(aErrorMessage);
            }
        });
    }

    @Override
    public void correlationFriend(String friendUserName, long friendUserId, int correlationState, String clazz, String school, List<String> roles) {
        if (BaseUserInfo.getInstances().isPadLogin()){
            corRelationFriendResByPad(friendUserName, friendUserId, correlationState, clazz, school, roles);
        }else {
            corRelationFriendResByPhone(friendUserName, friendUserId, correlationState, clazz, school, roles);
        }
    }

    private void corRelationFriendResByPad(String friendUserName, long friendUserId, int correlationState, String clazz, String school, List<String> roles) {
        // The class, school and role values go after the callback, in that order, for both the pad
        // and the phone request.
        mModel.correlationFriendReqByPad(userName, friendUserName, friendUserId, correlationState, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String aT) {
                if (mView != null){
                    mView.correlationFriendSuccess(mContext.getResources().getString(R.string.has_agreed_to_associate_application));
                }
            }

            @Override
            public void netFailure(long aErrorCode, String aMessage, Object data, String aMessageExtraInfo) {
                if (mView != null) {
                    mView.requestFailed(aErrorCode+"",aMessage,null,aMessageExtraInfo);
                }
            }
        },clazz,school,roles);
    }

    private void corRelationFriendResByPhone(String friendUserName, long friendUserId, int correlationState, String clazz, String school, List<String> roles) {
        mModel.correlationFriendReq(mContext, userName, friendUserName, friendUserId, correlationState, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null){
                    mView.correlationFriendSuccess(mContext.getResources().getString(R.string.has_agreed_to_associate_application));
                }
            }

            @Override
            public void netFailure(String aErrorMessage) {
                CustomToastUtil.showErrorToast(aErrorMessage);
            }
        },clazz,school,roles);
    }
}
