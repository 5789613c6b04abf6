/*
 * Holds the app-wide home configuration in memory, backed by JSON under "KEY_APP_CONFIG" in the
 * current user's key-value store. getAppConfig lazily reads the stored copy and falls back to an
 * empty entity. updateAppConfig replaces the memory copy at once and writes or removes the stored
 * copy on a background task. logout clears only the memory copy, so the next getAppConfig reloads
 * from whichever user store is current.
 */
package app.home.config;

import com.pelrotia.moremo.biz.home.main.entity.HomeConfigEntity;
import com.pelrotia.moremo.biz.mine.setting.SettingConfig;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;

import app.common.Callback2;
import app.notify.NotificationSwitchManager;
import app.session.AppSession;
import app.session.util.CollectionUtils;
import app.session.util.JsonUtils;
import app.util5.AsyncExecutor;

/**
 *
 * 归属模块：首页
 * 描述：app全局配置管理器
 */
public class HomeConfigManager {

    public HomeConfigEntity appConfig;
    public static HomeConfigManager instance;

    public static HomeConfigManager getInstance() {
        if (instance == null) {
            synchronized (HomeConfigManager.class) {
                if (instance == null) {
                    instance = new HomeConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 懒加载
     */
    public HomeConfigEntity getAppConfig() {
        // Once filled, appConfig stays non-null until logout or updateAppConfig(null).
        if (appConfig == null) {
            appConfig = loadAppConfigLocal(null);
            if (appConfig == null) appConfig = new HomeConfigEntity();
        }
        return appConfig;
    }

    public boolean isAutoVoicePlay() {
        // Defaults to true when there is no config, an empty switch map, or no entry for the
        // auto-play switch. Reads the field directly, not getAppConfig, so it does not load
        // storage. Example: status 0 gives false, status 1 gives true.
        if (appConfig == null || CollectionUtils.isEmpty(appConfig.getSwitchStatusMap())) {
            return true;
        }

        SwitchSettingEntity entity = appConfig.getSwitchStatusMap().get(SettingConfig.SettingSwitch.AUTO_PLAY_VOICE.val());
        if (entity == null) {
            return true;
        }

        return entity.getStatus() > 0;
    }

    public HomeConfigEntity loadAppConfigLocal(Callback2.ResultCallback<HomeConfigEntity> callback) {
        // The callback is not used; getAppConfig handles a null result by creating an empty
        // entity.
        String store = AppSession.getCurrentUserKVStore().getString("KEY_APP_CONFIG");
        return JsonUtils.fromJson(store, HomeConfigEntity.class);
    }

    public void updateAppConfig(HomeConfigEntity entity) {
        this.appConfig = entity;
        // The write runs later on another thread, so memory reads see the new entity before
        // storage does.
        AsyncExecutor.asyncDo(() -> {
            if (entity == null) {
                AppSession.getCurrentUserKVStore().remove("KEY_APP_CONFIG");
            } else {
                AppSession.getCurrentUserKVStore().put("KEY_APP_CONFIG", JsonUtils.toJson(entity));
            }
        });
    }

    public void logout() {
        appConfig = null;
        NotificationSwitchManager.getInstance().logout();
    }
}
