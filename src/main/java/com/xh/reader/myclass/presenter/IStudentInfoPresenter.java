/*
 * Contract for a student detail presenter: load info, restrict or limit comments, and manage
 * reading time, each keyed by a long student id.
 */
package com.xh.reader.myclass.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IStudentInfoPresenter extends IBasePresenter {
    void getStudentInfo(long studentId);
    void restrictComment(long studentId);
    void limitStudentComment(long studentId);
    void timeManagement(long studentId, int type, int hour);
}
