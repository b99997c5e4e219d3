/*
 * Declares one operation that edits a class's read-limit status from a flag and a
 * TecDisableTimeDto, reporting a ResponseStatus through YDHttpCallBack.
 */
package com.xh.reader.myclass.model;

import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.ResponseStatus;
import com.xh.reader.my.bean.TecDisableTimeDto;

public interface IClazzTimeManagerModel {

   void editLimitReadClazzStatus(String flag, TecDisableTimeDto tecDisableTimeDto, YDHttpCallBack<ResponseStatus>yDHttpCallBack);

}
