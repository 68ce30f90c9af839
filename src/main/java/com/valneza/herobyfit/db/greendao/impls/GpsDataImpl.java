/*
 * GPS repository: BaseImpl's queries bound to the GPS DAO, plus a bulk delete by time stamp.
 */
package com.valneza.herobyfit.db.greendao.impls;

import com.valneza.herobyfit.db.greendao.dao.DaoSession;
import com.valneza.herobyfit.db.greendao.dao.GpsDataEntityDao;
import com.valneza.herobyfit.db.greendao.entity.GpsDataEntity;

import org.greenrobot.greendao.Property;

public class GpsDataImpl extends BaseImpl<GpsDataEntityDao, GpsDataEntity> {

    public GpsDataImpl(DaoSession daoSession, Property userIdProperty, Property timeStampProperty) {
        super(daoSession, userIdProperty, timeStampProperty);
    }

    @Override
    public GpsDataEntityDao getDao() {
        return daoSession.getGpsDataEntityDao();
    }
    /**
     * Bulk SQL delete of every row with this time stamp, for all users; the delete leaves cached
     * entities in place, so clear() empties the session cache afterwards.
     */
    public void delete(long timeStamp){
        getDao().queryBuilder().where(GpsDataEntityDao.Properties.TimeStamp.eq(timeStamp)).buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.clear();
    }
}
