/*
 * Manages group rows in group.db through a single process-wide instance. Lookups go by Id or by
 * GroupId, and saveOrUpdate uses the GroupId lookup to choose between insert and update.
 */
package app.db.manager;

import android.content.Context;

import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.db.GroupEntityDao;

import app.util3.StringUtils;
import app.session.util.CollectionUtils;

import java.util.List;

/**
 * FunName:  群信息entity
 */
public class GroupDaoManager extends BaseDaoManager<GroupEntity> {
    public static volatile GroupDaoManager instance;

    /**
     * Double-checked locking on the volatile field yields one instance; the first caller's context
     * opens the database and contexts passed later are ignored.
     */
    public static GroupDaoManager getManagerInstance(Context context) {
        if (instance == null) {
            synchronized (GroupDaoManager.class) {
                if (instance == null) {
                    instance = new GroupDaoManager(context);
                }
            }
        }
        return instance;
    }

    public GroupDaoManager(Context context) {
        super(context, "group.db");
    }

    @Override
    public void deleteData(GroupEntity data) {
        if (data == null) {
            return;
        }
        writeSession.getGroupEntityDao().delete(data);
    }

    @Override
    public void deleteDataList(List<GroupEntity> list) {

    }

    /**
     * Returns the first row with this GroupId, or null for an empty id or no match.
     */
    public GroupEntity findGroupById(String loveGroupId) {
        if (StringUtils.isEmpty(loveGroupId)) {
            return null;
        }
        List<GroupEntity> list = readSession.getGroupEntityDao().queryBuilder().where(GroupEntityDao.Properties.GroupId
                .eq(loveGroupId)).list();
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public GroupEntity findById(Long pid) {
        if (pid == null) {
            return null;
        }
        return readSession.getGroupEntityDao().queryBuilder().where(GroupEntityDao.Properties.Id
                .eq(pid)).unique();

    }

    @Override
    public Long insertData(GroupEntity data) {
        if (data == null) {
            return -1L;
        }
        // Returns the row id from insertOrReplace, which overwrites a row with the same key; -1
        // marks a null argument.
        return writeSession.getGroupEntityDao().insertOrReplace(data);

    }

    @Override
    public void updateData(GroupEntity data) {
        if (data == null) {
            return;
        }
        writeSession.getGroupEntityDao().update(data);
    }

    public void saveOrUpdate(GroupEntity groupEntity) {
        if (groupEntity == null) {
            return;
        }
        GroupEntity tmpData = findGroupById(groupEntity.getGroupId());
        if (tmpData == null) {
            writeSession.getGroupEntityDao().insert(groupEntity);
        } else {
            // Copying the stored key onto the incoming entity makes update() write over the
            // existing row instead of needing a key the caller never set.
            groupEntity.setId(tmpData.getId());
            writeSession.getGroupEntityDao().update(groupEntity);
        }
    }
}
