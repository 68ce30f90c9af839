/*
 * Sleep repository: BaseImpl's queries bound to the sleep DAO, plus the SleepInter cleanup that
 * purges records whose Total column equals "0".
 */
package com.valneza.herobyfit.db.greendao.impls;

import com.valneza.herobyfit.db.greendao.dao.DaoSession;
import com.valneza.herobyfit.db.greendao.dao.SleepEntityDao;
import com.valneza.herobyfit.db.greendao.entity.SleepEntity;
import com.valneza.herobyfit.db.greendao.interfaces.SleepInter;

import org.greenrobot.greendao.Property;

public class SleepImpl extends BaseImpl<SleepEntityDao, SleepEntity> implements SleepInter {

    public SleepImpl(DaoSession daoSession, Property userIdProperty, Property timeStampProperty) {
        super(daoSession, userIdProperty, timeStampProperty);
    }

    @Override
    public SleepEntityDao getDao() {
        return daoSession.getSleepEntityDao();
    }
    @Override
    public void deleteInvalidData( ) {
        // Total is compared with the string "0" and matching rows are deleted in one SQL
        // statement; clear() then drops cached entities the bulk delete left behind.
        getDao().queryBuilder().where(SleepEntityDao.Properties.Total.eq("0")).buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.clear();
    }
}
