/*
 * Loads, searches and deletes friends for an IReadFriendsView, sending lists through setDatas2.
 * Loading and searching each pick a pad or phone request from the current login mode, then read
 * the result back from AppConfig ("GET_FRIEND_LIST" for the list, "SEARCH_DB_LIST" for search) and
 * also refresh the new-friend red dot from the model's count. Deleting sends the signed-in user's
 * id with the friend's id behind a network dialog and hands the row index back on success. Pad
 * failures reach the view; phone failures only toast.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.HttpBaseReq;
import com.xh.common.http.base.RequestCallback;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.widget.CustomToast;
import com.xh.reader.R;
import com.xh.reader.my.bean.FriendListAZBean;
import com.xh.reader.my.model.IReadFriendsModel;
import com.xh.reader.my.model.impl.ReadFriendsModel;
import com.xh.reader.my.presenter.IReadFriendsPresenter;
import com.xh.reader.my.ui.IReadFriendsView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ReadFriendsPresenter2 extends XhBasePresenter<IReadFriendsView> implements IReadFriendsPresenter {

    private final IReadFriendsModel mModel;
    private Context mContext;

    public ReadFriendsPresenter2(Context context) {
        this.mContext = context;
        mModel = new ReadFriendsModel();
    }

    @Override
    public void exeGetFriendListNet() {
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadFriendListByPad();
        } else {
            loadFriendListByPhone();
        }
    }

    /**
     * 通过pad请求朋友列表
     */
    private void loadFriendListByPad() {
        // This version calls getFriendListReqByPad, not the getFriendListReqByNewPad request used
        // by ReadFriendsPresenter.
        mModel.getFriendListReqByPad(new YDHttpCallBack<List<FriendListAZBean>>() {
            @Override
            public void netSuccess(List<FriendListAZBean> aT) {
                List<FriendListAZBean> readFriendList = AppConfig.getList("GET_FRIEND_LIST", FriendListAZBean.class);
                int newFriendNum = mModel.getNewFriendNum();
                if (mView != null) {
                    mView.setDatas2(readFriendList);
                    mView.refreshNewFriendRedPoint(newFriendNum);
                }
            }

            @Override
            public void netFailure(long aErrorCode, String aMessage, Object data, String aMessageExtraInfo) {
                if (mView != null) {
                    mView.requestFailed(aErrorCode + "", aMessage, null, aMessageExtraInfo);
                }
            }
        });
    }

    /**
     * 通过手机请求朋友列表
     */
    private void loadFriendListByPhone() {
        mModel.getFriendListReq(mContext, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The stored list, not the callback, is what the view gets, and setDatas2 is used
                // in place of setDatas.
                List<FriendListAZBean> readFriendList = AppConfig.getList("GET_FRIEND_LIST", FriendListAZBean.class);
                int newFriendNum = mModel.getNewFriendNum();
                if (mView != null) {
                    mView.setDatas2(readFriendList);
                    mView.refreshNewFriendRedPoint(newFriendNum);
                }
            }

            @Override
            public void netFailure(String aErrorMessage) {
                CustomToastUtil.showErrorToast(aErrorMessage);
            }
        });
    }


    /**
     * 好友搜索
     */
    @Override
    public void search(String aKeyWord) {
        // Any exception raised while checking the keyword or starting the request is printed and
        // dropped, so the caller never sees it and the view gets no failure call.
        try {
            // Null or empty keywords stop here with a toast through the view; no request is sent.
            if (TextUtils.isEmpty(aKeyWord)) {
                if (mView != null) {
                    mView.showToast(mContext.getResources().getString(R.string.keyword_search_cannot_be_empty));
                }
                return;
            }
            if (BaseUserInfo.getInstances().isPadLogin()) {
                searchByPad(aKeyWord);
            } else {
                searchByPhone(aKeyWord);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void deleteReadFriend(int userId, final int index) {
        final BaseUserInfo userInfo = BaseUserInfo.getInstances();
        // If the instance is null a fixed toast is shown and no dialog or request starts.
        if (userInfo == null) {
            CustomToast.show("获取用户信息为空");
            return;
        }
        // The dialog opens only after the null check, and both callbacks dismiss it first, so
        // every started request closes it.
        HttpBaseReq.showNetDialog(mContext);
        // The first id is the signed-in user's, the second the friend to remove.
        mModel.deleteReadFriend(userInfo.getUserId(), userId, new RequestCallback<String>() {
            @Override
            protected void onSuccess(@Nullable String aData) {
                HttpBaseReq.dismissNetDialog();
                CustomToast.show("删除成功");
                if (mView != null){
                    // index is the row the caller passed in, for example 2, returned unchanged so
                    // the view can update that row.
                    mView.onDeleteSuccess(index);
                }
            }
            @Override
            protected void onFail(@NonNull String[] aErrors) {
                HttpBaseReq.dismissNetDialog();
                if (mView != null){
                    mView.requestFailed(aErrors);
                }
            }
        });
    }

    /**
     * pad搜索好友
     * @param aKeyWord 关键字
     */
    private void searchByPad(String aKeyWord) {
        // The pad search uses a String callback; its value is unused and the stored search list is
        // read instead.
        mModel.searchReqByPad(aKeyWord, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String aT) {
                List<FriendListAZBean> searchFriendList = AppConfig.getList("SEARCH_DB_LIST", FriendListAZBean.class);
                if (mView != null) {
                    // Search results also refresh the red dot with the model's current new-friend
                    // count, which ReadFriendsPresenter's search does not.
                    int newFriendNum = mModel.getNewFriendNum();
                    if (mView != null) {
                        mView.setDatas2(searchFriendList);
                        mView.refreshNewFriendRedPoint(newFriendNum);
                    }
                }
            }
            @Override
            public void netFailure(long aErrorCode, String aMessage, Object data, String aMessageExtraInfo) {
                if(mView != null){
                    mView.requestFailed(aErrorCode+"",aMessage,null,aMessageExtraInfo);
                }
            }
        });
    }

    /**
     * 手机端搜索好友
     * @param aKeyWord 关键字
     */
    private void searchByPhone(String aKeyWord) {
        mModel.searchReq(mContext, aKeyWord, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                List<FriendListAZBean> searchFriendList = AppConfig.getList("SEARCH_DB_LIST", FriendListAZBean.class);
                if (mView != null) {
                    int newFriendNum = mModel.getNewFriendNum();
                    if (mView != null) {
                        mView.setDatas2(searchFriendList);
                        mView.refreshNewFriendRedPoint(newFriendNum);
                    }
                }
            }
            @Override
            public void netFailure(String aErrorMessage) {
                // Phone search failures show only a toast.
                CustomToastUtil.showErrorToast(aErrorMessage);
            }
        });
    }
}
