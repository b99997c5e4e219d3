/*
 * Sends a request that flips a class's limited-reading switch. It copies the class name, record
 * id, class id and class number from the given time record, inverts the record's open flag, and
 * attaches the signed-in user's roles before handing the request to MineRequest, which reports
 * back through the caller's callback.
 */
package com.xh.reader.myclass.model.impl;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.EditLimitReadStatusReq;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.response.ResponseStatus;
import com.xh.reader.my.bean.TecDisableTimeDto;
import com.xh.reader.myclass.model.IClazzTimeManagerModel;

import java.util.List;

public class ClazzTimeManagerModel implements IClazzTimeManagerModel {
    @Override
    public void editLimitReadClazzStatus(String clazzName, TecDisableTimeDto tecDisableTimeDto, YDHttpCallBack<ResponseStatus> callBack) {
        List<String> roles= BaseUserInfo.getInstances().getUserInfoDTO().getRoles();

        EditLimitReadStatusReq editLimitReadStatusReq=new EditLimitReadStatusReq();
        editLimitReadStatusReq.setClazzName(clazzName);
        editLimitReadStatusReq.setId(tecDisableTimeDto.getId());
        // 这里应该与生成的反，这样才对
        if(tecDisableTimeDto.getIsOpen()==1){
            editLimitReadStatusReq.setIsOpen(0);
        }else{
            editLimitReadStatusReq.setIsOpen(1);
        }
        editLimitReadStatusReq.setRoles(roles);
        editLimitReadStatusReq.setClassId(tecDisableTimeDto.getClassId());
        editLimitReadStatusReq.setClassNo(tecDisableTimeDto.getClassNo());
        MineRequest.editLimitReadClazzStatus(editLimitReadStatusReq,callBack);
    }
}
