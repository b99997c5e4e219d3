/*
 * Loads the teacher's classes for the my-class screen and hands them to the view as pages.
 * initialize chooses the pad or phone path by login type. The phone path waits for a success
 * signal and then reads the list from AppConfig under MY_CLASS_LIST rather than from the callback.
 * The pad path goes through the base class autoRequest and receives the list directly.
 */
package com.xh.reader.myclass.presenter.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BasePresenter;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.util.Utils;
import com.xh.common.widget.MessageHelper;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.myclass.model.IMyClassModel;
import com.xh.reader.myclass.model.impl.MyClassModel;
import com.xh.reader.myclass.presenter.IMyClassPresenter;
import com.xh.reader.myclass.ui.IMyClassView;

import java.util.List;

/**
 * 我的班级
 */
public class MyClassPresenter extends BasePresenter<IMyClassView> implements IMyClassPresenter {

    private final IMyClassModel mModel;
    /**
     * Passed to the phone-path request.
     */
    private Context mContext;

    public MyClassPresenter(Context context) {
        mContext = context;
        mModel = new MyClassModel();
    }

    @Override
    public void initialize() {
        if(BaseUserInfo.getInstances().isPadLogin()) {
            loadByPad();
        } else {
            loadByPhone();
        }
    }

    private void loadByPhone(){
        mModel.getMyClass(mContext, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    // 从AppConfig 中获取相关的数据进行显示
                    List<TeacherClassDTO> teacherClassDTOList = AppConfig.getList("MY_CLASS_LIST", TeacherClassDTO.class);
                    mView.initViewPage(teacherClassDTOList);
                }
            }

            @Override
            public void netFailure(String errMsg) {
                // Shown even when no view is attached.
                MessageHelper.showToast(errMsg);
            }
        });
    }

    private void loadByPad(){
        autoRequest(mModel.getMyClassByPadNew(), teacherClassDTOList -> {
            if (mView != null) {
                // An empty or null list triggers a hint to log in again, but initViewPage is still
                // called with that list.
                if(Utils.isListEmpty(teacherClassDTOList)) {
                    MessageHelper.showToast("班级信息加载失败，请重新登录再试");
                }
                mView.initViewPage(teacherClassDTOList);
            }
        });
    }
}
