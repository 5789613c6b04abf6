/*
 * Keeps UserEntity objects in a map in front of UserDaoManager. Reads load from the database on a
 * miss. Saves update the map at once and write to the database in the background, and a null user
 * is ignored.
 */
package app.user.cache;

import android.text.TextUtils;

import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.util5.AsyncExecutor;
import app.db.manager.UserDaoManager;
import app.session.AppSession;

import java.util.HashMap;
import java.util.Map;

public class UserCache {

    public Map<String, UserEntity> entities;

    public UserCache() {
        this.entities = new HashMap(3);
    }

    public void clear() {
        this.entities.clear();
    }

    public UserEntity getUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        UserEntity userEntity = this.entities.get(userId);
        if (userEntity == null) {
            userEntity = UserDaoManager.getManagerInstance(AppSession.getContext()).findByUserId(userId);
            // A null lookup result is stored too, but get still returns null for it, so the next
            // call queries the database again.
            this.entities.put(userId, userEntity);
        }
        return userEntity;
    }

    public void saveUser(UserEntity user) {
        if (user == null) {
            return;
        }
        this.entities.put(user.getUserId(), user);
        AsyncExecutor.asyncDo(() -> UserDaoManager.getManagerInstance(AppSession.getContext())
                .saveOrUpdate(user));
    }
}
