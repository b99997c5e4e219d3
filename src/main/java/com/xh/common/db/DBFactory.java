/*
 * Hands out one lazily created DAO service per entity type, each wrapping the matching DAO from
 * DBCore's shared session. The first call to any of these getters reaches DBCore.getDaoSession,
 * which opens the main database, so DBCore.init must already have stored the context and file
 * name. Each service is cached in a static field and returned on every later call, so all callers
 * share one instance and one underlying DAO. getUnZipDao differs: it asks DBCore for a new object
 * on every call and caches nothing.
 */
package com.xh.common.db;

import com.xh.common.db.daoservice.ArticleDaoService;
import com.xh.common.db.daoservice.ChannelNewestListService;
import com.xh.common.db.daoservice.MessageNoticeService;
import com.xh.common.db.daoservice.NewestIsReadService;
import com.xh.common.db.daoservice.ReadHistoryService;
import com.xh.common.db.daoservice.StudentDaoService;
import com.xh.common.db.daoservice.TecDisableTimeService;
import com.xh.common.db.daoservice.UserDaoService;
import com.xh.common.db.daoservice.UserTimeEncryptionDbBeanService;
import com.xh.common.db.daoservice.UserTimerDaoService;
import com.xh.common.db.greendao.DBCore;
import com.xh.common.db.greendao.UnZipDao;
import com.xh.greendao.ReadHistoryDao;

public class DBFactory {
    /**
     * Static caches, one per service, each null until its getter first runs and then kept for the
     * life of the process.
     */
    private static ArticleDaoService sArticleDaoService;

    private static ReadHistoryService readHistoryService;

    private static ChannelNewestListService channelNewestListService;

    private static NewestIsReadService newestIsReadService;

    private static StudentDaoService studentDaoService;

    private static UserDaoService userDaoService;

    /**
     * Holds the UserTimerDaoService returned by getUserTimerService, built on the session's
     * UserReadUseTimeBeanDao.
     */
    private static UserTimerDaoService userReadTimeBeanDao;

    private static UserTimeEncryptionDbBeanService userTimeEncryptionDbBeanService;

    private static TecDisableTimeService tecDisableTimeService;

    private static MessageNoticeService messageNoticeService;

    /**
     * Requests the LocalDb kind of DAO from DBCore and casts the result to UnZipDao; nothing is
     * cached, so each call yields a new object.
     */
    public static UnZipDao getUnZipDao(String path, String dbName) {
        return (UnZipDao) DBCore.getBaseDao("LocalDb", dbName, path);
    }

    public static TecDisableTimeService getTecDisableTimeService() {
        // The null check makes creation lazy: DBCore.getDaoSession, which may open the database,
        // is reached only on the first call.
        if (tecDisableTimeService == null) {
            tecDisableTimeService = new TecDisableTimeService(DBCore.getDaoSession().getTecDisableTimeDtoDao());
        }
        return tecDisableTimeService;
    }

    public static MessageNoticeService getMessageNoticeService() {
        if (messageNoticeService == null) {
            messageNoticeService = new MessageNoticeService(DBCore.getDaoSession().getMessageNoticeBeanDao());
        }
        return messageNoticeService;
    }

    public static UserDaoService getUserService() {
        if (userDaoService == null) {
            userDaoService = new UserDaoService(DBCore.getDaoSession().getUserDao());
        }
        return userDaoService;
    }

    public static UserTimerDaoService getUserTimerService() {
        if (userReadTimeBeanDao == null) {
            userReadTimeBeanDao = new UserTimerDaoService(DBCore.getDaoSession().getUserReadUseTimeBeanDao());
        }
        return userReadTimeBeanDao;
    }

    public static UserTimeEncryptionDbBeanService getUserEncryptionDbBeanService() {
        if (userTimeEncryptionDbBeanService == null) {
            userTimeEncryptionDbBeanService = new UserTimeEncryptionDbBeanService(DBCore.getDaoSession().getUserTimeEncryptionDbBeanDao());
        }
        return userTimeEncryptionDbBeanService;
    }

    /**
     * Backs the returned ChannelNewestListService with the session's XHCacheNewsListBeanDao, whose
     * key type is Integer.
     */
    public static ChannelNewestListService getChannelListCacheService() {
        if (channelNewestListService == null) {
            channelNewestListService = new ChannelNewestListService(DBCore.getDaoSession().getXHCacheNewsListBeanDao());
        }
        return channelNewestListService;
    }

    /**
     * Backs the returned NewestIsReadService with the session's UserIsReadBeanDao.
     */
    public static NewestIsReadService getUserReadStatusService() {
        if (newestIsReadService == null) {
            newestIsReadService = new NewestIsReadService(DBCore.getDaoSession().getUserIsReadBeanDao());
        }
        return newestIsReadService;
    }

    public static StudentDaoService getStudentDaoService() {
        if (studentDaoService == null) {
            studentDaoService = new StudentDaoService(DBCore.getDaoSession().getStudentBeanDao());
        }
        return studentDaoService;
    }

    public static ArticleDaoService getArticleDaoService() {
        if (sArticleDaoService == null) {
            sArticleDaoService = new ArticleDaoService(DBCore.getDaoSession().getArticleInfoDao());
        }
        return sArticleDaoService;
    }

    /**
     * Fetched from the session on each call; only getReadHistoryService uses it, and only while
     * its cache is still empty.
     */
    private static ReadHistoryDao getReadHistoryDao() {
        return DBCore.getDaoSession().getReadHistoryDao();
    }

    public static ReadHistoryService getReadHistoryService() {
        if (readHistoryService == null) {
            readHistoryService = new ReadHistoryService(getReadHistoryDao());
        }
        return readHistoryService;
    }
}
