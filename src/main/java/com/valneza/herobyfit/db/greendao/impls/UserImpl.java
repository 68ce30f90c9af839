/*
 * Binds BaseImpl to the user table: getDao() returns that DAO from the session, so all inherited
 * queries and writes run on it using the columns passed in.
 */
package com.valneza.herobyfit.db.greendao.impls;

import com.valneza.herobyfit.db.greendao.dao.DaoSession;
import com.valneza.herobyfit.db.greendao.dao.UserEntityDao;
import com.valneza.herobyfit.db.greendao.entity.UserEntity;

import org.greenrobot.greendao.Property;

public class UserImpl extends BaseImpl<UserEntityDao, UserEntity> {

    public UserImpl(DaoSession daoSession, Property userIdProperty, Property timeStampProperty) {
        super(daoSession, userIdProperty, timeStampProperty);
    }

    @Override
    public UserEntityDao getDao() {
        return daoSession.getUserEntityDao();
    }

}
