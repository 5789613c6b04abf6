/*
 * Keeps group entities in an in-memory map in front of the group database. Reads fall through to
 * the database on a miss, and saves update the map at once while the database write happens in the
 * background.
 */
package app.chat.cache;

import android.text.TextUtils;

import com.pelrotia.moremo.biz.chat.entity.GroupEntity;

import app.db.manager.GroupDaoManager;
import app.session.AppSession;
import app.util5.AsyncExecutor;

import java.util.HashMap;
import java.util.Map;

public class GroupCache {
    public Map<String, GroupEntity> groups = new HashMap<>(3);

    public void clear() {
        groups.clear();
    }

    public GroupEntity getGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        GroupEntity o = groups.get(groupId);
        if (o == null) {
            // A database miss returns null. That null is stored but still reads as a miss, so the
            // next call queries the database again.
            o = GroupDaoManager.getManagerInstance(AppSession.getContext()).findGroupById(groupId);
            groups.put(groupId, o);
        }
        return o;
    }

    public void saveGroup(GroupEntity groupEntity) {
        if (groupEntity == null) {
            return;
        }
        groups.put(groupEntity.getGroupId(), groupEntity);
        AsyncExecutor.asyncDo(() -> GroupDaoManager.getManagerInstance(AppSession.getContext()).saveOrUpdate(
                groupEntity
        ));
    }
}
