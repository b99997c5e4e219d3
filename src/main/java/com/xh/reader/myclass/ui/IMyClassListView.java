/*
 * Callback contract for a student list screen. A presenter can push plain MyClassStudent rows, or
 * letter-grouped rows together with their navigation entries. It can also push a SparseArray of
 * UserControlBean values keyed by int.
 */
package com.xh.reader.myclass.ui;

import android.util.SparseArray;

import com.xh.reader.myclass.bean.LetterNavigationBean;
import com.xh.reader.myclass.bean.MyClassStudent;
import com.xh.reader.myclass.bean.UserControlBean;
import com.xh.reader.read.bean.ClassStudentAZBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IMyClassListView extends IBaseView{
    void setData(List<MyClassStudent> data);
    void setAZData(List<ClassStudentAZBean> azList, List<LetterNavigationBean> navigationList);

    void showReadTimeAndNoTalkDays(SparseArray<UserControlBean> controlMap);
}
