/*
 * Contract for the class student list presenter: read Bundle arguments, fetch reading time and
 * mute days for student ids, mute students for a number of days, and set reading time for several
 * students at once.
 */
package com.xh.reader.myclass.presenter;

import android.os.Bundle;

import com.xh.reader.read.bean.ClassStudentAZBean;
import com.xh.xhcore.common.base.IBasePresenter;

import java.util.List;

public interface IMyClassListPresenter extends IBasePresenter {
    void initArgFromBundle(Bundle b);
    void getReadTimeAndNoTalkDays(List<Integer> studentIdList);
    void limitStudentCommentAsDay(int type, List<Integer> studentIdList);
    void timeManagement(int type, int hour, List<ClassStudentAZBean> analyticsModelList);
}
