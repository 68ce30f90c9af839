/*
 * Generic base for per-table repositories. A subclass supplies its greenDAO DAO through getDao(),
 * and the constructor supplies the user-id and time-stamp columns, so every inherited read and
 * write runs against that one table. Reads filter by user id and sort by time stamp, newest first
 * except in getStart. Writes use insert-or-replace, while clearTodayData deletes matching rows one
 * by one through the shared DaoSession.
 */
package com.valneza.herobyfit.db.greendao.impls;

import com.valneza.herobyfit.db.greendao.dao.DaoSession;
import com.valneza.herobyfit.db.greendao.entity.BaseEntity;
import com.valneza.herobyfit.db.greendao.interfaces.BaseInter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 所有数据库操作的接口实现的顶层父类
 *
 */
public abstract class BaseImpl<D extends AbstractDao<T, Long>, T extends BaseEntity> implements BaseInter<D, T> {

    /**
     * Session that subclasses read in getDao() and their delete helpers; clearTodayData deletes
     * through it directly.
     */
    DaoSession daoSession;
    /**
     * Column matched against the userId argument in every query here; it must belong to the same
     * table that getDao() serves.
     */
    Property userIdProperty;
    /**
     * Column used for every time filter and every sort order.
     */
    Property timeStampProperty;

    public BaseImpl(DaoSession daoSession, Property userIdProperty, Property timeStampProperty) {
        this.daoSession = daoSession;
        this.userIdProperty = userIdProperty;
        this.timeStampProperty = timeStampProperty;
    }

    @Override
    public void update(T entity) {
        if (entity == null) {
            return;
        }
        // Insert-or-replace keys on the Long primary key: an entity whose key already exists
        // overwrites that row, otherwise a new row is added.
        getDao().insertOrReplace(entity);
    }

    @Override
    public void update(List<T> entities) {
        if(entities == null || entities.size() == 0){
            return;
        }
        getDao().insertOrReplaceInTx(entities);
    }

    @Override
    public T get(Integer userId, Long timeStamp) {
        D dao = getDao();
        QueryBuilder<T> queryBuilder = dao.queryBuilder();
        queryBuilder.where(userIdProperty.eq(userId), timeStampProperty.eq(timeStamp));
        queryBuilder.orderDesc(timeStampProperty);
        // unique() returns null when no row matches and throws when more than one does, so this
        // assumes at most one record per user and time stamp.
        return queryBuilder.unique();
    }

    @Override
    public List<T> get(Integer userId, Long timeStart, Long timeEnd) {
        D dao = getDao();
        QueryBuilder<T> queryBuilder = dao.queryBuilder();
        // Both bounds are inclusive: with timeStart 100 and timeEnd 200, rows stamped 100 and 200
        // are both returned, newest first.
        queryBuilder.where(userIdProperty.eq(userId), timeStampProperty.ge(timeStart), timeStampProperty.le(timeEnd));
        queryBuilder.orderDesc(timeStampProperty);
        return queryBuilder.list();
    }

    @Override
    public List<T> get(Integer userId) {
        D dao = getDao();
        QueryBuilder<T> queryBuilder = dao.queryBuilder();
        queryBuilder.where(userIdProperty.eq(userId));
        queryBuilder.orderDesc(timeStampProperty);
        return queryBuilder.list();
    }

    @Override
    public List<T> get(Integer userId, int limit) {
        D dao = getDao();
        QueryBuilder<T> queryBuilder = dao.queryBuilder();
        queryBuilder.where(userIdProperty.eq(userId));
        queryBuilder.orderDesc(timeStampProperty);
        queryBuilder.limit(limit);
        return queryBuilder.list();
    }

    //最新的一条
    @Override
    public T getRecently(Integer userId) {
        D dao = getDao();
        QueryBuilder<T> queryBuilder = dao.queryBuilder();
        queryBuilder.where(userIdProperty.eq(userId));
        queryBuilder.orderDesc(timeStampProperty);
        // With limit(1) unique() sees at most one row, so it returns the newest record or null
        // when the user has none.
        queryBuilder.limit(1);
        return queryBuilder.unique();
    }

    @Override
    public T getRecently(Integer userId, Long timeStamp) {
        D dao = getDao();
        QueryBuilder<T> queryBuilder = dao.queryBuilder();
        // Inclusive lower bound only; yields the newest row stamped at or after timeStamp.
        queryBuilder.where(userIdProperty.eq(userId), timeStampProperty.ge(timeStamp));
        queryBuilder.orderDesc(timeStampProperty);
        queryBuilder.limit(1);
        return queryBuilder.unique();
    }

    //最早的一条
    @Override
    public T getStart(Integer userId) {
        D dao = getDao();
        QueryBuilder<T> queryBuilder = dao.queryBuilder();
        queryBuilder.where(userIdProperty.eq(userId));
        queryBuilder.orderAsc(timeStampProperty);
        queryBuilder.limit(1);
        return queryBuilder.unique();
    }

    @Override
    public void clearTodayData(Integer userId, Long timeStamp) {
        // Loads every row of the user stamped at or after timeStamp, with no upper bound, then
        // deletes each entity separately.
        List<T> list = getDao().queryBuilder()
                .where(userIdProperty.eq(userId), timeStampProperty.ge(timeStamp))
                .list();
        if (list != null && list.size() > 0) {
            for (T item : list) {
                daoSession.delete(item);
            }
        }
    }
}
