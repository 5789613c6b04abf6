/*
 * Static helpers over the current account from AppSession: identity checks, a new-user reminder,
 * the filter sex, profile refresh, the real-person guid, age and role labels. The reminder pair
 * share a key per day: isNewReminderShow requires "CACHE_KEY_USER_REGISTER_REMINDER_DATE_" plus
 * today's formatted date to be empty, and markNewReminderShown writes "1" under it, so a dismissal
 * hides the reminder only for that day.
 */
package app.samecity;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.common.Callback2;
import app.util3.StringUtils;
import app.session.AppSession;
import app.base.mvp.loading.ApiObserver;
import app.session.util.DateUtils;

import io.reactivex.disposables.CompositeDisposable;

import user.api.UserApiClient;

import java.util.Calendar;
import java.util.Date;

/**
 * 用户工具
 */
public class UserUtils {
    /**
     * 是否是实人认证用户
     */
    public static boolean isRealman(UserEntity me) {
        // Any authStatus above 0 counts here, while getRealManGuid requires exactly 1.
        return me != null && me.getRealman() != null && me.getRealman().getAuthStatus() > 0;
    }

    public static boolean isMySelf(String userId) {
        // A null or empty id returns false without asking the account manager.
        if (StringUtils.isNotEmpty(userId)) {
            return userId.equals(AppSession.getAccountManager().getCurrentUserId());
        }
        return false;
    }

    /**
     * 展示新用户注册3天提醒对话（关闭后当天不再提醒）
     *
     * @return true(展示), false(不展示)
     */
    public static boolean isNewReminderShow() {
        // 注册时间
        long registerTime = AppSession.getCurrentUserKVStore().getLong("CACHE_KEY_USER_REGIST_TIME");

        // No reminder without a stored register time, an API login and an adaptive user, and never
        // for male users.
        if (registerTime <= 0
                || !AppSession.getAccountManager().isAPILogin()
                || AppSession.getAccountManager().getCurrentUser().getAdaptiveUser() == null
                || ((UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser()).isMale()) {
            return false;
        }

        // 构建注册三天后提醒时间
        Calendar cal3Day = Calendar.getInstance();
        // The stored time is in seconds, so it is multiplied by 1000. Calendar is lenient by
        // default, so adding 3 to day 30 rolls into the next month; registering at 09:00 on day 10
        // gives a reminder deadline of 09:00 on day 13.
        cal3Day.setTime(new Date(registerTime * 1000));
        cal3Day.set(Calendar.DAY_OF_MONTH, cal3Day.get(Calendar.DAY_OF_MONTH) + 3);

        // 提醒配置 key
        String spKey = String.format("%s_%s", "CACHE_KEY_USER_REGISTER_REMINDER_DATE", DateUtils.formatDate(new Date()));

        // 注册时间在前，提醒时间在后
        return cal3Day.getTime().getTime() - System.currentTimeMillis() > 0
                && StringUtils.isEmpty(AppSession.getCurrentUserKVStore().getString(spKey));
    }

    /**
     * Male users get "F", everyone else "M"; null when there is no current user.
     */
    public static String getFilterSex() {
        String filterSex = null;
        if (AppSession.getAccountManager().getCurrentUser() != null) {
            filterSex = AppSession.getAccountManager().getCurrentUser().isMale() ? "F" : "M";
        }
        return filterSex;
    }

    /**
     * 更新注册三天提醒配置
     */
    public static void markNewReminderShown() {
        // Nothing is written without an API login, matching isNewReminderShow, which never shows
        // then.
        if (!AppSession.getAccountManager().isAPILogin()) {
            return;
        }

        // 提醒配置 key [KEY_USER_REGISTER_REMINDER_DATE + 日期]
        String spKey = String.format("%s_%s", "CACHE_KEY_USER_REGISTER_REMINDER_DATE", DateUtils.formatDate(new Date()));

        // value 为 1 即可
        AppSession.getCurrentUserKVStore().put(spKey, "1");
    }


    /**
     * The subscription is added to task so its owner can dispose it. Only success with non-null
     * data updates the account manager cache and calls the callback; null data or an error never
     * calls it.
     */
    public static void updateUserInfo(CompositeDisposable task, final Callback2.ResultCallback<UserEntity> callback) {
        UserApiClient userApi = new UserApiClient();
        task.add(userApi.getOwnProfile()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ApiResponseEntity<UserEntity>>(null) {
            @Override
            public void onSuccess(ApiResponseEntity<UserEntity> entity) {
                UserEntity data = entity.getData();
                if (data != null) {
                    AppSession.getAccountManager().updateUserInfo(data.getUserId(), data);
                    if (callback != null) {
                        callback.onCall(data);
                    }
                }
            }
        }));
    }

    public static String getRealManGuid() {
        String guid = "";
        // Returns "" unless authStatus is exactly 1 and the guid is non-null.
        UserEntity me = (UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
        if (me != null && me.getRealman() != null && me.getRealman().getAuthStatus() == 1 && me.getRealman().getGuid() != null) {
            guid = me.getRealman().getGuid();
        }
        return guid;
    }

    /**
     * Returns 0 for a null user or a birthday that DateUtils cannot parse.
     */
    public static int getAge(UserEntity mUser) {
        if (mUser == null) return 0;
        Date birthDay = DateUtils.parseStringToDate(mUser.getBirthday());
        if (birthDay == null) return 0;
        Calendar cal = Calendar.getInstance();
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        Date date = new Date();
        cal.setTime(date);
        // Counts calendar years, less one while this year's birthday is still ahead; negative
        // results clamp to 0.
        int age = cal.get(Calendar.YEAR) - yearBirth;
        cal.setTime(birthDay);
        cal.add(Calendar.YEAR, age);
        // Example: born in August, checked in May 24 calendar years later; birthday plus 24 years
        // is still ahead, so age becomes 23.
        if (cal.getTime().after(date)) age--;
        return Math.max(0, age);
    }

    public static boolean isSystemUser(int userType) {
        // Only userType 1 counts as a system user.
        return userType == 1;
    }

    public static String getRoleStr(int role) {
        // Codes 10, 20, 30 and 40 map to role labels; any other code gives "".
        switch (role) {
            case 10:
                return "族长";
            case 20:
                return "副族长";
            case 30:
                return "长老";
            case 40:
                return "成员";
            default:
                return "";
        }
    }
}
