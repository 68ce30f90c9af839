/*
 * Binds BaseImpl to the blood-oxygen table: getDao() returns that entity's DAO from the session,
 * so every inherited read, write and delete runs on it using the columns the caller passes.
 */
package com.valneza.herobyfit.db.greendao.impls;

import com.valneza.herobyfit.db.greendao.dao.BloodOxygenEntityDao;
import com.valneza.herobyfit.db.greendao.dao.DaoSession;
import com.valneza.herobyfit.db.greendao.entity.BloodOxygenEntity;

import org.greenrobot.greendao.Property;

public class BloodOxygenImpl extends BaseImpl<BloodOxygenEntityDao, BloodOxygenEntity> {

    public BloodOxygenImpl(DaoSession daoSession, Property userIdProperty, Property timeStampProperty) {
        super(daoSession, userIdProperty, timeStampProperty);
    }

    @Override
    public BloodOxygenEntityDao getDao() {
        return daoSession.getBloodOxygenEntityDao();
    }

}
