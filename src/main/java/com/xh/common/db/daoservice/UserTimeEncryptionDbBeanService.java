/*
 * Binds BaseFunction's generic CRUD calls to UserTimeEncryptionDbBean entities keyed by Long,
 * adding nothing else.
 */
package com.xh.common.db.daoservice;

import com.xh.common.db.greendao.BaseFunction;

import org.greenrobot.greendao.AbstractDao;

/**
 * @desc 加密
 */
public class UserTimeEncryptionDbBeanService extends BaseFunction<UserTimeEncryptionDbBean,Long>{
    public UserTimeEncryptionDbBeanService(AbstractDao mDao) {
        super(mDao);
    }
}
