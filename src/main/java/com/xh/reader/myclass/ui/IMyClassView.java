/*
 * View contract that MyClassActivity implements to build one pager tab per TeacherClassDTO.
 */
package com.xh.reader.myclass.ui;

import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IMyClassView extends IBaseView {

    void initViewPage(List<TeacherClassDTO> teacherClassDTOList);

}
