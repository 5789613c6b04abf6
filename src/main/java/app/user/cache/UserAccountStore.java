/*
 * Backs AccountStore with key-value storage. The current user id lives in the app-wide store, and
 * each user's token and IM token live in that user's own store. getUser builds an OwnUser from
 * those tokens plus ProfileManager's profile and caches it per id. saveUser only stamps the
 * profile and writes it on a background task.
 */
package app.user.cache;

import android.text.TextUtils;

import com.talvetra.moremo.account.OwnUser;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.util5.AsyncExecutor;
import app.session.AppSession;
import app.session.account.AccountStore;
import app.user.profile.ProfileManager;

import java.util.HashMap;
import java.util.Map;

public class UserAccountStore implements AccountStore {

    /**
     * In-memory cache. Entries are evicted only by removeUser.
     */
    public Map<String, OwnUser> userCache;

    public UserAccountStore() {
        this.userCache = new HashMap(3);
    }

    @Override
    public void clearCurrentUserId() {
        // Writes an empty string instead of removing the key, so getCurrentUserId then returns ""
        // rather than its null default.
        AppSession.getAppKVStore().put("OWN_USER_KEY_CURRENT_USER_ID", "");
    }

    @Override
    public void clearUserIMToken(String userId) {
        AppSession.getUserKVStore(userId).remove("USER_KEY_IM_TOKEN");
    }

    @Override
    public void clearUserToken(String userId) {
        AppSession.getUserKVStore(userId).remove("USER_KEY_TOKEN");
    }

    @Override
    public String getCurrentUserId() {
        return AppSession.getAppKVStore().getString("OWN_USER_KEY_CURRENT_USER_ID", null);
    }

    @Override
    public OwnUser getUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // A cached OwnUser is returned as is. Tokens saved later through saveUserToken or
        // saveUserIMToken don't show up in it until removeUser evicts the entry.
        if (this.userCache.get(userId) != null) {
            return this.userCache.get(userId);
        }
        OwnUser user = new OwnUser();
        user.setUserId(userId);
        user.setToken(this.getUserToken(userId));
        user.setImToken(this.getUserIMToken(userId));

        user.setUser(ProfileManager.of().getUser(userId));
        this.userCache.put(userId, user);
        return user;
    }

    @Override
    public String getUserIMToken(String userId) {
        // A missing token reads as "", never null.
        return AppSession.getUserKVStore(userId).getString("USER_KEY_IM_TOKEN", "");
    }

    @Override
    public String getUserToken(String userId) {
        return AppSession.getUserKVStore(userId).getString("USER_KEY_TOKEN", "");
    }

    @Override
    public void removeUser(String userId) {
        // Clears the current user id whatever userId is passed, not only when it matches.
        this.clearCurrentUserId();
        this.clearUserToken(userId);
        this.clearUserIMToken(userId);
        this.userCache.remove(userId);
    }

    @Override
    public void saveCurrentUserId(String userId) {
        AppSession.getAppKVStore().put("OWN_USER_KEY_CURRENT_USER_ID", userId);
    }

    @Override
    public void saveUser(OwnUser user) {
        // The cast throws ClassCastException if the adaptive user is not a UserEntity; a null one
        // skips the save entirely.
        UserEntity userEntity = (UserEntity) user.getAdaptiveUser();
        if (userEntity != null) {
            // The timestamp is set on the calling thread before the update is queued, and the
            // tokens and cache are left as they are.
            userEntity.setUpdateTimestamp(System.currentTimeMillis());
            AsyncExecutor.asyncDo(() -> ProfileManager.of()
                    .updateUser(userEntity));
        }
    }

    @Override
    public void saveUserIMToken(String userId, String imToken) {
        AppSession.getUserKVStore(userId).put("USER_KEY_IM_TOKEN", imToken);
    }

    @Override
    public void saveUserToken(String userId, String token) {
        AppSession.getUserKVStore(userId).put("USER_KEY_TOKEN", token);
    }
}
