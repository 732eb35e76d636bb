/*
 * Builds the greenDAO session for the single UserPersistence entity. The constructor copies that
 * DAO's config from the map DaoMaster supplies and gives the copy an identity scope of the
 * requested type. It then registers the new DAO, so the session's generic methods resolve
 * UserPersistence to it.
 */
package top.sydedor.dmstv.model.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import top.sydedor.dmstv.model.pojo.UserPersistence;

/**
 * Holds the DAO of each entity for one session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userPersistenceDaoConfig;

    private final UserPersistenceDao userPersistenceDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity scope is not shared with other sessions made from
        // the same map.
        userPersistenceDaoConfig = daoConfigMap.get(UserPersistenceDao.class).clone();
        userPersistenceDaoConfig.initIdentityScope(type);

        userPersistenceDao = new UserPersistenceDao(userPersistenceDaoConfig, this);

        registerDao(UserPersistence.class, userPersistenceDao);
    }

    public UserPersistenceDao getUserPersistenceDao() {
        return userPersistenceDao;
    }
}
