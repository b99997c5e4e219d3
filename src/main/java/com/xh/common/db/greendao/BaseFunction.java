/*
 * Wraps a greenDAO AbstractDao in typed insert, update, delete and query calls, with T the entity
 * and K its key type. Each method forwards to one DAO call; the varargs and List overloads use the
 * InTx variants, so a batch runs in one transaction.
 */
package com.xh.common.db.greendao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @desc 泛型数据操作基类
 */
public class BaseFunction<T,K> {
    protected AbstractDao<T,K> mDao;

    /**
     * The raw AbstractDao is assigned unchecked, so the caller must pass a DAO whose entity and
     * key types match T and K.
     */
    public BaseFunction(AbstractDao dao) {
        this.mDao = dao;
    }

    public void insert(T entity){
        mDao.insert(entity);
    }
    public void insert(T... entities){
        mDao.insertInTx(entities);
    }
    public void insert(List<T> entities){
        mDao.insertInTx(entities);
    }
    /**
     * insertOrReplace overwrites a row with the same primary key instead of failing.
     */
    public void insertOrUpdate(T entity){
        mDao.insertOrReplace(entity);
    }
    public void insertOrUpdate(T... entities){
        mDao.insertOrReplaceInTx(entities);
    }
    public void insertOrUpdate(List<T> entities){
        mDao.insertOrReplaceInTx(entities);
    }
    public void deleteByKey(K key){
        mDao.deleteByKey(key);
    }
    public void delete(T entity){
        mDao.delete(entity);
    }
    public void delete(T... entities){
        mDao.deleteInTx(entities);
    }
    public void delete(List<T> entities){
        mDao.deleteInTx(entities);
    }
    public void deleteAll(){
        mDao.deleteAll();
    }
    public void update(T entity){
        mDao.update(entity);
    }
    public void update(T... entities){
        mDao.updateInTx(entities);
    }
    public void update(List<T> entities){
        mDao.updateInTx(entities);
    }
    public T query(K key){
        return mDao.load(key);
    }
    public List<T> queryAll(){
        return mDao.loadAll();
    }
    /**
     * queryRaw appends where right after the DAO's select-all statement, so it must carry its own
     * WHERE keyword, e.g. "WHERE NAME = ?".
     */
    public List<T> query(String where, String... params){
        return mDao.queryRaw(where, params);
    }
    public QueryBuilder<T> queryBuilder(){
        return mDao.queryBuilder();
    }
    public long count(){
        return mDao.count();
    }
    public void refresh(T entity){
        mDao.refresh(entity);
    }
    public void detach(T entity){
        mDao.detach(entity);
    }
}
