/*
 * Manages users and their per-account relation data in user.db through one process-wide instance.
 * Intimacy, guard type, first accost type and relation live in a separate relation row keyed by
 * the signed-in account as owner and the other user as remote. saveOrUpdate writes them there and
 * findByUserId copies them back onto the loaded user; both are synchronized on the manager.
 */
package app.db.manager;

import android.content.Context;

import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.entity.UserRelationEntity;
import com.pelrotia.moremo.db.UserEntityDao;
import com.pelrotia.moremo.db.UserRelationEntityDao;

import app.util3.StringUtils;
import app.session.AppSession;
import app.session.util.CollectionUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * FunName:  用户信息entity
 */
public class UserDaoManager extends BaseDaoManager<UserEntity> {

    public static volatile UserDaoManager instance;

    /**
     * Same double-checked locking as the group manager; only the first caller's context is used.
     */
    public static UserDaoManager getManagerInstance(Context context) {
        if (instance == null) {
            synchronized (UserDaoManager.class) {
                if (instance == null) {
                    instance = new UserDaoManager(context);
                }
            }
        }
        return instance;
    }

    public UserDaoManager(Context context) {
        super(context, "user.db");
    }

    /**
     * 条件查询
     *
     * @param condition            查询条件
     * @param andCondition         其他条件
     * @return List<UserEntity>         List<UserEntity>
     */
    public List<UserEntity> findByCondition(WhereCondition condition, WhereCondition... andCondition) {
        // A null first condition returns null, not an empty list; the extra conditions are joined
        // to it with AND.
        if (condition == null) {
            return null;
        }
        List<UserEntity> list = readSession.getUserEntityDao().queryBuilder()
                .where(condition
                        , andCondition)
                .list();
        return list;
    }

    /**
     * query persons by userId for list
     *
     * @return List<UserEntity>         List<UserEntity>
     */
    public List<UserEntity> findByUser(String userId) {
        if (StringUtils.isEmpty(userId)) {
            return null;
        }
        // readSession is the same object as writeSession, so this clears the caches of all three
        // entities and the query returns objects read freshly from the database.
        readSession.clear();
        return readSession.getUserEntityDao().queryBuilder().where(UserEntityDao.Properties.UserId.eq(userId)).list();

    }

    /**
     * 按userId查询
     *
     * @param userId userId
     * @return UserEntity
     */
    public synchronized UserEntity findByUserId(String userId) {
        if (StringUtils.isEmpty(userId)) {
            return null;
        }
        // 查询
        UserEntity entity = readSession.getUserEntityDao().queryBuilder().where(UserEntityDao.Properties.UserId.eq(userId)).unique();
        // Overlays the current account's relation fields so the returned user shows this account's
        // view; with no signed-in account or no relation row the stored values stay.
        if (entity != null) {
            UserRelationEntity remoteEntity = findUserRelationByRemote(entity.getUserId());
            if (remoteEntity != null) {
                entity.setIntimacy(remoteEntity.getIntimacy());
                entity.setGuardType(remoteEntity.getGuardType());
                entity.setFirstAccostType(remoteEntity.getFirstAccostType());
                entity.setRelation(remoteEntity.getRelation());
            }
        }
        return entity;
    }

    /**
     * 通过自己的id 远程用户的id获取关系entity
     *
     * @param remoteId remoteId
     * @return UserRelationEntity
     */
    public UserRelationEntity findUserRelationByRemote(String remoteId) {
        // Without a signed-in account there is no owner to match, so null is returned; with
        // several matching rows the first is used.
        if (StringUtils.isEmpty(AppSession.getAccountManager().getCurrentUserId()) || StringUtils.isEmpty(remoteId)) {
            return null;
        }
        List<UserRelationEntity> list = readSession.getUserRelationEntityDao().queryBuilder().where(UserRelationEntityDao.Properties.OwnerId.eq(AppSession.getAccountManager()
                .getCurrentUserId()), UserRelationEntityDao.Properties.RemoteId.eq(remoteId)).list();

        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }


    /**
     * @param data 数据
     */
    public synchronized void saveOrUpdate(UserEntity data) {
        if (data == null) {
            return;
        }
        // 处理关系表数据
        if (!StringUtils.isEmpty(AppSession.getAccountManager().getCurrentUserId())) {
            // Relation data is saved only while an account is signed in. Example: account U1
            // saving user U2 with intimacy 5 updates or inserts the U1/U2 row with 5, leaving a
            // U3/U2 row untouched.
            UserRelationEntity localRelationEntity = findUserRelationByRemote(data.getUserId());
            UserRelationEntity relationEntity;
            if (localRelationEntity == null) {
                relationEntity = new UserRelationEntity();
            } else {
                relationEntity = localRelationEntity;
            }
            relationEntity.setIntimacy(data.getIntimacy());
            relationEntity.setGuardType(data.getGuardType());
            relationEntity.setFirstAccostType(data.getFirstAccostType());
            relationEntity.setRelation(data.getRelation());
            relationEntity.setOwnerId(AppSession.getAccountManager().getCurrentUserId());
            relationEntity.setRemoteId(data.getUserId());
            if (localRelationEntity == null) {
                writeSession.getUserRelationEntityDao().insert(relationEntity);
            } else {
                relationEntity.setId(localRelationEntity.getId());
                writeSession.getUserRelationEntityDao().update(relationEntity);
            }
        }
        // Used only for its key; findByUserId takes the same lock, which this thread already
        // holds, and its relation overlay on localEntity does not change data.
        UserEntity localEntity = findByUserId(data.getUserId());
        if (localEntity == null) {
            // 如果不存在，则直接插入
            writeSession.getUserEntityDao().insert(data);
        } else {
            // Giving data the stored key makes update() replace that row's values with data's.
            data.setId(localEntity.getId());
            writeSession.getUserEntityDao().update(data);
        }
    }

    @Override
    public void updateData(UserEntity data) {
        if (data == null) {
            return;
        }
        writeSession.getUserEntityDao().update(data);
    }

    @Override
    public void deleteData(UserEntity data) {
        if (data == null) {
            return;
        }
        writeSession.getUserEntityDao().delete(data);
    }

    @Override
    public UserEntity findById(Long pid) {
        if (pid == null) {
            return null;
        }
        return readSession.getUserEntityDao().queryBuilder().where(UserEntityDao.Properties.Id
                .eq(pid)).unique();
    }


    @Override
    public Long insertData(UserEntity data) {
        if (data == null) {
            return -1L;
        }
        // Returns the row id, or -1 for a null argument.
        return writeSession.getUserEntityDao().insertOrReplace(data);
    }

    @Override
    public void deleteDataList(List<UserEntity> list) {

    }
}
