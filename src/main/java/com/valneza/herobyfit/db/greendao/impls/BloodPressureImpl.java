/*
 * Binds BaseImpl to the blood-pressure table: getDao() hands back that DAO from the session, and
 * every inherited query and write goes through it, filtered by the columns given to the
 * constructor.
 */
package com.valneza.herobyfit.db.greendao.impls;

import com.valneza.herobyfit.db.greendao.dao.BloodPressureEntityDao;
import com.valneza.herobyfit.db.greendao.dao.DaoSession;
import com.valneza.herobyfit.db.greendao.entity.BloodPressureEntity;

import org.greenrobot.greendao.Property;

public class BloodPressureImpl extends BaseImpl<BloodPressureEntityDao, BloodPressureEntity> {

    public BloodPressureImpl(DaoSession daoSession, Property userIdProperty, Property timeStampProperty) {
        super(daoSession, userIdProperty, timeStampProperty);
    }

    @Override
    public BloodPressureEntityDao getDao() {
        return daoSession.getBloodPressureEntityDao();
    }

}
