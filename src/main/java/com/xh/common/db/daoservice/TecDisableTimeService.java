/*
 * Binds BaseFunction's generic CRUD calls to TecDisableTimeDto entities keyed by Long, adding
 * nothing of its own.
 */
package com.xh.common.db.daoservice;

import com.xh.common.db.greendao.BaseFunction;
import com.xh.reader.my.bean.TecDisableTimeDto;

import org.greenrobot.greendao.AbstractDao;

/**
 * @desc 时间禁用码
 */
public class TecDisableTimeService extends BaseFunction<TecDisableTimeDto,Long>{
    public TecDisableTimeService(AbstractDao mDao) {
        super(mDao);
    }
}
