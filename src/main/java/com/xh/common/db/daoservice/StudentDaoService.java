/*
 * Binds BaseFunction's generic CRUD calls to StudentBean entities keyed by Long, adding nothing of
 * its own.
 */
package com.xh.common.db.daoservice;

import com.xh.common.db.greendao.BaseFunction;
import com.xh.reader.bean.daobean.StudentBean;

import org.greenrobot.greendao.AbstractDao;

/**
 * @desc 学生数据库操作
 */
public class StudentDaoService extends BaseFunction<StudentBean,Long>{

    public StudentDaoService(AbstractDao mDao) {
        super(mDao);
    }
}
