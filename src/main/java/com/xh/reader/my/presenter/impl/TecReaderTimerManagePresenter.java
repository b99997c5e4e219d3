/*
 * Manages a teacher's timed reading bans across all of the teacher's classes. initDisableInfo
 * loads the classes, keeps their ids in classIdList, and then fetches the ban list and the last
 * operating teacher for those ids. Adding, deleting and editing a ban each call the model and, on
 * a success code of 2000, reload the list with the stored ids. They can only refresh after
 * initDisableInfo has filled classIdList with at least one id.
 */
package com.xh.reader.my.presenter.impl;

import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.LimitReadTimeResponse;
import com.xh.common.http.response.ResponseStatus;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.my.bean.TecDisableTimeDto;
import com.xh.reader.my.model.ITecReaderTimerManageModel;
import com.xh.reader.my.model.impl.TecReaderTimerManageModel;
import com.xh.reader.my.presenter.ITecReaderTimerManagePresenter;
import com.xh.reader.my.ui.ITecReaderTimerManageView;
import com.xh.reader.myclass.model.IMyClassModel;
import com.xh.reader.myclass.model.impl.MyClassModel;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class TecReaderTimerManagePresenter extends XhBasePresenter<ITecReaderTimerManageView> implements ITecReaderTimerManagePresenter {
    /** 模型层实例*/
    ITecReaderTimerManageModel mModel = null;
    /** 老师班级*/
    List<Integer> classIdList = null;
    /**
     * Class model used only to fetch the teacher's classes from the pad endpoint.
     */
    private IMyClassModel mMyClassaModel;
    /**
     * Both models are created here, so the presenter needs no arguments and owns its model
     * instances.
     */
    public TecReaderTimerManagePresenter(){
        mModel = new TecReaderTimerManageModel();
        mMyClassaModel = new MyClassModel();
    }

    @Override
    public void initDisableInfo() {
        mMyClassaModel.getMyClassByPad(new YDHttpCallBack<List<TeacherClassDTO>>() {
            @Override
            public void netSuccess(List<TeacherClassDTO> data) {
                //获取教师所有班级禁读信息
                if(classIdList==null){
                    // The list is created once and cleared on each later call, so the
                    // returned ids replace the previous ones.
                    classIdList = new ArrayList<>();
                }else{
                    classIdList.clear();
                }
                // Ids are collected only while mView is set; with a null view the list stays empty
                // and the follow-up load below is skipped.
                if(mView!=null){
                    for(TeacherClassDTO classDTO:data){
                        classIdList.add(classDTO.getClazzId());
                    }
                }
                // An empty class list sends no ban-list request, so the view keeps whatever it
                // showed before.
                if(classIdList.size()>0){
                    //我的班级加载完成后  加载限时禁读的列表信息以及 最后操作的老师信息
                    loadTecDisableTimeList(classIdList);
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object payload, String busiCode) {
                if(mView!=null){
                    mView.requestFailed(errorCode+"", errorMsg,null,busiCode);
                }
            }
        });
    }
    /**
     * 添加禁读时间
     * @param timeJson
     * @param timeType
     */
    @Override
    public void addTimeManager(String timeJson,int timeType) {
        mModel.addTimeManager(timeJson,timeType, new YDHttpCallBack<ResponseStatus>() {
            @Override
            public void netSuccess(ResponseStatus data) {
                // Only 2000 counts as success. Any other code shows the message from the
                // response's errors object, whereas deletion reads its message from getMsg()
                // directly.
                if(data.getCode()==2000){
                    //请求成功
                    CustomToastUtil.showSuccessToast("添加成功");
                    // This check skips the reload when an add completes before initDisableInfo has
                    // stored any class ids.
                    if(classIdList!=null && classIdList.size()>0){
                        //我的班级加载完成后  加载限时禁读的列表信息以及 最后操作的老师信息
                        loadTecDisableTimeList(classIdList);
                    }
                }else{
                    //请求失败
                    //提示添加失败
                    CustomToastUtil.showErrorToast(data.getErrors().getMsg());
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object payload, String busiCode) {
                if(mView!=null){
                    mView.requestFailed(errorCode+"", errorMsg,null,busiCode);
                }
            }
        });
    }

    /**
     * 删除老师限时禁读的时间
     * @param tecDisableTimeDto
     */
    @Override
    public void deleteTimeManager(TecDisableTimeDto tecDisableTimeDto) {
        mModel.deleteTimeManager(tecDisableTimeDto, new YDHttpCallBack<ResponseStatus>() {
            @Override
            public void netSuccess(ResponseStatus data) {
                if(data.getCode()==2000){
                    CustomToastUtil.showSuccessToast("删除成功");
                    if(classIdList!=null && classIdList.size()>0){
                        //我的班级加载完成后  加载限时禁读的列表信息以及 最后操作的老师信息
                        loadTecDisableTimeList(classIdList);
                    }
                }else{
                    // Any code other than 2000 shows the response message and leaves the list
                    // unchanged.
                    CustomToastUtil.showErrorToast(data.getMsg());
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object payload, String busiCode) {
                if(mView!=null){
                    mView.requestFailed(errorCode+"", errorMsg,null,busiCode);
                }
            }
        });
    }
    @Override
    public void editTimeManager(String forbidId, TecDisableTimeDto tecDisableTimeDto) {
        mModel.editTecDisableTime(forbidId, tecDisableTimeDto, new YDHttpCallBack<ResponseStatus>() {
            @Override
            public void netSuccess(ResponseStatus data) {
                if(mView!=null){
                    // Code 1000 shows the server's message as a success toast without reloading or
                    // calling editSuccess. Codes other than 1000 and 2000 give no feedback, and
                    // nothing is shown at all while mView is null.
                    if(data.getCode()==1000){
                        CustomToastUtil.showSuccessToast(data.getMsg());
                    }else if(data.getCode()==2000){
                        CustomToastUtil.showSuccessToast("设置成功");
                        if(classIdList!=null && classIdList.size()>0){
                            //我的班级加载完成后  加载限时禁读的列表信息以及 最后操作的老师信息
                            loadTecDisableTimeList(classIdList);
                        }
                        // editSuccess is called once the reload request has been started, not
                        // after it returns.
                        mView.editSuccess();
                    }
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object payload, String busiCode) {
                if(mView!=null){
                    mView.requestFailed(errorCode+"", errorMsg,null,busiCode);
                }
            }
        });
    }

    /**
     * 获取禁读列表信息
     * @param classIdList
     */
    private void loadTecDisableTimeList( List<Integer> classIdList){
        // On success the view's list is replaced with getForbidTimes(), and then the operator from
        // the same response is shown.
        mModel.loadTecDisableTimeList(true,classIdList, new YDHttpCallBack<LimitReadTimeResponse>() {
            @Override
            public void netSuccess(LimitReadTimeResponse data) {
                if(mView!=null){
                    mView.loadTecDisableTimeList(data.getForbidTimes());
                    mView.showLastTec(data.getOperator());
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object payload, String busiCode) {
                if(mView!=null){
                    // Failures here pass an empty string as the payload argument where the other
                    // callbacks pass null.
                    mView.requestFailed(errorCode+"", errorMsg,"",busiCode);
                }
            }
        });
    }

}
