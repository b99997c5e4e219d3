/*
 * Loads notice messages of one integer type and hands back a MessageNotice list through the
 * callback.
 */
package com.xh.reader.my.model;

import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.MessageNotice;

import java.util.List;

public interface INewMessageNoticeModel {


    void loadNoticeMessage(int iType, YDHttpCallBack<List<MessageNotice>> callBack);

}
