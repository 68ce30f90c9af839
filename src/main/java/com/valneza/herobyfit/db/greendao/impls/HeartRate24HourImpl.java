/*
 * Binds BaseImpl to the 24-hour heart-rate table: getDao() returns that DAO from the session, so
 * every inherited read, write and delete works on it using the user and time-stamp columns passed
 * in.
 */
package com.valneza.herobyfit.db.greendao.impls;

import com.valneza.herobyfit.db.greendao.dao.DaoSession;
import com.valneza.herobyfit.db.greendao.dao.HeartRate24HourEntityDao;
import com.valneza.herobyfit.db.greendao.entity.HeartRate24HourEntity;

import org.greenrobot.greendao.Property;

public class HeartRate24HourImpl extends BaseImpl<HeartRate24HourEntityDao, HeartRate24HourEntity> {

    public HeartRate24HourImpl(DaoSession daoSession, Property userIdProperty, Property timeStampProperty) {
        super(daoSession, userIdProperty, timeStampProperty);
    }

    @Override
    public HeartRate24HourEntityDao getDao() {
        return daoSession.getHeartRate24HourEntityDao();
    }

}
