/*
 * Fetches association lists for the be-associated screen. Its two Context methods have the same
 * bodies as those in AssocicateModel and call the same PersonalRequest endpoints. Only its ByPad
 * method differs: it requests the be-associated list through MineRequest. No state is kept between
 * calls.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.AssociatedBean;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.model.IBeAssocicateModel;

import java.util.List;

public class BeAssocicateModel implements IBeAssocicateModel {

    @Override
    public void getAssociatedListReq(Context context,
                                     NetResponseCallback responseCallback) {
        // Builds a new AssociatedBean with no fields set for each request.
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
    public void getBeAssociatedListReqByPad(YDHttpCallBack<List<FriendListBean>> yDHttpCallBack) {
        // Routes to MineRequest.getBeAssociatedReqByPad, yielding typed FriendListBean entries
        // instead of a raw response.
        MineRequest.getBeAssociatedReqByPad(new AssociatedBean(), yDHttpCallBack);
    }
}
