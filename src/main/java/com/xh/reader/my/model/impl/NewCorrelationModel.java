/*
 * Requests new friend links and answers friend requests, in a Context-based form through
 * PersonalRequest and a Pad form through MineRequest. Both answer methods build a
 * ScanningAssociatedBean from their arguments and add the current user's roles from BaseUserInfo
 * when that info is present. Apart from the final request call, the two bodies are identical, so a
 * field added to one must also be added to the other to keep both forms alike.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.NewFriendBean;
import com.xh.reader.my.bean.NewReadFriendDto;
import com.xh.reader.my.bean.ScanningAssociatedBean;
import com.xh.reader.my.model.INewCorrelationModel;

import java.util.List;

public class NewCorrelationModel implements INewCorrelationModel {

    @Override
    public void getNewCorrelationReq(Context context, int page, NetResponseCallback netCallBack) {
        // The page number is wrapped in a NewFriendBean; the Pad form below passes reqType to the
        // same constructor.
        PersonalRequest.getNewFriendReq(context, new NewFriendBean(page), netCallBack);
    }

    @Override
    public void correlationFriendReq(Context context, String data, String clazzName, long friendId,
                                     int type, NetResponseCallback netCallBack, String friendClazzName, String friendSchoolName, List<String> friendRoles) {
        ScanningAssociatedBean bean = new ScanningAssociatedBean();
        // The cast keeps only the low 32 bits, so a friendId above Integer.MAX_VALUE becomes a
        // different int value.
        bean.setFriendId((int) friendId);
        bean.setRequestType(type);
        // data is stored as the user name and clazzName as the friend name. The friend's class and
        // school names come from their own separate arguments.
        bean.setUserName(data);
        bean.setFriendName(clazzName);
        bean.setFriendClazzName(friendClazzName);
        bean.setFriendSchoolName(friendSchoolName);
        //我的角色
        UserInfoDTO infoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        // When no user info is loaded, setUserRoles is skipped and the bean keeps its default for
        // user roles; friend roles are set either way.
        if (infoDTO != null) {
            bean.setUserRoles(infoDTO.getRoles());
        }
        bean.setFriendRoles(friendRoles);
        PersonalRequest.agreedFriendReq(context, bean, netCallBack);
    }

    @Override
    public void correlationFriendReqByPad(String data, String clazzName, long friendId, int type, YDHttpCallBack<String> back, String friendClazzName, String friendSchoolName, List<String> friendRoles) {
        ScanningAssociatedBean bean = new ScanningAssociatedBean();
        // Same narrowing cast as in the Context-based form.
        bean.setFriendId((int) friendId);
        bean.setRequestType(type);
        bean.setUserName(data);
        bean.setFriendName(clazzName);
        bean.setFriendClazzName(friendClazzName);
        bean.setFriendSchoolName(friendSchoolName);
        //我的角色
        UserInfoDTO infoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (infoDTO != null) {
            bean.setUserRoles(infoDTO.getRoles());
        }
        bean.setFriendRoles(friendRoles);
        MineRequest.agreedFriendReqByPad(bean, back);

    }

    @Override
    public void getNewCorrelationReqByPad(int reqType, YDHttpCallBack<List<NewReadFriendDto>> back) {
        MineRequest.getNewFriendReq(new NewFriendBean(reqType), back);
    }
}
