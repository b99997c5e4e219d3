/*
 * Binds BaseFunction's generic CRUD calls to UserReadUseTimeBean entities keyed by Long, adding
 * nothing of its own.
 */
package com.xh.common.db.daoservice;

import com.xh.common.db.greendao.BaseFunction;
import com.xh.reader.bean.daobean.UserReadUseTimeBean;

import org.greenrobot.greendao.AbstractDao;

public class UserTimerDaoService  extends BaseFunction<UserReadUseTimeBean,Long>{
    public UserTimerDaoService(AbstractDao mDao) {
        super(mDao);
    }
}
