/*
 * Drives the settings switches. It first shows the list cached in the home app config, then
 * refreshes that list from the server, and it sends logout and toggle requests. Once loaded,
 * switchStatus is the same list object the cached config holds, and every change is written back
 * with updateAppConfig. Results reach the screen only while isViewValid() is true, and a failed
 * toggle asks the view to flip the switch back.
 */
package com.pelrotia.moremo.biz.mine.setting.presenter;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.mine.setting.SettingConfig;
import com.pelrotia.moremo.biz.mine.setting.SettingContract$Presenter;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;
import com.pelrotia.moremo.biz.mine.setting.repository.SettingRepository;

import app.util3.StringUtils;
import app.base.mvp.loading.ApiObserver;
import app.session.util.CollectionUtils;
import app.home.config.HomeConfigManager;
import app.notify.NotificationSwitchManager;

import java.util.List;

public class SettingPresenterImpl extends SettingContract$Presenter<SettingRepository> {
    /**
     * Null or empty until a cached or fetched list exists; after that it is shared with the app
     * config's switchStatus.
     */
    public List<SwitchSettingEntity> switchStatus;

    private void freshFromNet() {
        subscribe(mRepository.getSwitchStatus(), new ApiObserver<ApiResponseEntity<PageEntity<SwitchSettingEntity>>>(mView, false) {

            @Override
            public void onSuccess(ApiResponseEntity<PageEntity<SwitchSettingEntity>> object) {
                // A missing or empty list is skipped, so an empty response leaves the cached list
                // on screen.
                if (object != null && object.getData() != null && !CollectionUtils.isEmpty(object.getData().getList())) {
                    switchStatus = object.getData().getList();
                    // The tag is applied before caching, so the stored copy carries it too.
                    preHandlerSwitch();
                    HomeConfigManager.getInstance().getAppConfig().switchStatus = switchStatus;
                    HomeConfigManager.getInstance().updateAppConfig(HomeConfigManager.getInstance().getAppConfig());
                    if (isViewValid()) {
                        mView.onSwitchList(switchStatus);
                    }
                }
            }

            // Errors are ignored, and the screen keeps showing whatever was cached.
            @Override
            public void onError(int errorCode, int statusCode, String message) {

            }
        });
    }

    /**
     * Gives the first SAME_HOMETOWN entry (id 4) a "NEW" tag in #FF6F7B only when it has no tag
     * yet. An entry that already has a tag is left as it is, and later entries are not checked.
     */
    private void preHandlerSwitch() {
        if (CollectionUtils.isEmpty(switchStatus)) {
            return;
        }
        for (SwitchSettingEntity entity : switchStatus) {
            if (entity.getId() == SettingConfig.SettingSwitch.SAME_HOMETOWN.val() && StringUtils.isEmpty(entity.getTag())) {
                entity.setTag("NEW");
                entity.setTagColor("#FF6F7B");
                break;
            }
        }
    }

    @Override
    public void initSwitchStatus() {
        // The cached list may be null; onSwitchList handles that by clearing its switches.
        switchStatus = HomeConfigManager.getInstance().getAppConfig().switchStatus;
        if (isViewValid()) {
            mView.onSwitchList(switchStatus);
        }
        freshFromNet();
    }

    @Override
    public void logout() {
        // Both success and error end in onLogout, so the local session is cleared even when the
        // server call fails.
        subscribe(mRepository.logout(), new ApiObserver<ApiResponseNonDataWareEntity>(mView, true) {

            @Override
            public void onSuccess(ApiResponseNonDataWareEntity object) {
                if (isViewValid()) {
                    mView.onLogout();
                }
            }

            @Override
            public void onErrorMessage(String failureMessage) {
                super.onErrorMessage(failureMessage);
                if (isViewValid()) {
                    mView.onLogout();
                }
            }
        });
    }

    @Override
    public void toggleSwitchStatus(SwitchSettingEntity switchEntity) {
        if (switchEntity == null) {
            return;
        }
        // Sends the status switchEntity already holds, that is, the requested new state.
        subscribe(mRepository.toggleSwitchById(switchEntity.getId(), switchEntity.getStatus()), new ApiObserver<ApiResponseNonDataWareEntity>(mView, true) {
            @Override
            public void onSuccess(ApiResponseNonDataWareEntity object) {
                // Copies the new status onto the list entry with the same id, then saves the
                // config. If no entry matches, nothing is saved.
                if (!CollectionUtils.isEmpty(switchStatus)) {
                    for (SwitchSettingEntity entity : switchStatus) {
                        if (entity.getId() == switchEntity.getId()) {
                            entity.setStatus(switchEntity.getStatus());
                            // 同步更新缓存中的开关状态
                            HomeConfigManager.getInstance().getAppConfig().switchStatus = switchStatus;
                            HomeConfigManager.getInstance().updateAppConfig(HomeConfigManager.getInstance().getAppConfig());
                            break;
                        }
                    }
                }
                // 通知中心的开关单独处理
                if (switchEntity.getId() == SettingConfig.SettingSwitch.PUSH.val()) {
                    // Runs even when the list had no matching entry, so a successful PUSH change
                    // always reaches the notification manager.
                    NotificationSwitchManager.getInstance().update(switchEntity);
                }
            }

            @Override
            public void onErrorMessage(String failureMessage) {
                // The change was not applied, so the view is asked to flip that switch back.
                if (isViewValid()) {
                    mView.onSwitch(switchEntity);
                }
            }
        });
    }

}
