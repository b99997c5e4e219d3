/*
 * Binds BaseFunction's generic CRUD calls to Channel entities keyed by Long, adding nothing of its
 * own.
 */
package com.xh.common.db.daoservice;

import com.xh.common.db.greendao.BaseFunction;
import com.xh.reader.bean.daobean.Channel;

import org.greenrobot.greendao.AbstractDao;

/**
 * @desc 获取栏目列表
 */
public class ChannelDaoService extends BaseFunction<Channel,Long>{
    public ChannelDaoService(AbstractDao mDao) {
        super(mDao);
    }
}
