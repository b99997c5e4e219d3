package com.xh.common.util;

import com.xh.common.db.DBFactory;
import com.xh.common.db.daoservice.UserTimeEncryptionDbBean;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.greendao.UserIsReadBeanDao;
import com.xh.greendao.UserTimeEncryptionDbBeanDao;

import java.util.List;

public class DBUtils {

    /**
     * Stores whether the user read the article; the row keeps one entry per user and article
     * (the table has no key, so an earlier entry is deleted first).
     */
    public static void insetOrUpdateUserIsReadBean(UserIsReadBean bean) {
        DBFactory.getUserReadStatusService().queryBuilder().where(
                UserIsReadBeanDao.Properties.ArticeId.eq(bean.getArticeId()),
                UserIsReadBeanDao.Properties.UserId.eq(bean.getUserId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        DBFactory.getUserReadStatusService().insert(bean);
    }

    /**
     * The read marks stored for the article, of any user.
     */
    public static List<UserIsReadBean> queryUserBeans(int articleId) {
        return DBFactory.getUserReadStatusService().queryBuilder()
                .where(UserIsReadBeanDao.Properties.ArticeId.eq(articleId)).list();
    }

    /**
     * The user's stored reading-time records.
     */
    public static List<UserTimeEncryptionDbBean> queryUserTimeBeans(int userId) {
        return DBFactory.getUserEncryptionDbBeanService().queryBuilder()
                .where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(String.valueOf(userId))).list();
    }
}
