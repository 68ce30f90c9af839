/*
 * Binds BaseImpl to the step table: getDao() returns that DAO from the session, so every inherited
 * read, write and delete runs on it with the constructor's columns.
 */
package com.valneza.herobyfit.db.greendao.impls;

import com.valneza.herobyfit.db.greendao.dao.DaoSession;
import com.valneza.herobyfit.db.greendao.dao.StepEntityDao;
import com.valneza.herobyfit.db.greendao.entity.StepEntity;

import org.greenrobot.greendao.Property;

public class StepImpl extends BaseImpl<StepEntityDao, StepEntity> {

    public StepImpl(DaoSession daoSession, Property userIdProperty, Property timeStampProperty) {
        super(daoSession, userIdProperty, timeStampProperty);
    }

    @Override
    public StepEntityDao getDao() {
        return daoSession.getStepEntityDao();
    }

}
