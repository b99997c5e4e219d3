/*
 * Holds one DAO for each of the twelve entity types within a single session, all working on the
 * same Database. The constructor clones each DaoConfig from the map DaoMaster built and gives the
 * clone an identity scope of the requested type. It then builds each DAO from that clone and this
 * session. Finally it maps each entity class to its DAO, so that AbstractDaoSession's class-based
 * methods can find it. Because the configs are clones, each session's entity cache stays apart
 * from other sessions while the table metadata is shared. clear() empties those caches, and the
 * getters hand out the DAOs built once in the constructor.
 */
package com.xh.greendao;

import com.xh.common.db.daoservice.UserTimeEncryptionDbBean;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.common.http.bean.XHCacheNewsListBean;
import com.xh.reader.bean.daobean.ArticleInfo;
import com.xh.reader.bean.daobean.Channel;
import com.xh.reader.bean.daobean.ReadHistory;
import com.xh.reader.bean.daobean.StudentBean;
import com.xh.reader.bean.daobean.User;
import com.xh.reader.bean.daobean.UserReadUseTimeBean;
import com.xh.reader.my.bean.MessageNotice;
import com.xh.reader.my.bean.MessageNoticeBean;
import com.xh.reader.my.bean.TecDisableTimeDto;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each DAO's config. The identity scope, the entity cache, lives in
     * these copies, which is why clear() works on them.
     */
    private final DaoConfig userTimeEncryptionDbBeanDaoConfig;
    private final DaoConfig userIsReadBeanDaoConfig;
    private final DaoConfig xHCacheNewsListBeanDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig studentBeanDaoConfig;
    private final DaoConfig channelDaoConfig;
    private final DaoConfig articleInfoDaoConfig;
    private final DaoConfig userReadUseTimeBeanDaoConfig;
    private final DaoConfig readHistoryDaoConfig;
    private final DaoConfig messageNoticeBeanDaoConfig;
    private final DaoConfig tecDisableTimeDtoDaoConfig;
    private final DaoConfig messageNoticeDaoConfig;

    /**
     * Built once in the constructor and returned by the getters, so every caller in this session
     * shares each DAO instance.
     */
    private final UserTimeEncryptionDbBeanDao userTimeEncryptionDbBeanDao;
    private final UserIsReadBeanDao userIsReadBeanDao;
    private final XHCacheNewsListBeanDao xHCacheNewsListBeanDao;
    private final UserDao userDao;
    private final StudentBeanDao studentBeanDao;
    private final ChannelDao channelDao;
    private final ArticleInfoDao articleInfoDao;
    private final UserReadUseTimeBeanDao userReadUseTimeBeanDao;
    private final ReadHistoryDao readHistoryDao;
    private final MessageNoticeBeanDao messageNoticeBeanDao;
    private final TecDisableTimeDtoDao tecDisableTimeDtoDao;
    private final MessageNoticeDao messageNoticeDao;

    /**
     * Normally called by DaoMaster.newSession, which passes its database and its map of per-DAO
     * configs; this constructor only reads the map.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for session-wide operations; each DAO gets its own config below.
        super(db);

        // Cloning keeps initIdentityScope from writing into the config shared by DaoMaster and
        // other sessions. A DAO class missing from the map makes get return null, and this line
        // then throws NullPointerException.
        userTimeEncryptionDbBeanDaoConfig = daoConfigMap.get(UserTimeEncryptionDbBeanDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice in this session returns the
        // same object; with None, no cache is made.
        userTimeEncryptionDbBeanDaoConfig.initIdentityScope(type);

        userIsReadBeanDaoConfig = daoConfigMap.get(UserIsReadBeanDao.class).clone();
        userIsReadBeanDaoConfig.initIdentityScope(type);

        xHCacheNewsListBeanDaoConfig = daoConfigMap.get(XHCacheNewsListBeanDao.class).clone();
        xHCacheNewsListBeanDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        studentBeanDaoConfig = daoConfigMap.get(StudentBeanDao.class).clone();
        studentBeanDaoConfig.initIdentityScope(type);

        channelDaoConfig = daoConfigMap.get(ChannelDao.class).clone();
        channelDaoConfig.initIdentityScope(type);

        articleInfoDaoConfig = daoConfigMap.get(ArticleInfoDao.class).clone();
        articleInfoDaoConfig.initIdentityScope(type);

        userReadUseTimeBeanDaoConfig = daoConfigMap.get(UserReadUseTimeBeanDao.class).clone();
        userReadUseTimeBeanDaoConfig.initIdentityScope(type);

        readHistoryDaoConfig = daoConfigMap.get(ReadHistoryDao.class).clone();
        readHistoryDaoConfig.initIdentityScope(type);

        messageNoticeBeanDaoConfig = daoConfigMap.get(MessageNoticeBeanDao.class).clone();
        messageNoticeBeanDaoConfig.initIdentityScope(type);

        tecDisableTimeDtoDaoConfig = daoConfigMap.get(TecDisableTimeDtoDao.class).clone();
        tecDisableTimeDtoDaoConfig.initIdentityScope(type);

        messageNoticeDaoConfig = daoConfigMap.get(MessageNoticeDao.class).clone();
        messageNoticeDaoConfig.initIdentityScope(type);

        // Each DAO is constructed from its already scoped config, since AbstractDao takes the
        // identity scope from the config at construction. Passing this links the DAO back to the
        // session.
        userTimeEncryptionDbBeanDao = new UserTimeEncryptionDbBeanDao(userTimeEncryptionDbBeanDaoConfig, this);
        userIsReadBeanDao = new UserIsReadBeanDao(userIsReadBeanDaoConfig, this);
        xHCacheNewsListBeanDao = new XHCacheNewsListBeanDao(xHCacheNewsListBeanDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        studentBeanDao = new StudentBeanDao(studentBeanDaoConfig, this);
        channelDao = new ChannelDao(channelDaoConfig, this);
        articleInfoDao = new ArticleInfoDao(articleInfoDaoConfig, this);
        userReadUseTimeBeanDao = new UserReadUseTimeBeanDao(userReadUseTimeBeanDaoConfig, this);
        readHistoryDao = new ReadHistoryDao(readHistoryDaoConfig, this);
        messageNoticeBeanDao = new MessageNoticeBeanDao(messageNoticeBeanDaoConfig, this);
        tecDisableTimeDtoDao = new TecDisableTimeDtoDao(tecDisableTimeDtoDaoConfig, this);
        messageNoticeDao = new MessageNoticeDao(messageNoticeDaoConfig, this);

        // Maps entity classes to DAOs so that session methods taking an entity or a Class, such as
        // insert or load, reach the right DAO. An entity type left out here cannot use those
        // methods.
        registerDao(UserTimeEncryptionDbBean.class, userTimeEncryptionDbBeanDao);
        registerDao(UserIsReadBean.class, userIsReadBeanDao);
        registerDao(XHCacheNewsListBean.class, xHCacheNewsListBeanDao);
        registerDao(User.class, userDao);
        registerDao(StudentBean.class, studentBeanDao);
        registerDao(Channel.class, channelDao);
        registerDao(ArticleInfo.class, articleInfoDao);
        registerDao(UserReadUseTimeBean.class, userReadUseTimeBeanDao);
        registerDao(ReadHistory.class, readHistoryDao);
        registerDao(MessageNoticeBean.class, messageNoticeBeanDao);
        registerDao(TecDisableTimeDto.class, tecDisableTimeDtoDao);
        registerDao(MessageNotice.class, messageNoticeDao);
    }
    
    /**
     * Empties each DAO's entity cache so that later loads read fresh rows instead of returning
     * cached objects. It deletes no stored data.
     */
    public void clear() {
        userTimeEncryptionDbBeanDaoConfig.clearIdentityScope();
        userIsReadBeanDaoConfig.clearIdentityScope();
        xHCacheNewsListBeanDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        studentBeanDaoConfig.clearIdentityScope();
        channelDaoConfig.clearIdentityScope();
        articleInfoDaoConfig.clearIdentityScope();
        userReadUseTimeBeanDaoConfig.clearIdentityScope();
        readHistoryDaoConfig.clearIdentityScope();
        messageNoticeBeanDaoConfig.clearIdentityScope();
        tecDisableTimeDtoDaoConfig.clearIdentityScope();
        messageNoticeDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the instances created in the constructor and never create new DAOs.
     */
    public UserTimeEncryptionDbBeanDao getUserTimeEncryptionDbBeanDao() {
        return userTimeEncryptionDbBeanDao;
    }

    public UserIsReadBeanDao getUserIsReadBeanDao() {
        return userIsReadBeanDao;
    }

    public XHCacheNewsListBeanDao getXHCacheNewsListBeanDao() {
        return xHCacheNewsListBeanDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public StudentBeanDao getStudentBeanDao() {
        return studentBeanDao;
    }

    public ChannelDao getChannelDao() {
        return channelDao;
    }

    public ArticleInfoDao getArticleInfoDao() {
        return articleInfoDao;
    }

    public UserReadUseTimeBeanDao getUserReadUseTimeBeanDao() {
        return userReadUseTimeBeanDao;
    }

    public ReadHistoryDao getReadHistoryDao() {
        return readHistoryDao;
    }

    public MessageNoticeBeanDao getMessageNoticeBeanDao() {
        return messageNoticeBeanDao;
    }

    public TecDisableTimeDtoDao getTecDisableTimeDtoDao() {
        return tecDisableTimeDtoDao;
    }

    /**
     * Like the other getters, returns this session's single MessageNoticeDao, whose cache clear()
     * resets.
     */
    public MessageNoticeDao getMessageNoticeDao() {
        return messageNoticeDao;
    }

}
