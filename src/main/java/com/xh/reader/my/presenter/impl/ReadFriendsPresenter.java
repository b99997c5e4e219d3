/*
 * Loads the signed-in user's friend list and searches friends, feeding results to an
 * IReadFriendsView. Loading picks a pad or phone request from the current login mode and, on
 * success, sends the view the list stored in AppConfig under "GET_FRIEND_LIST" together with the
 * model's new-friend count for the red dot. Search always uses the phone-style request and shows
 * the list stored under "SEARCH_DB_LIST". Phone failures only toast; pad failures reach the view.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.R;
import com.xh.reader.my.bean.FriendListAZBean;
import com.xh.reader.my.model.IReadFriendsModel;
import com.xh.reader.my.model.impl.ReadFriendsModel;
import com.xh.reader.my.presenter.IReadFriendsPresenter;
import com.xh.reader.my.ui.IReadFriendsView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class ReadFriendsPresenter extends XhBasePresenter<IReadFriendsView> implements IReadFriendsPresenter {

    private final IReadFriendsModel mModel;
    private Context mContext;

    public ReadFriendsPresenter(Context context) {
        this.mContext = context;
        mModel = new ReadFriendsModel();
    }

    @Override
    public void exeGetFriendListNet() {
        if (BaseUserInfo.getInstances().isPadLogin()) {
            getListByPad();
        } else {
            getListByPhone();
        }
    }

    private void getListByPad() {
        // This pad path calls getFriendListReqByNewPad; the callback's list is set aside and the
        // view reads the stored list instead.
        mModel.getFriendListReqByNewPad(new YDHttpCallBack<List<FriendListAZBean>>() {
            @Override
            public void netSuccess(List<FriendListAZBean> aT) {
                List<FriendListAZBean> readFriendList = AppConfig.getList("GET_FRIEND_LIST", FriendListAZBean.class);
                // Read from the model only once the request has answered, and passed to
                // refreshNewFriendRedPoint after the list is set.
                int newFriendNum = mModel.getNewFriendNum();
                if (mView != null) {
                    mView.setDatas(readFriendList);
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

    private void getListByPhone() {
        mModel.getFriendListReq(mContext, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                List<FriendListAZBean> readFriendList = AppConfig.getList("GET_FRIEND_LIST", FriendListAZBean.class);
                int newFriendNum = mModel.getNewFriendNum();
                if (mView != null) {
                    mView.setDatas(readFriendList);
                    mView.refreshNewFriendRedPoint(newFriendNum);
                }
            }

            @Override
            public void netFailure(String aErrorMessage) {
                // Only a toast is shown; the view is not called.
                CustomToastUtil.showErrorToast(aErrorMessage);
            }
        });
    }


    /**
     * 好友搜索
     */
    @Override
    public void search(String aKeyWord) {
        // TextUtils.isEmpty treats null and "" alike, so either shows the empty-keyword toast
        // through the view and sends no request.
        if (TextUtils.isEmpty(aKeyWord)) {
            if (mView != null) {
                mView.showToast(mContext.getResources().getString(R.string.keyword_search_cannot_be_empty));
            }
            return;
        }
        // Unlike the list load, search does not branch on pad login; it always sends the
        // Context-based request.
        mModel.searchReq(mContext, aKeyWord, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                List<FriendListAZBean> searchFriendList = AppConfig.getList("SEARCH_DB_LIST", FriendListAZBean.class);
                if (mView != null) {
                    mView.setDatas(searchFriendList);
                }
            }

            @Override
            public void netFailure(String aErrorMessage) {
                CustomToastUtil.showErrorToast(aErrorMessage);
            }
        });
    }

    @Override
    public void deleteReadFriend(int userId, int index) {
    }
}
