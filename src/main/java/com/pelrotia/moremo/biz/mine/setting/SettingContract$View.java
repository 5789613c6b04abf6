/*
 * Callbacks the settings presenter uses to render the switch list, finish logout, and revert one
 * switch after a failed toggle.
 */
package com.pelrotia.moremo.biz.mine.setting;

import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;

import app.base.mvp.RequestHost;

import java.util.List;

public interface SettingContract$View extends RequestHost {
    void onSwitchList(List<SwitchSettingEntity> switchStatus);

    void onLogout();

    void onSwitch(SwitchSettingEntity data);
}
