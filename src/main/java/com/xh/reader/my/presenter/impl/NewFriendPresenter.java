/*
 * Loads the new-friend list and answers friend requests, picking a pad or phone request on each
 * call from the current login mode. List loads end with the view receiving the list stored in
 * AppConfig under "NEW_FRIEND_INFO"; accepting ends with agreedSuccess and a fixed resource
 * string; rejecting goes through a single request that shows a network dialog until it answers.
 * The two agreedFriend overloads share the same private pad and phone senders, one taking the
 * fields separately and one pulling them from a NewReadFriendDto. Each callback checks mView for
 * null before use.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.HttpBaseReq;
import com.xh.common.http.base.RequestCallback;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.R;
import com.xh.reader.my.bean.NewReadFriendDto;
import com.xh.reader.my.model.INewFriendModel;
import com.xh.reader.my.model.impl.NewFriendModel;
import com.xh.reader.my.presenter.INewFriendPresenter;
import com.xh.reader.my.ui.INewFriendView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Tips:新朋友
 */

public class NewFriendPresenter extends XhBasePresenter<INewFriendView> implements INewFriendPresenter {

    private final INewFriendModel mModel;
    private Context mContext;
    /**
     * Taken once at construction and sent as the acting user in every accept request.
     */
    private String userName;

    public NewFriendPresenter(Context context) {
        mContext = context;
        mModel = new NewFriendModel();
        userName = BaseUserInfo.getInstances().getUserName();
    }

    @Override
    public void getNewFriend(int aPage) {
        if (BaseUserInfo.getInstances().isPadLogin()) {
            // The pad load is written inline here, while the phone load has its own method below.
            mModel.getNewFriendReqByPad(aPage, new YDHttpCallBack<List<NewReadFriendDto>>() {
                @Override
                public void netSuccess(List<NewReadFriendDto> aT) {
                    // The callback's own list is ignored; the view is fed what AppConfig holds
                    // under this key at that moment.
                    List<NewReadFriendDto> newFriendList = AppConfig.getList("NEW_FRIEND_INFO", NewReadFriendDto.class);
                    if (mView != null) {
                        mView.setData(newFriendList);
                    }
                }

                @Override
                public void netFailure(long aErrorCode, String aMessage, Object data, String aMessageExtraInfo) {
                    if (mView != null) {
                        mView.requestFailed(aErrorCode + "", aMessage, null, aMessageExtraInfo);
                    }
                }
            });
        } else {
            loadNewFriendListByPhone(aPage);
        }
    }

    private void loadNewFriendListByPhone(int aPage) {
        mModel.getNewFriendReq(mContext, aPage, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                List<NewReadFriendDto> newFriendList = AppConfig.getList("NEW_FRIEND_INFO", NewReadFriendDto.class);
                if (mView != null) {
                    mView.setData(newFriendList);
                }
            }

            @Override
            public void netFailure(String aErrorMessage) {
                // Phone failures stop at a toast and never call the view.
                CustomToastUtil.showErrorToast(aErrorMessage);
            }
        });
    }

    @Override
    @Deprecated
    public void agreedFriend(String friendUserName, long friendUserId, int agreedState, String clazz, String school, List<String> roles) {
        if (BaseUserInfo.getInstances().isPadLogin()) {
            agreeAddFriendByPad(friendUserName, friendUserId, agreedState, clazz, school, roles);
        } else {
            agreeAddFriendByPhone(friendUserName, friendUserId, agreedState, clazz, school, roles);
        }
    }

    /**
     * 同意/拒绝 新朋友
     */
    @Override
    public void agreedFriend(int agreedState, NewReadFriendDto newReadFriend) {
        // A null item returns at once, with no request, toast or view call.
        if (newReadFriend == null) return;
        if (BaseUserInfo.getInstances().isPadLogin()) {
            agreeAddFriendByPad(
                    newReadFriend.getUserName(),
                    newReadFriend.getUserId(),
                    agreedState,
                    newReadFriend.getClazzName(),
                    newReadFriend.getSchoolName(),
                    newReadFriend.getRoles()
            );
        } else {
            agreeAddFriendByPhone(
                    newReadFriend.getUserName(),
                    newReadFriend.getUserId(),
                    agreedState,
                    newReadFriend.getClazzName(),
                    newReadFriend.getSchoolName(),
                    newReadFriend.getRoles()
            );
        }
    }

    /**
     * 拒绝新朋友
     */
    @Override
    public void rejectFriend(NewReadFriendDto newReadFriendDto, int position) {
        // Opened before the request; both onSuccess and onFail close it first, so neither outcome
        // leaves the dialog showing.
        HttpBaseReq.showNetDialog(mContext);
        mModel.rejectFriend(newReadFriendDto, new RequestCallback<String>() {
            @Override
            protected void onSuccess(@Nullable String aData) {
                HttpBaseReq.dismissNetDialog();
                CustomToastUtil.showToast("已拒绝读友申请");
                if (mView != null) {
                    // position is handed back unchanged so the view can act on the same row the
                    // user picked, for example item 3.
                    mView.rejectSuccess(position);
                }

            }

            @Override
            protected void onFail(@NonNull String[] aErrors) {
                HttpBaseReq.dismissNetDialog();
                if (mView != null) {
                    // Here the errors go on as the String array from RequestCallback, a different
                    // requestFailed form from the four-argument one the pad callbacks use.
                    mView.requestFailed(aErrors);
                }
            }
        });
    }

    private void agreeAddFriendByPad(String friendUserName, long friendUserId, int agreedState, String clazz, String school, List<String> roles) {
        // userName goes first as the acting user, then the friend's name, id and the chosen state;
        // class, school and roles follow the callback.
        mModel.agreedFriendReqByPad(userName, friendUserName, friendUserId, agreedState, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String aT) {
                if (mView != null) {
                    // Pad and phone success show the same resource string, so the view cannot tell
                    // which path ran.
                    mView.agreedSuccess(mContext.getResources().getString(R.string.has_agreed_to_read_application));
                }
            }

            @Override
            public void netFailure(long aErrorCode, String aMessage, Object data, String aMessageExtraInfo) {
                if (mView != null) {
                    mView.requestFailed(aErrorCode + "", aMessage, null, aMessageExtraInfo);
                }
            }
        }, clazz, school, roles);
    }

    private void agreeAddFriendByPhone(String friendUserName, long friendUserId, int agreedState, String clazz, String school, List<String> roles) {
        mModel.agreedFriendReq(mContext, userName, friendUserName, friendUserId, agreedState, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    mView.agreedSuccess(mContext.getResources().getString(R.string.has_agreed_to_read_application));
                }
            }

            @Override
            public void netFailure(String aErrorMessage) {
                CustomToastUtil.showErrorToast(aErrorMessage);
            }
        }, clazz, school, roles);
    }
}
