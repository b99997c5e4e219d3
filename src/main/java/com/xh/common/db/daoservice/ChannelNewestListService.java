/*
 * Binds BaseFunction's generic CRUD calls to XHCacheNewsListBean entities keyed by Integer, adding
 * nothing of its own.
 */
package com.xh.common.db.daoservice;

import com.xh.common.db.greendao.BaseFunction;
import com.xh.common.http.bean.XHCacheNewsListBean;

import org.greenrobot.greendao.AbstractDao;

/**
 * @desc 缓存各栏目的list
 */
public class ChannelNewestListService extends BaseFunction<XHCacheNewsListBean,Integer> {
    public ChannelNewestListService(AbstractDao mDao) {
        super(mDao);
    }
}
