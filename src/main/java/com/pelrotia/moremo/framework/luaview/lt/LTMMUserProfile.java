/*
 * Exposes current-user and wallet data to Lua as static methods that read AppSession's account
 * manager and WalletManager. Most getters fall back to a fixed value (an empty string, 0 or false)
 * when there is no user or no adaptive user entity, and they cast the adaptive user to UserEntity.
 * isShowGreet, allowShowOnlineStatus, isUserOnlineABTestOn and onlineTimeIntervalThreshhold return
 * fixed values.
 */
package com.pelrotia.moremo.framework.luaview.lt;

import androidx.annotation.Nullable;

import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.mls.fun.ud.UDArray;
import com.talvetra.moremo.account.OwnUser;
import com.talvetra.moremo.account.UserWrapper;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import app.util3.StringUtils;
import app.device.executor.TaskExecutor;
import app.session.AppSession;
import app.util3.ResourceUtils;
import app.wallet.WalletManager;

import java.util.ArrayList;
import java.util.List;

@LuaClass(isStatic = true)
public class LTMMUserProfile {

    /**
     * A missing current user counts as a guest.
     */
    @LuaBridge
    public static boolean isGuest() {
        OwnUser user = AppSession.getAccountManager().getCurrentUser();
        return user == null || user.isGuestUser();
    }

    @LuaBridge
    public static String getMmId() {
        return AppSession.getAccountManager().getCurrentUserId();
    }

    @LuaBridge
    public static String getSessionId() {
        String sessionId = null;
        // Outside API login, sessionId stays null when it is handed to ResourceUtils.checkValue.
        if (AppSession.getAccountManager().isAPILogin()) {
            // The token of the current user serves as the session id.
            sessionId = AppSession.getAccountManager().getCurrentUser().getToken();
        }
        return ResourceUtils.checkValue(sessionId);
    }

    @LuaBridge
    public static String getNickName() {
        UserWrapper user = AppSession.getAccountManager().getCurrentUser();
        // Returns an empty string when there is no current user.
        return user != null ? user.getNickName() : "";
    }

    @LuaBridge
    public static String getAvatarURL(@Nullable String avatarId) {
        OwnUser user = AppSession.getAccountManager().getCurrentUser();
        // With an empty id and a current user, the entity's avatar URL is returned. Without an
        // entity, a URL is built from the user's own avatar id at LEVEL.S. If building fails,
        // control falls through to the code below, which returns an empty string because avatarId
        // is empty.
        if (StringUtils.isEmpty(avatarId) && user != null) {
            UserEntity current = (UserEntity) user.getAdaptiveUser();
            if (current != null) {
                return current.getAvatarUrl();
            } else {
                try {
                    return ImageLoaderHelper.generateRealUrlByString(true, user.getAvatarId(), ImageLoaderHelper.LEVEL.S);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        String avatarIdRealUrl = "";
        // The "http" prefix also matches "https". Such ids are returned unchanged, and other
        // non-empty ids are converted at LEVEL.S, giving an empty string if conversion throws.
        if (StringUtils.isNotEmpty(avatarId) && avatarId.startsWith("http")) {
            avatarIdRealUrl = avatarId;
        } else if (StringUtils.isNotEmpty(avatarId)) {
            try {
                avatarIdRealUrl = ImageLoaderHelper.generateRealUrlByString(true,
                        avatarId, ImageLoaderHelper.LEVEL.S);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return avatarIdRealUrl;
    }

    @LuaBridge
    public static void synchronizeUserProfileDataFromNetwork(UDArray userIds) {
        TaskExecutor.execute(2, new Runnable() {
            @Override
            public void run() {
                if (userIds == null || userIds.getArray() == null)
                    return;
                List idList = userIds.getArray();
                List accountUids = new ArrayList<>();
                for (int i = 0; i < idList.size(); i++) {
                }
                if (accountUids.size() <= 0) {
                    return;
                }
            }
        });
    }

    @LuaBridge
    public static int getRealManStatus() {
        int status = 0;
        // Returns 0 unless this is an API login with an adaptive user. Even then it returns 0 when
        // that user has no realman object.
        if (AppSession.getAccountManager().isAPILogin() && AppSession.getAccountManager().getCurrentUser().getAdaptiveUser() != null) {
            UserEntity current = (UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
            if (current.getRealman() != null) {
                status = current.getRealman().getAuthStatus();
            }
        }
        return status;
    }

    @LuaBridge
    public static String getPhone() {
        if (AppSession.getAccountManager().isAPILogin()) {
            // Returns an empty string unless this is an API login with an adaptive user.
            UserEntity current = (UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
            if (current != null) {
                return current.getMobile();
            }
        }
        return "";
    }

    @LuaBridge
    public static int getUserAge() {
        int age = 0;
        OwnUser user = AppSession.getAccountManager().getCurrentUser();
        // Returns 0 when there is no user or no adaptive user entity.
        if (user != null && user.getAdaptiveUser() != null) {
            UserEntity current = (UserEntity) user.getAdaptiveUser();
            return current.getAge();
        }
        return age;
    }

    @LuaBridge
    public static String getGender() {
        UserWrapper user = AppSession.getAccountManager().getCurrentUser();
        // Returns an empty string when there is no current user.
        return user != null ? user.getGender() : "";
    }

    @LuaBridge
    public static boolean isShowGreet(String accountUid) {
        boolean ret = false;

        return ret;
    }

    @LuaBridge
    public static boolean allowShowOnlineStatus() {
        boolean ret = false;

        return ret;
    }

    @LuaBridge
    public static boolean isUserOnlineABTestOn() {
        boolean ret = true;

        return ret;
    }

    @LuaBridge
    public static int onlineTimeIntervalThreshhold() {
        int ret = 600;

        return ret;
    }

    @LuaBridge
    public static long getBalance() {
        return (long) WalletManager.getInstance().getBalance();
    }

    @LuaBridge
    public static void setBalance(long coins) {
        // The Lua-supplied value is passed straight to the wallet.
        WalletManager.getInstance().updateBalance(coins);
    }
}
