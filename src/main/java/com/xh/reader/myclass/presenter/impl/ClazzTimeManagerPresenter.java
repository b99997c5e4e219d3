/*
 * Shows and edits the forbidden reading times of a single class. initArg reads the class from the
 * Bundle and loads its time list into the view; editLimitReadClazzStatus sends one changed entry
 * and, on success, reloads that list so the view reflects the server state. The class field set by
 * initArg is shared by both paths, so initArg has to run before any edit. Request failures go to
 * the view's requestFailed when a view is attached.
 */
package com.xh.reader.myclass.presenter.impl;

import android.os.Bundle;
import android.widget.Toast;

import com.xh.common.base.XHApplication;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.LimitReadTimeResponse;
import com.xh.common.http.response.ResponseStatus;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.Utils;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.my.bean.TecDisableTimeDto;
import com.xh.reader.my.model.ITecReaderTimerManageModel;
import com.xh.reader.my.model.impl.TecReaderTimerManageModel;
import com.xh.reader.myclass.model.IClazzTimeManagerModel;
import com.xh.reader.myclass.model.impl.ClazzTimeManagerModel;
import com.xh.reader.myclass.presenter.IClazzTimeManagerPresenter;
import com.xh.reader.myclass.ui.IClazzTimeManagerView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ClazzTimeManagerPresenter extends XhBasePresenter<IClazzTimeManagerView> implements IClazzTimeManagerPresenter {

    /**
     * Loads the time list; the edit request goes through mModel.
     */
    ITecReaderTimerManageModel iTecReaderTimerManageModel = null;
    IClazzTimeManagerModel mModel = null;
    /**
     * Set only by initArg; dereferenced without a null check in editLimitReadClazzStatus.
     */
    private TeacherClassDTO teacherClassDTO;

    public ClazzTimeManagerPresenter(){
        iTecReaderTimerManageModel = new TecReaderTimerManageModel();
        mModel = new ClazzTimeManagerModel();
    }

    @Override
    public void initArg(Bundle b) {
        teacherClassDTO = (TeacherClassDTO) b.getSerializable("KEY_CLASS_INFO");
        loadLimitReadList();
    }
    /**
     * With no class set, no request is made and the view is left unchanged; otherwise the request
     * carries a one-element list with this class id.
     */
    private void loadLimitReadList() {
        List<Integer> classIds = new ArrayList<>();
        if (teacherClassDTO != null) {
            classIds.add(teacherClassDTO.getClazzId());
            iTecReaderTimerManageModel.loadTecDisableTimeList(false, classIds, new YDHttpCallBack<LimitReadTimeResponse>() {
                @Override
                public void netSuccess(LimitReadTimeResponse mLimitedReadTime) {
                    // The view may be detached before the response arrives, so every callback
                    // checks it first.
                    if (mView != null) {
                        mView.showRV(mLimitedReadTime.getForbidTimes());
                    }
                }

                @Override
                public void netFailure(long errCode, String errMsg, Object data, String url) {
                    if (mView != null) {
                        mView.requestFailed(errCode + "", errMsg, null, url);
                    }
                }
            });
        }
    }

    @Override
    public void editLimitReadClazzStatus(TecDisableTimeDto mClazzDto) {
        // 防止短时间内重复操作
        if (Utils.isFastDoubleClickSetTime(5000L)) {
            CustomToastUtil.showInfoToast("亲爱的老师，不要太频繁的操作哦");
            return;
        }
        mModel.editLimitReadClazzStatus(teacherClassDTO.getClazzName(),mClazzDto,new YDHttpCallBack<ResponseStatus>(){
            @Override
            public void netSuccess(ResponseStatus responseStatus) {
                responseStatus.getCode();
                // Uses the application context, so the server message is shown even if the view is
                // gone.
                Toast.makeText(XHApplication.getXHApplication(), responseStatus.getMsg(), Toast.LENGTH_LONG).show();
                // Reloads the list so the edited entry is shown as the server now holds it.
                loadLimitReadList();
            }

            @Override
            public void netFailure(long errCode, String errMsg, Object data, String url) {
                if (mView != null) {
                    mView.requestFailed(errCode+"",errMsg,null,url);
                }
            }
        });
    }
}
