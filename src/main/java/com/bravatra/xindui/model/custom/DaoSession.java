/*
 * Builds one greenDAO session that owns a DAO for Location and a DAO for UserBean, each with its
 * own cloned config and identity scope. Callers get the DAOs through the getters, and clear()
 * empties both identity caches.
 */
package com.bravatra.xindui.model.custom;

import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.model.response.UserBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig locationDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final LocationDao locationDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the shared config in the map. If
        // the map has no entry for a DAO class, get returns null and clone throws a
        // NullPointerException.
        locationDaoConfig = daoConfigMap.get(LocationDao.class).clone();
        locationDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        locationDao = new LocationDao(locationDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Registering maps each entity class to its DAO so the base session's generic entity
        // methods can dispatch to it.
        registerDao(Location.class, locationDao);
        registerDao(UserBean.class, userBeanDao);
    }
    
    public void clear() {
        locationDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public LocationDao getLocationDao() {
        return locationDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
