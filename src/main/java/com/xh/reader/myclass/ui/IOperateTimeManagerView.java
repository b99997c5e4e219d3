/*
 * View contract that receives a list of TeacherClassDTO together with a list of support Fragments
 * to set up.
 */
package com.xh.reader.myclass.ui;

import android.support.v4.app.Fragment;

import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IOperateTimeManagerView extends IBaseView {
    void initClazzTimeManagerFragment(List<TeacherClassDTO> teacherClassDTOS, List<Fragment> list);
}
