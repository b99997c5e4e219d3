/*
 * Declares loading per-article reading situation pages and cancelling a friend relation, each in a
 * NetResponseCallback form and a ByPad form. Unlike most ByPad members elsewhere, both ByPad forms
 * here still take a Context.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.ReadSituationResponse;

public interface IStatisticsModel {
    void loadReadSituation(Context context, String articleId, int userId,
                           int pageIndex, NetResponseCallback netResponseCallback);

    void cancelRelation(Context context, int friendId, boolean isAssociate,
                        NetResponseCallback netResponseCallback);
    /**
     * The callback is declared without a type argument, so the result type is not fixed by this
     * signature.
     */
    void cancelRelationByPad(Context context, int friendId, boolean isAssociate,
                        YDHttpCallBack yDHttpCallBack);
    /**
     * Same paging arguments as loadReadSituation, with the page delivered as a
     * ReadSituationResponse.
     */
    void loadReadSituationByPad(Context context, String articleId, int userId,
                           int pageIndex, YDHttpCallBack<ReadSituationResponse> yDHttpCallBack);
}
