/*
 * Fetches association lists for the associate screen. The Context methods call
 * PersonalRequest.getAssociatedReq and getBeAssociatedReq, not the List variants that
 * AssociatedListModel uses. The ByPad method goes through MineRequest and returns typed
 * FriendListBean entries. No state is kept between calls.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.AssociatedBean;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.model.IAssocicateModel;

import java.util.List;

public class AssocicateModel implements IAssocicateModel {

    @Override
    public void getAssociatedListReq(Context context,
                                     NetResponseCallback responseCallback) {
        // A fresh, unpopulated AssociatedBean is built per call, so no request data is shared
        // across calls.
        PersonalRequest.getAssociatedReq(context, new AssociatedBean(),
                responseCallback);
    }

    @Override
    public void getBeAssociatedListReq(Context context,
                                       NetResponseCallback responseCallback) {
        PersonalRequest.getBeAssociatedReq(context, new AssociatedBean(),
                responseCallback);
    }

    @Override
    public void getAssociatedListReqByPad(YDHttpCallBack<List<FriendListBean>> yDHttpCallBack) {
        // Only the associated direction has a ByPad form in this class; results arrive as
        // List<FriendListBean>.
        MineRequest.getAssociatedReqByPad(new AssociatedBean(), yDHttpCallBack);
    }
}
