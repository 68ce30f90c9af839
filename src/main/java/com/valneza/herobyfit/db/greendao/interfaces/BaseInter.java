/*
 * Contract shared by every table repository, generic over the DAO and an entity keyed by Long:
 * per-user lookups by time stamp, range, count, newest and oldest record, plus insert-or-replace
 * writes and a from-time delete.
 */
package com.valneza.herobyfit.db.greendao.interfaces;

import com.valneza.herobyfit.db.greendao.entity.BaseEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 所有数据库操作的接口封装-顶层父类
 *
 */
public interface BaseInter<D extends AbstractDao<T, Long>, T extends BaseEntity> {

    D getDao();

    /**
     * 获取某一时间戳的手环数据
     *
     * @param timeStamp 时间戳
     */
    T get(Integer userId, Long timeStamp);

    List<T> get(Integer userId, Long timeStart, Long timeEnd);

    List<T> get(Integer userId);
    List<T> get(Integer userId, int num);

    /**
     * 插入或者更新手环数据
     */
    void update(T entity);
    void update(List<T> entities);

    /**
     * 获取最近的记录数据
     */
    T getRecently(Integer userId);

    /**
     * 获取某时间之后最新的一条数据
     */
    T getRecently(Integer userId, Long timeStamp);

    /**
     * 获取最早一条数据
     */
    T getStart(Integer userId);

    /**
     * Deletes the user's records stamped at or after timeStamp.
     */
    void clearTodayData(Integer userId, Long timeStamp);

}
