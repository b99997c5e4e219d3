/*
 * Binds BaseFunction's generic CRUD calls to ReadHistory entities keyed by Long, adding nothing of
 * its own.
 */
package com.xh.common.db.daoservice;

import com.xh.common.db.greendao.BaseFunction;
import com.xh.reader.bean.daobean.ReadHistory;

import org.greenrobot.greendao.AbstractDao;

public class ReadHistoryService extends BaseFunction<ReadHistory,Long>{
    public ReadHistoryService(AbstractDao mDao) {
        super(mDao);
    }
}
