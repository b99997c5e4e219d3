/*
 * Binds BaseFunction's generic CRUD calls to ArticleInfo entities keyed by Long, adding nothing of
 * its own.
 */
package com.xh.common.db.daoservice;

import com.xh.common.db.greendao.BaseFunction;
import com.xh.reader.bean.daobean.ArticleInfo;

import org.greenrobot.greendao.AbstractDao;

public class ArticleDaoService extends BaseFunction<ArticleInfo,Long>{
    public ArticleDaoService(AbstractDao mDao) {
        super(mDao);
    }
}
