/*
 * Carries a MembersBean given at construction, an optional StudentInfoBean added through its
 * setter, and a clear-data flag.
 */
package com.xh.common.event;

import com.xh.common.http.bean.StudentInfoBean;
import com.xh.reader.my.bean.MembersBean;

/**
 * 学生管理功能的数据更换事件
 */
public class MangerStudentTimerEvent {
    /**
     * Stays null until setStudentInfoBean is called, because the constructor sets only
     * myClassStudent.
     */
    StudentInfoBean studentInfoBean;
    MembersBean myClassStudent;
    boolean cleanData;//是否清空数据

    public StudentInfoBean getStudentInfoBean() {
        return studentInfoBean;
    }

    public void setStudentInfoBean(StudentInfoBean studentInfoBean) {
        this.studentInfoBean = studentInfoBean;
    }

    public MembersBean getMyClassStudent() {
        return myClassStudent;
    }

    public void setMyClassStudent(MembersBean myClassStudent) {
        this.myClassStudent = myClassStudent;
    }

    public MangerStudentTimerEvent(MembersBean myClassStudent) {
        this.myClassStudent = myClassStudent;
    }

    /**
     * Sets only the cleanData flag; despite its name, it changes no other field.
     */
    public void cleanAll(boolean cleanAll) {
        this.cleanData = cleanAll;
    }

}
