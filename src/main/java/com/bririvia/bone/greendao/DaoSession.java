/*
 * Builds the one Friends DAO for a database session from a shared config map and registers it with
 * the greenDAO base session; clear() empties the identity cache that this DAO uses.
 */
package com.bririvia.bone.greendao;

import com.bririvia.bone.bean.Friends;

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

    private final DaoConfig friendsDaoConfig;

    private final FriendsDao friendsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared config is cloned so that each session gets its own identity scope and does
        // not share cached entities with other sessions.
        friendsDaoConfig = daoConfigMap.get(FriendsDao.class).clone();
        friendsDaoConfig.initIdentityScope(type);

        friendsDao = new FriendsDao(friendsDaoConfig, this);

        registerDao(Friends.class, friendsDao);
    }

    public void clear() {
        friendsDaoConfig.clearIdentityScope();
    }

    public FriendsDao getFriendsDao() {
        return friendsDao;
    }

}
