/*
 * Builds request beans for new-friend operations and passes them to the shared request helpers.
 * One group of methods takes a Context and a NetResponseCallback and goes through PersonalRequest;
 * the ByPad group takes a YDHttpCallBack and goes through MineRequest. Agreeing fills a
 * ScanningAssociatedBean from the arguments plus the logged-in user's roles from BaseUserInfo.
 * Rejecting builds the same kind of bean from a NewReadFriendDto and sends a PUT directly through
 * HTTPRequest. No state is kept between calls, and each result reaches the caller only through the
 * callback it supplied.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.base.HTTPRequest;
import com.xh.common.http.base.RequestCallback;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.NewFriendBean;
import com.xh.reader.my.bean.NewReadFriendDto;
import com.xh.reader.my.bean.ScanningAssociatedBean;
import com.xh.reader.my.model.INewFriendModel;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public class NewFriendModel implements INewFriendModel {

    @Override
    public void getNewFriendReq(Context context, int lastId, NetResponseCallback callback) {
        // lastId is the only value placed in NewFriendBean, and the reply arrives only through
        // callback.
        PersonalRequest.getNewFriendReq(context,new NewFriendBean(lastId),callback);
    }

    @Override
    public void agreedFriendReq(Context context, String localUserName, String friendUserName, long friendId, int requestType,
                                NetResponseCallback callback, String friendClazzName, String friendSchoolName, List<String> friendRoles) {
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        // The cast narrows the long friendId to int, so only ids within int range arrive
        // unchanged.
        scanningAssociatedBean.setFriendId((int) friendId);
        scanningAssociatedBean.setRequestType(requestType);
        scanningAssociatedBean.setUserName(localUserName);
        scanningAssociatedBean.setFriendName(friendUserName);
        // User roles are copied only when a cached UserInfoDTO exists. With none, userRoles stays
        // unset on the bean while friendRoles is still sent.
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
        }
        scanningAssociatedBean.setFriendRoles(friendRoles);
        scanningAssociatedBean.setFriendClazzName(friendClazzName);
        scanningAssociatedBean.setFriendSchoolName(friendSchoolName);
        PersonalRequest.agreedFriendReq(context,scanningAssociatedBean,callback);
    }

    @Override
    public void getNewFriendReqByPad(int lastId, YDHttpCallBack<List<NewReadFriendDto>> ydHttpCallBack) {
        // Takes the same paging input as getNewFriendReq but sends it through MineRequest, with a
        // typed list callback and no Context.
        MineRequest.getNewFriendReq(new NewFriendBean(lastId),ydHttpCallBack);
    }

    @Override
    public void agreedFriendReqByPad(String localUserName, String friendUserName, long friendId, int requestType, YDHttpCallBack<String> ydHttpCallBack,
                                     String friendClazzName, String friendSchoolName, List<String> friendRoles) {
        // Fills the bean exactly as agreedFriendReq does; only the sender and the callback type
        // differ.
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        scanningAssociatedBean.setFriendId((int) friendId);
        scanningAssociatedBean.setRequestType(requestType);
        scanningAssociatedBean.setUserName(localUserName);
        scanningAssociatedBean.setFriendName(friendUserName);
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
        }
        scanningAssociatedBean.setFriendRoles(friendRoles);
        scanningAssociatedBean.setFriendClazzName(friendClazzName);
        scanningAssociatedBean.setFriendSchoolName(friendSchoolName);
        MineRequest.agreedFriendReqByPad(scanningAssociatedBean, ydHttpCallBack);
    }

    @Override
    public void rejectFriend(NewReadFriendDto dto, RequestCallback<String> stringRequestCallback) {
        ScanningAssociatedBean bean = new ScanningAssociatedBean();
        bean.setFriendId(dto.getUserId());
        bean.setFriendClazzName(dto.getClazzName());
        bean.setFriendSchoolName(dto.getSchoolName());
        // requestType is fixed at 1 here, whereas the agree methods take it from the caller.
        bean.setRequestType(1);
        // The local user name is read from BaseUserInfo, and the friend's id, name, class, school
        // and roles all come from the dto.
        bean.setUserName(BaseUserInfo.getInstances().userName);
        bean.setFriendName(dto.getUserName());
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO != null) {
            bean.setUserRoles(userInfoDTO.getRoles());
        }
        bean.setFriendRoles(dto.getRoles());
        // Locale.ROOT keeps the id in ASCII digits whatever the device locale is. For user id 42
        // the path is "/api/v1/users/42/requests/refused", sent as a PUT with the bean as its
        // params.
        HTTPRequest.Companion.of(String.format(Locale.ROOT,
                "/api/v1/users/%d/requests/refused", BaseUserInfo.getInstances().getUserId()),
                HTTPRequest.RequestMethod.PUT)
                .setParams(bean).sendRequest(new HTTPRequest.ICallback() {

            @Override
            public void onSuccess(@Nullable String s) {
                stringRequestCallback.callbackSuccess(s);
            }

            @Override
            public void onFailed(int i, @Nullable String s, @Nullable String s1) {
                // On failure the code and both strings are passed through, with a fixed Chinese
                // text added as the fourth argument.
                stringRequestCallback.callbackFail(i, s, s1, "拒绝失败");
            }


        });
    }
}
