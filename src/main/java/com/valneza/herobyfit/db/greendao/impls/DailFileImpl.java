/*
 * Binds BaseImpl to the DailFileEntity table: getDao() returns its DAO from the session, so all
 * inherited queries, writes and deletes use that table and the constructor's columns.
 */
package com.valneza.herobyfit.db.greendao.impls;

import com.valneza.herobyfit.db.greendao.dao.DailFileEntityDao;
import com.valneza.herobyfit.db.greendao.dao.DaoSession;
import com.valneza.herobyfit.db.greendao.entity.DailFileEntity;

import org.greenrobot.greendao.Property;

public class DailFileImpl extends BaseImpl<DailFileEntityDao, DailFileEntity> {

    public DailFileImpl(DaoSession daoSession, Property userIdProperty, Property timeStampProperty) {
        super(daoSession, userIdProperty, timeStampProperty);
    }

    @Override
    public DailFileEntityDao getDao() {
        return daoSession.getDailFileEntityDao();
    }

}
