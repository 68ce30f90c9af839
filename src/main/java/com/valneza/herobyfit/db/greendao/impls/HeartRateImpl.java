/*
 * Binds BaseImpl to the heart-rate table: getDao() returns that DAO from the session, and all
 * inherited queries and writes use it with the columns given to the constructor.
 */
package com.valneza.herobyfit.db.greendao.impls;

import com.valneza.herobyfit.db.greendao.dao.DaoSession;
import com.valneza.herobyfit.db.greendao.dao.HeartRateEntityDao;
import com.valneza.herobyfit.db.greendao.entity.HeartRateEntity;

import org.greenrobot.greendao.Property;

public class HeartRateImpl extends BaseImpl<HeartRateEntityDao, HeartRateEntity> {

    public HeartRateImpl(DaoSession daoSession, Property userIdProperty, Property timeStampProperty) {
        super(daoSession, userIdProperty, timeStampProperty);
    }

    @Override
    public HeartRateEntityDao getDao() {
        return daoSession.getHeartRateEntityDao();
    }

}
