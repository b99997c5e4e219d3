/*
 * Binds BaseFunction's generic CRUD calls to User entities keyed by Long, adding nothing else.
 */
package com.xh.common.db.daoservice;

import com.xh.common.db.greendao.BaseFunction;
import com.xh.reader.bean.daobean.User;

import org.greenrobot.greendao.AbstractDao;

public class UserDaoService extends BaseFunction<User,Long>{
    public UserDaoService(AbstractDao mDao) {
        super(mDao);
    }

}
