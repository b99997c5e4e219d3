/*
 * Builds requests for per-class reading-time limits and sends each through MineRequest with the
 * caller's YDHttpCallBack. School id, operator name, operator id and roles all come from the
 * signed-in user in BaseUserInfo. Add, delete and edit fill the same CreateManagerTimeReq. They
 * differ in where the class number and forbidden time come from and in which endpoint is called.
 */
package com.xh.reader.my.model.impl;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.bean.CreateManagerTimeReq;
import com.xh.common.http.bean.TecDisableTimeListReq;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.response.LimitReadTimeResponse;
import com.xh.common.http.response.ResponseStatus;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.TecDisableTimeDto;
import com.xh.reader.my.model.ITecReaderTimerManageModel;

import java.util.List;

public class TecReaderTimerManageModel implements ITecReaderTimerManageModel {

    @Override
    public void loadTecDisableTimeList(boolean ifGetTimeList, List<Integer> queryClassNos, final YDHttpCallBack<LimitReadTimeResponse> callBack) {
        TecDisableTimeListReq req = new TecDisableTimeListReq();
        // getUserInfoDTO is used without a null check here and in addTimeManager, so an exception
        // reaches the caller; delete and edit catch it instead.
        req.setSchoolId(BaseUserInfo.getInstances().getUserInfoDTO().getSchoolId());
        req.setClassIds(queryClassNos);
        req.setIfGetTimeList(ifGetTimeList);

        MineRequest.loadTecDisableTimeList(req,callBack);
    }

    @Override
    public void addTimeManager(String time, int classNo, final YDHttpCallBack<ResponseStatus> callBack) {
        CreateManagerTimeReq timeReq = new CreateManagerTimeReq();
        UserInfoDTO dto = BaseUserInfo.getInstances().getUserInfoDTO();
        timeReq.setSchoolId(dto.getSchoolId());
        timeReq.setClassNo(classNo);
        // The time string is sent as given; no format check happens here.
        timeReq.setFobidTime(time);
        timeReq.setOperator(dto.getName());
        timeReq.setOperatorId(dto.getId());
        timeReq.setRoles(dto.getRoles());
        MineRequest.addTimeManager(timeReq,callBack);
    }

    @Override
    public void deleteTimeManager(TecDisableTimeDto disableTimeDto, final YDHttpCallBack<ResponseStatus> callBack) {
        // An exception thrown while building or sending is only printed and not rethrown, so the
        // caller gets no error from this method.
        try {
            CreateManagerTimeReq timeReq = new CreateManagerTimeReq();
            UserInfoDTO dto = BaseUserInfo.getInstances().getUserInfoDTO();
            timeReq.setSchoolId(dto.getSchoolId());
            // The entry's class number is cast to int to fit the request field.
            timeReq.setClassNo((int) disableTimeDto.getClassNo());
            timeReq.setFobidTime(disableTimeDto.getForbidTime());
            timeReq.setOperator(dto.getName());
            timeReq.setOperatorId(dto.getId());
            timeReq.setRoles(dto.getRoles());

            MineRequest.deleteTimeManager(timeReq,callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void editTecDisableTime(String newTime, TecDisableTimeDto disableTimeDto, final YDHttpCallBack<ResponseStatus> callBack) {
        try {
            CreateManagerTimeReq timeReq = new CreateManagerTimeReq();
            UserInfoDTO dto = BaseUserInfo.getInstances().getUserInfoDTO();
            timeReq.setSchoolId(dto.getSchoolId());
            timeReq.setClassNo((int) disableTimeDto.getClassNo());
            // Edit sends newTime with the class number from the old entry; the old forbidden time
            // is not included in the request.
            timeReq.setFobidTime(newTime);
            timeReq.setOperator(dto.getName());
            timeReq.setOperatorId(dto.getId());
            timeReq.setRoles(dto.getRoles());

            MineRequest.editTimeManager(timeReq,callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
