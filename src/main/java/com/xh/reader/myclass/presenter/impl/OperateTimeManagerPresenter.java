/*
 * Fetches the teacher's classes and builds one ClazzTimeManagerFragment per class, in the order
 * the classes arrive, so fragment i belongs to class i when both lists reach the view. Each
 * fragment gets its class in its arguments under KEY_CLASS_INFO, the key
 * ClazzTimeManagerPresenter.initArg reads. Failures go to the view's requestFailed when a view is
 * attached.
 */
package com.xh.reader.myclass.presenter.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.myclass.model.IMyClassModel;
import com.xh.reader.myclass.model.impl.MyClassModel;
import com.xh.reader.myclass.presenter.IOperateTimeManagerPresenter;
import com.xh.reader.myclass.ui.IOperateTimeManagerView;
import com.xh.reader.myclass.ui.impl.ClazzTimeManagerFragment;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class OperateTimeManagerPresenter extends XhBasePresenter<IOperateTimeManagerView> implements IOperateTimeManagerPresenter {

    private IMyClassModel mMyClassaModel = new MyClassModel();

    @Override
    public void getTecClazzList() {
        mMyClassaModel.getMyClassByPad(  new YDHttpCallBack<List<TeacherClassDTO>>(){
            @Override
            public void netSuccess(List<TeacherClassDTO> teacherClassDTOList) {
                // The list is iterated directly, so a null success result would throw; an empty
                // one gives no fragments.
                initClazzTimeManagerFragment(teacherClassDTOList);
            }

            @Override
            public void netFailure(long errCode, String errMsg, Object data, String url) {
                if (mView != null) {
                    mView.requestFailed(errCode + "", errMsg, null, url);
                }
            }
        });
    }

    private void initClazzTimeManagerFragment(List<TeacherClassDTO> teacherClassDTOList){

        List<Fragment>mAreaList = new ArrayList<>();

        for(int i=0;i<teacherClassDTOList.size();i++) {
            TeacherClassDTO dto  = teacherClassDTOList.get(i);
            Fragment f = new ClazzTimeManagerFragment();
            Bundle b = new Bundle();
            // Same key that ClazzTimeManagerPresenter.initArg reads back.
            b.putSerializable("KEY_CLASS_INFO",dto);
            f.setArguments(b);
            mAreaList.add(f);
        }

        // Fragments are built even when the view is gone; they are only handed over when it is
        // attached.
        if(mView != null) {
            mView.initClazzTimeManagerFragment(teacherClassDTOList,mAreaList);
        }
    }
}
