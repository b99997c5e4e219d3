/*
 * Binds BaseFunction's generic CRUD calls to MessageNoticeBean entities keyed by Long, adding
 * nothing of its own.
 */
package com.xh.common.db.daoservice;

import com.xh.common.db.greendao.BaseFunction;
import com.xh.reader.my.bean.MessageNoticeBean;

import org.greenrobot.greendao.AbstractDao;

/**
 * @desc 消息
 */
public class MessageNoticeService extends BaseFunction<MessageNoticeBean,Long>{
    public MessageNoticeService(AbstractDao mDao) {
        super(mDao);
    }
}
