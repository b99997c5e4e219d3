/*
 * Binds BaseFunction's generic CRUD calls to UserIsReadBean entities keyed by Long, adding nothing
 * of its own.
 */
package com.xh.common.db.daoservice;

import com.xh.common.db.greendao.BaseFunction;
import com.xh.common.http.bean.UserIsReadBean;

import org.greenrobot.greendao.AbstractDao;

public class NewestIsReadService extends BaseFunction<UserIsReadBean,Long>{
    public NewestIsReadService(AbstractDao mDao) {
        super(mDao);
    }
}
