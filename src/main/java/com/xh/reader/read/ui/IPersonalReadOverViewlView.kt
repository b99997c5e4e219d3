/*
 * View contract for one person's reading overview, taking the detail data and the friend's info,
 * each of which may be null.
 */
package com.xh.reader.read.ui

import com.xh.reader.my.bean.FriendListBean
import com.xh.reader.read.bean.ReadOverDetailBean
import com.xh.xhcore.common.base.IBaseView

interface IPersonalReadOverViewlView : IBaseView {

    fun showData(detailBean: ReadOverDetailBean?)

    fun initFriendInfo(stu: FriendListBean?)
}
