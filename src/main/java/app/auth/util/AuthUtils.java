/*
 * Reads and writes the real-person verification record (person id, guid, status) on the current
 * user's adaptive user entity, obtained through AppSession's account manager. Each writer fetches
 * the entity, reuses or creates its realman record, changes only its own fields, then stores the
 * whole entity back through updateUserInfo under the entity's user id. The readers fall back to ""
 * or 0 when there is no current user, entity or record, and isAuthSuccess treats status 1 as
 * verified.
 */
package app.auth.util;

import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.entity.UserRealManEntity;

import app.session.AppSession;
import app.util3.StringUtils;

public class AuthUtils {

    /**
     * 保存认证结果
     *
     * @param personId  真人认证id
     * @param guid      guid
     * @param isAuthSuc 认证状态
     */
    public static void saveAuthStatus(String personId, String guid, int isAuthSuc) {
        // Any empty id or missing user ends the call silently, so nothing is stored; for example,
        // personId "abc" with an empty guid changes nothing.
        if (StringUtils.isEmpty(personId)
                || StringUtils.isEmpty(guid)
                || AppSession.getAccountManager().getCurrentUser() == null
                || AppSession.getAccountManager().getCurrentUser().getAdaptiveUser() == null) {

            return;
        }
        UserEntity entity = AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
        if (entity == null) {
            return;
        }
        // Reusing the existing record keeps fields this call does not set; a new record is created
        // only when the entity has none.
        UserRealManEntity realman;
        if (entity.getRealman() == null) {
            realman = new UserRealManEntity();
        } else {
            realman = entity.getRealman();
        }

        realman.setPersonId(personId);
        realman.setGuid(guid);
        realman.setAuthStatus(isAuthSuc);
        entity.setRealman(realman);
        // Persists the whole entity under its own user id, so the realman change is saved only
        // through this call.
        AppSession.getAccountManager().updateUserInfo(entity.getUserId(), entity);
    }


    /**
     * 保存认证信息
     *
     * @param personId 真人认证id
     */

    public static void saveAuthenticityPersonId(String personId) {
        if (AppSession.getAccountManager().getCurrentUser() == null
                || AppSession.getAccountManager().getCurrentUser().getAdaptiveUser() == null) {
            return;
        }
        UserEntity entity = AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
        if (entity == null) {
            return;
        }
        UserRealManEntity realman;
        if (entity.getRealman() == null) {
            realman = new UserRealManEntity();
        } else {
            realman = entity.getRealman();
        }

        // Unlike the three-argument saveAuthStatus, personId is not checked and is stored as
        // given, empty or null included; guid and status keep their previous values.
        realman.setPersonId(personId);
        entity.setRealman(realman);
        AppSession.getAccountManager().updateUserInfo(entity.getUserId(), entity);
    }


    /**
     * 保存认证信息
     *
     * @param isAuthsuc 认证状态
     */

    public static void saveAuthStatus(int isAuthsuc) {
        if (AppSession.getAccountManager().getCurrentUser() == null
                || AppSession.getAccountManager().getCurrentUser().getAdaptiveUser() == null) {
            return;
        }
        UserEntity entity = AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
        if (entity == null) {
            return;
        }
        UserRealManEntity realman;
        if (entity.getRealman() == null) {
            realman = new UserRealManEntity();
        } else {
            realman = entity.getRealman();
        }

        // Only the status changes; any stored person id and guid stay as they were.
        realman.setAuthStatus(isAuthsuc);
        entity.setRealman(realman);
        AppSession.getAccountManager().updateUserInfo(entity.getUserId(), entity);
    }


    /**
     * 获取personid
     */
    public static String getPersonId() {
        if (AppSession.getAccountManager().getCurrentUser() != null) {
            UserEntity entity = AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
            if (entity != null) {
                if (entity.getRealman() != null) {
                    // Returns whatever the record holds, so this can be null when a record exists
                    // without a person id; "" is returned only when the user, entity or record is
                    // missing.
                    return entity.getRealman().getPersonId();
                }
            }
        }
        return "";
    }


    /**
     * 获取当前的认证状态，1 为认证成功，无用户信息时为 0
     */
    public static int getAuthenticityStatus() {
        if (AppSession.getAccountManager().getCurrentUser() != null) {
            UserEntity entity = AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
            if (entity != null) {
                if (entity.getRealman() != null) {
                    // The stored status is returned unchanged; isAuthSuccess below counts only the
                    // value 1 as success.
                    return entity.getRealman().getAuthStatus();
                }
            }
        }
        return 0;
    }

    public static boolean isAuthSuccess() {
        return getAuthenticityStatus() == 1;
    }
}
