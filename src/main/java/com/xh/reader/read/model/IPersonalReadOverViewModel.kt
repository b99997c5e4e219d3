/*
 * Declares three requests: an overview detail fetched with a string-to-int parameter map, a friend
 * request sent from a ScanningAssociatedBean, and a lookup of another user's friend info by id.
 */
package com.xh.reader.read.model

import com.xh.common.http.base.RequestCallback
import com.xh.reader.my.bean.FriendListBean
import com.xh.reader.my.bean.ScanningAssociatedBean
import com.xh.reader.read.bean.ReadOverDetailBean

interface IPersonalReadOverViewModel {
    fun initData(mapOf: Map<String, Int>, requestCallback: RequestCallback<ReadOverDetailBean>)
    fun addFriendReqByPad(scanningAssociatedBean: ScanningAssociatedBean, requestCallback: RequestCallback<String>)
    fun getOtherFriendInfoReqByPad(id: Int, requestCallback: RequestCallback<FriendListBean>)
}
