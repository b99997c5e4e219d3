/*
 * Fetches the teacher's classes and saves student time settings through three channels:
 * PersonalRequest calls that take a Context and a NetResponseCallback, MineRequest calls that take
 * a YDHttpCallBack, and an RxJava Single from MyApi. All three class lookups are keyed by the
 * signed-in user's school id, read at call time.
 */
package com.xh.reader.myclass.model.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.api.MyApi;
import com.xh.common.http.bean.StudentTimeManageBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.myclass.bean.GetMyClassReqBean;
import com.xh.reader.myclass.model.IMyClassModel;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyClassModel implements IMyClassModel {
    @Override
    public void getMyClass(Context context, NetResponseCallback netResponseCallback) {
        GetMyClassReqBean getMyClassReqBean=new GetMyClassReqBean();
        getMyClassReqBean.setSchoolId(BaseUserInfo.getInstances().getUserInfoDTO().getSchoolId());
        PersonalRequest.getMyClassReq(context,getMyClassReqBean,netResponseCallback);
    }

    @Override
    public void manageStudentTime(Context context, StudentTimeManageBean studentTimeManageBean, NetResponseCallback netResponseCallback) {
        PersonalRequest.manageStuTime(context,studentTimeManageBean,netResponseCallback);
    }

    @Override
    public void getMyClassByPad(YDHttpCallBack<List<TeacherClassDTO>> ydHttpCallBack) {

        // Builds the same request bean as getMyClass but sends it through MineRequest, with no
        // Context.
        GetMyClassReqBean getMyClassReqBean=new GetMyClassReqBean();
        getMyClassReqBean.setSchoolId(BaseUserInfo.getInstances().getUserInfoDTO().getSchoolId());
        MineRequest.getMyClassReqByPad(getMyClassReqBean,ydHttpCallBack);
    }

    @Override
    public void manageStudentTimeByPad(StudentTimeManageBean studentTimeManageBean, YDHttpCallBack ydHttpCallBack) {
        MineRequest.manageStuTimeByPad(studentTimeManageBean,ydHttpCallBack);
    }

    @Override
    public Single<List<TeacherClassDTO>> getMyClassByPadNew() {
        Map<String,Object> param = new HashMap<>();
        // The school id is the only query parameter.
        param.put("schoolId",BaseUserInfo.getInstances().getUserInfoDTO().getSchoolId());
        return MyApi.getClassList(param)
                .doOnSuccess(list->{
                    AppConfig.put("MY_CLASS_LIST",list);
                });
    }
}
