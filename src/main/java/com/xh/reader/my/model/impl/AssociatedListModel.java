/*
 * Fetches the two relation lists, the users this account is associated with and those associated
 * with it. Both methods delegate to PersonalRequest and keep no state.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.AssociatedBean;
import com.xh.reader.my.model.IAssociatedListModel;

public class AssociatedListModel implements IAssociatedListModel {

    @Override
    public void getAssociatedListReq(Context context,
                                     NetResponseCallback responseCallback) {
        // Builds a new AssociatedBean on each call with no fields set, so the request carries only
        // the bean's default values.
        PersonalRequest.getAssociatedListReq(context, new AssociatedBean(),
                responseCallback);
    }

    @Override
    public void getBeAssociatedListReq(Context context,
                                       NetResponseCallback responseCallback) {
        // Same empty-bean pattern, routed to the be-associated list request.
        PersonalRequest.getBeAssociatedListReq(context, new AssociatedBean(),
                responseCallback);
    }
}
