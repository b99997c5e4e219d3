/*
 * Caches every student row from the student DAO in a SparseArray keyed by the integer student ID.
 * The rows are loaded once, when getInstance() first builds the singleton; get() and isExist()
 * then read only that in-memory map.
 */
package com.xh.common.managers;

import android.util.SparseArray;

import com.xh.common.db.DBFactory;
import com.xh.reader.bean.daobean.StudentBean;

import java.util.List;

/**
 * 学生缓存
 */
public class StudentManager {
    private static StudentManager instance = null;

    private SparseArray<StudentBean> mStudentBeanSparseArray = new SparseArray<>();

    public static StudentManager getInstance() {
        if (instance == null) {
            instance = new StudentManager();
        }
        return instance;
    }

    private StudentManager() {
        // Rows with a repeated ID overwrite earlier ones, so the last row read wins.
        List<StudentBean> list = DBFactory.getStudentDaoService().queryAll();
        for (StudentBean studentBean : list) {
            mStudentBeanSparseArray.put(studentBean.getIStuId(), studentBean);
        }
    }


    /**
     * 根据学号获取学生
     */
    public StudentBean get(int iStuId) {
        return mStudentBeanSparseArray.get(iStuId);
    }


    /**
     * 判断学生是否存在
     */
    public boolean isExist(int iStuId) {
        return mStudentBeanSparseArray.get(iStuId) == null?false:true;
    }
}
