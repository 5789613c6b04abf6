/*
 * Tracks whether push notifications are allowed by combining an app-level push switch with the
 * system notification permission. The app switch is read lazily from the home app config and
 * cached in cachedSwitch. update replaces that cache, and logout clears it so the next read scans
 * the config again. openBizNotificationSwitch sends a request to turn the switch on, then patches
 * the cached entity and reports it through the callback on the main thread.
 */
package app.notify;

import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.mine.setting.SettingConfig;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;
import com.pelrotia.moremo.biz.mine.setting.repository.SettingRepository;

import app.common.Callback2.ResultCallback;
import app.home.config.HomeConfigManager;
import app.session.AppSession;
import app.base.mvp.RequestHost;
import app.base.mvp.loading.ApiObserver;
import app.session.util.CollectionUtils;
import app.util3.ResourceUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class NotificationSwitchManager {

    public static NotificationSwitchManager sharedInstance = null;

    /**
     * Lazily creates the shared instance and checks for null again inside the lock, so two threads
     * that both pass the first check still construct only one.
     */
    public static NotificationSwitchManager getInstance() {
        if (sharedInstance == null) {
            synchronized (NotificationSwitchManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new NotificationSwitchManager();
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Null means no entry has been found yet. It also stays null when the config has no matching
     * entry, so each read rescans until a match appears.
     */
    public SwitchSettingEntity cachedSwitch;


    public SwitchSettingEntity getNotificationSwitch() {
        // Scans only when nothing is cached and the config list is non-empty. The first entry
        // whose id equals the PUSH switch id is cached.
        if (cachedSwitch == null && HomeConfigManager.getInstance().getAppConfig() != null && !CollectionUtils.isEmpty(HomeConfigManager.getInstance().getAppConfig().switchStatus)) {
            for (SwitchSettingEntity switchSetting : HomeConfigManager.getInstance().getAppConfig().switchStatus) {
                if (switchSetting.getId() == SettingConfig.SettingSwitch.PUSH.val()) {
                    cachedSwitch = switchSetting;
                    break;
                }
            }
        }
        return cachedSwitch;
    }

    // 业务通知开关是否开启
    public boolean isBizNotificationOpen() {
        // 未找到开关时视为开启，status = 1 表示业务开关开启
        return getNotificationSwitch() == null || getNotificationSwitch().getStatus() == 1;
    }

    // 业务权限和系统权限都开启才算开启
    public boolean isNotificationOpen() {
        // Both checks must pass: with the app switch at status 1 but the system permission off,
        // this returns false.
        return isBizNotificationOpen() && isSystemNotificationOpen();
    }

    // 是否开启通知权限
    public boolean isSystemNotificationOpen() {
        return NotificationPermission.isNotificationEnabled(AppSession.getContext());
    }

    public void logout() {
        // Clearing the cache makes the next getNotificationSwitch call rescan the config instead
        // of keeping the previous account's entry.
        update(null);
    }

    // 设置打开通知开关
    public void openBizNotificationSwitch(RequestHost host, CompositeDisposable disposable, ResultCallback<SwitchSettingEntity> callback) {
        SettingRepository repository = new SettingRepository();
        // Requests status 1 for the PUSH switch. The request runs on the io scheduler and its
        // result is delivered on the main thread. The subscription is added to the caller's
        // CompositeDisposable, so disposing that container cancels it.
        disposable.add(repository.toggleSwitchById(SettingConfig.SettingSwitch.PUSH.val(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ApiResponseNonDataWareEntity>(host, true) {

                    @Override
                    public void onSuccess(ApiResponseNonDataWareEntity entity) {
                        if (getNotificationSwitch() != null) {
                            // The cached entity is changed in place. If no entry is cached, the
                            // callback still runs but receives null.
                            getNotificationSwitch().setStatus(1);
                        }
                        if (callback != null) {
                            callback.onCall(getNotificationSwitch());
                        }
                    }

                    @Override
                    public void onFailed(int errorType, int errorCode, String errorMessage) {
                        // On failure the callback gets null, which is the same value a success
                        // delivers when no switch entry is cached.
                        showErrorMessage(ResourceUtils.getString(R.string.common_error1));
                        if (callback != null) {
                            callback.onCall(null);
                        }
                    }
                }));

    }

    public void update(SwitchSettingEntity switchSettingEntities) {
        // Accepts null, which is how logout resets the cache.
        cachedSwitch = switchSettingEntities;
    }


}
