/*
 * Loads reading-situation statistics and cancels relations, each with a Context version for
 * PersonalRequest and a ByPad version for MineRequest. The ByPad methods accept a Context but
 * never use it.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.AssociatedBean;
import com.xh.reader.my.bean.ReadSituationResponse;
import com.xh.reader.my.model.IStatisticsModel;

public class StatisticsModel implements IStatisticsModel {

    @Override
    public void loadReadSituation(Context mContext, String readsFirendUserids, int dateType, int pageType, NetResponseCallback callbak) {
        // readsFirendUserids is passed on as one unchanged string; its format is left to the
        // request helper.
        PersonalRequest.loadReadSituation(mContext, readsFirendUserids, dateType, pageType, callbak);
    }

    @Override
    public void loadReadSituationByPad(Context mContext, String readsFirendUserids, int dateType, int pageType, YDHttpCallBack<ReadSituationResponse> responseCallback) {
        MineRequest.loadReadSituation(readsFirendUserids, dateType, pageType, responseCallback);
    }

    @Override
    public void cancelRelation(Context mContext, int userId, boolean isCancel, NetResponseCallback callback) {
        // isCancel fills the same first argument that ReadRelatedInfoModel fills with isRead, and
        // a fresh AssociatedBean goes with it.
        PersonalRequest.cancelAssociated(isCancel, mContext, userId, new AssociatedBean(), callback);
    }

    @Override
    public void cancelRelationByPad(Context mContext, int userId, boolean isCancel, YDHttpCallBack responseCallback) {
        // The raw YDHttpCallBack is passed through without a type argument.
        MineRequest.cancelAssociatedByPad(isCancel, userId, new AssociatedBean(), responseCallback);
    }
}
