/*
 * Builds a session over one database with a DAO for each of the three entities. Each DaoConfig is
 * cloned from the master's map before its identity scope is set, so the cache belongs to this
 * session and not to the shared config. The DAOs are built on those clones and registered by
 * entity class for the session's generic methods.
 */
package app.db;

import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.entity.UserRelationEntity;
import com.pelrotia.moremo.db.GroupEntityDao;
import com.pelrotia.moremo.db.UserEntityDao;
import com.pelrotia.moremo.db.UserRelationEntityDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * FunName:  数据操作
 */
public class DevSession extends AbstractDaoSession {

    /**
     * Configs that own this session's per-entity caches, emptied together by clear().
     */
    public final DaoConfig groupIdScope;
    public final DaoConfig userIdScope;
    public final DaoConfig relationIdScope;

    public final GroupEntityDao groupDao;
    public final UserEntityDao userDao;
    public final UserRelationEntityDao userRelationDao;

    public DevSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        groupIdScope = daoConfigMap.get(GroupEntityDao.class).clone();
        groupIdScope.initIdentityScope(type);

        userIdScope = daoConfigMap.get(UserEntityDao.class).clone();
        userIdScope.initIdentityScope(type);

        relationIdScope = daoConfigMap.get(UserRelationEntityDao.class).clone();
        relationIdScope.initIdentityScope(type);

        groupDao = new GroupEntityDao(groupIdScope, this);
        userDao = new UserEntityDao(userIdScope, this);
        userRelationDao = new UserRelationEntityDao(relationIdScope, this);

        registerDao(GroupEntity.class, groupDao);
        registerDao(UserEntity.class, userDao);
        registerDao(UserRelationEntity.class, userRelationDao);
    }

    /**
     * Empties the three entity caches so later queries build fresh objects from the database
     * instead of returning cached instances; stored rows are not touched.
     */
    public void clear() {
        groupIdScope.clearIdentityScope();
        userIdScope.clearIdentityScope();
        relationIdScope.clearIdentityScope();
    }

    public GroupEntityDao getGroupEntityDao() {
        return groupDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userDao;
    }

    public UserRelationEntityDao getUserRelationEntityDao() {
        return userRelationDao;
    }
}
