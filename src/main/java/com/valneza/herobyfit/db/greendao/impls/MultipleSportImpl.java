/*
 * Multi-sport repository: BaseImpl's per-user queries bound to this DAO, plus paging across all
 * users and a bulk delete by time stamp.
 */
package com.valneza.herobyfit.db.greendao.impls;

import com.valneza.herobyfit.db.greendao.dao.DaoSession;
import com.valneza.herobyfit.db.greendao.dao.MultipleSportEntityDao;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class MultipleSportImpl extends BaseImpl<MultipleSportEntityDao, MultipleSportEntity> {

    public MultipleSportImpl(DaoSession daoSession, Property userIdProperty, Property timeStampProperty) {
        super(daoSession, userIdProperty, timeStampProperty);
    }

    @Override
    public MultipleSportEntityDao getDao() {
        return daoSession.getMultipleSportEntityDao();
    }

    /**
     * Pages across all users, newest first: start is a zero-based page index and num the page
     * size, so start 2 and num 10 gives offset 20 and rows 21 to 30.
     */
    public List<MultipleSportEntity> get(int start,int num) {
        MultipleSportEntityDao dao = getDao();
        QueryBuilder<MultipleSportEntity> queryBuilder = dao.queryBuilder();
        queryBuilder.orderDesc(timeStampProperty);
        queryBuilder.offset(start*num);
        queryBuilder.limit(num);
        return queryBuilder.list();
    }
    /**
     * Deletes every row with this time stamp regardless of user, then clears the session cache
     * because the bulk delete does not detach cached entities.
     */
    public void delete(long timeStamp){
        getDao().queryBuilder().where(MultipleSportEntityDao.Properties.TimeStamp.eq(timeStamp)).buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.clear();
    }

}
