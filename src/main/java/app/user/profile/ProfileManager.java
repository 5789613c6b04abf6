/*
 * Shared entry point for user and group profiles, backed by one user cache and one group cache.
 * Plain lookups go to the cache, which reads the database on a miss. The WithCallback methods fall
 * back to the server when that also yields nothing. Server responses are merged into the already
 * cached object when one exists, stored back through updateUser or updateGroup, and handed to the
 * callback on the main thread. A null result means an error or an empty response.
 */
package app.user.profile;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.user.entity.SimpleUserEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.entity.UserRealManEntity;

import app.common.Callback2.ResultCallback;
import app.chat.cache.GroupCache;
import app.util3.StringUtils;
import app.base.mvp.loading.ApiObserver;
import app.user.cache.UserCache;
import user.api.UserApiClient;

public class ProfileManager {
    public GroupCache groupCache;
    public UserCache userCache;
    /**
     * Client for the profile endpoints. Each request returns a reactive stream that the fetch
     * methods below subscribe to.
     */
    public UserApiClient api = new UserApiClient();

    /**
     * Static accessors that the anonymous observers use to reach this manager's caches.
     */
    public static GroupCache getGroupCache(ProfileManager manager) {
        return manager.groupCache;
    }

    public static UserCache getUserCache(ProfileManager manager) {
        return manager.userCache;
    }

    public ProfileManager() {
        userCache = new UserCache();
        groupCache = new GroupCache();
    }

    /**
     * The JVM initializes the holder class on first use of INSTANCE, so the shared manager is
     * created once, lazily, on the first call to of().
     */
    public static final class ProfileManagerHolder {
        public static final ProfileManager INSTANCE = new ProfileManager();

        public static ProfileManager getInstance() {
            return INSTANCE;
        }
    }

    public static ProfileManager of() {
        return ProfileManagerHolder.getInstance();
    }

    public void clearAll() {
        clearUserCaches();
        clearGroupCaches();
    }

    public void clearGroupCaches() {
        if (groupCache != null) {
            groupCache.clear();
        }
    }

    public void clearUserCaches() {
        if (userCache != null) {
            userCache.clear();
        }
    }

    public GroupEntity getGroup(String groupId) {
        return groupCache.getGroup(groupId);
    }

    public void getGroupProfileFromServer(String groupId, ResultCallback<GroupEntity> callback) {

        // An empty id returns without invoking the callback at all, so a caller waiting for a
        // result gets none.
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        // The request runs on the IO scheduler. The observer, including every callback invocation,
        // runs on the Android main thread.
        api.getGroupSimpleProfile(groupId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ApiResponseEntity<GroupEntity>>(null) {
                    @Override
                    public void onSuccess(ApiResponseEntity<GroupEntity> groupEntityApiResponseEntity) {
                        if (groupEntityApiResponseEntity != null && groupEntityApiResponseEntity.getData() != null) {
                            GroupEntity data = groupEntityApiResponseEntity.getData();
                            // Looking up the cached group, which may read the database, lets the
                            // fresh fields be copied into that same object, so anything already
                            // holding it sees the update. With no cached copy, the server object
                            // itself is stored.
                            GroupEntity groupEntity = getGroupCache(ProfileManager.this).getGroup(groupId);
                            if (groupEntity != null) {
                                groupEntity.setDayRanking(data.getDayRanking());
                                groupEntity.setDayRankingList(data.getDayRankingList());
                                groupEntity.setEnergy(data.getEnergy());
                                groupEntity.setGroupId(data.getGroupId());
                                groupEntity.setLevel(data.getLevel());
                                groupEntity.setManifesto(data.getManifesto());
                                groupEntity.setMaxMemberCount(data.getMaxMemberCount());
                                groupEntity.setMemberCount(data.getMemberCount());
                                groupEntity.setGroupName(data.getGroupName());
                                groupEntity.setOnlineCount(data.getOnlineCount());
                                groupEntity.setAvatars(data.getAvatars());
                                groupEntity.setRole(data.getRole());
                                groupEntity.setStatus(data.getStatus());
                                data = groupEntity;
                            }
                            updateGroup(data);
                            if (callback != null) {
                                callback.onCall(data);
                            }
                        } else if (callback != null) {
                            // A response with no data reaches the callback as null, the same as a
                            // request error.
                            callback.onCall(null);
                        }
                    }

                    @Override
                    public void onError(int errorCode, int errorType, String msg) {
                        if (callback != null) {
                            callback.onCall(null);
                        }
                    }
                });
    }

    /**
     * A null callback ends the call early, since there is nowhere to deliver a result. A hit in
     * memory or the database is delivered synchronously on the caller's thread, and the second
     * getGroup call is served from the map that the first one filled. A miss goes to the server
     * and answers later on the main thread. With an empty id, getGroup returns null and the server
     * fetch returns early, so the callback never runs.
     */
    public void getGroupWithCallback(String groupId, ResultCallback<GroupEntity> callback) {
        if (callback == null) {
            return;
        }
        if (getGroup(groupId) != null) {
            callback.onCall(getGroup(groupId));
        } else {
            getGroupProfileFromServer(groupId, callback);
        }
    }

    public UserEntity getUser(String userId) {
        return userCache.getUser(userId);
    }

    public void getUserProfileFromServer(String userId, ResultCallback<UserEntity> callback) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }

        api.getUserSimpleProfile(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ApiResponseEntity<SimpleUserEntity>>(null) {
                    @Override
                    public void onSuccess(ApiResponseEntity<SimpleUserEntity> userEntity) {
                        if (userEntity != null && userEntity.getData() != null) {
                            SimpleUserEntity data = userEntity.getData();
                            // Same merge as for groups: fields from the simple profile are copied
                            // onto the cached full user, and whatever the simple profile does not
                            // carry is kept.
                            UserEntity user = getUserCache(ProfileManager.this).getUser(userId);
                            if (user != null) {
                                user.setAge(data.getAge());
                                user.setIsOnline(data.getIsOnline());
                                user.setNickName(data.getNickName());
                                user.setRelation(data.getRelation());
                                user.setGender(data.getGender());
                                user.setAvatars(data.getAvatars());
                                user.setAccountStatus(data.getAccountStatus());
                                user.setCertificationAuthStatus(data.getCertificationAuthStatus());
                                user.setDistance(data.getDistance());
                                user.setUserType(data.getUserType());
                                user.setDefaultAvatarId(data.getDefaultAvatarId());
                                user.setHeight(data.getHeight());
                                user.setWeight(data.getWeight());
                                user.setGuardType(data.getGuardType());
                                user.setIntimacy(data.getIntimacy());
                                user.setFirstAccostType(data.getFirstAccostType());
                                user.setUserTags(data.getUserTags());
                                user.setUserVipLabelInfo(data.getUserVipLabelInfo());
                                user.setWealthInfo(data.getWealthInfo());
                                user.setVideo(data.getVideo());
                            } else {
                                // With no cached user, the server object is stored as is; the
                                // assignment shows it is itself a UserEntity.
                                user = data;
                            }
                            // The real-person auth status arrives as a flat field on the simple
                            // profile but is kept in a nested entity. The existing entity is
                            // reused, or a new one is created when absent.
                            UserRealManEntity realman;
                            if (user.getRealman() != null) {
                                realman = user.getRealman();
                            } else {
                                realman = new UserRealManEntity();
                            }
                            realman.setAuthStatus(data.getRealmanAuthStatus());
                            user.setRealman(realman);

                            // Stamps when this copy was fetched, before it is saved.
                            user.setUpdateTimestamp(System.currentTimeMillis());
                            updateUser(user);
                            if (callback != null) {
                                callback.onCall(user);
                            }
                        } else if (callback != null) {
                            callback.onCall(null);
                        }
                    }

                    @Override
                    public void onError(int errorCode, int errorType, String msg) {
                        if (callback != null) {
                            callback.onCall(null);
                        }
                    }
                });
    }

    /**
     * Same flow as getGroupWithCallback: an immediate answer on a cache or database hit, and a
     * server fetch on a miss.
     */
    public void getUserWithCallback(String userId, ResultCallback<UserEntity> callback) {
        if (callback == null) {
            return;
        }
        if (getUser(userId) != null) {
            callback.onCall(getUser(userId));
        } else {
            getUserProfileFromServer(userId, callback);
        }
    }

    /**
     * Hands a non-null entity to its cache. For groups, the cache updates the map immediately and
     * writes the database in the background.
     */
    public void updateGroup(GroupEntity groupEntity) {
        if (groupCache != null && groupEntity != null) {
            groupCache.saveGroup(groupEntity);
        }
    }

    public void updateUser(UserEntity userEntity) {
        if (userCache != null && userEntity != null) {
            userCache.saveUser(userEntity);
        }
    }
}
