/*
 * Declares calls that fetch the teacher's classes and manage student time. The Context-based calls
 * report through NetResponseCallback, and the ByPad calls report through YDHttpCallBack.
 */
package com.xh.reader.myclass.model;

import android.content.Context;

import com.xh.common.http.bean.StudentTimeManageBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.TeacherClassDTO;

import io.reactivex.Single;

import java.util.List;

public interface IMyClassModel {
    /**
     * 获取老师的班级
     */
    void getMyClass(Context context, NetResponseCallback callback);

    /**
     * @param callback http回调
     */
    void manageStudentTime(Context context, StudentTimeManageBean bean, NetResponseCallback callback);

    void getMyClassByPad(YDHttpCallBack<List<TeacherClassDTO>> callback);

    /**
     * Returns the class list as a Single that emits the list once or an error, instead of taking a
     * callback.
     */
    Single<List<TeacherClassDTO>> getMyClassByPadNew();

    /**
     * The callback is a raw YDHttpCallBack, so the response type is not checked here.
     */
    void manageStudentTimeByPad(StudentTimeManageBean bean, YDHttpCallBack callback);
}
