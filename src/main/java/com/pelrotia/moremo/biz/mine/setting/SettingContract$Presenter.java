/*
 * Abstract presenter for the settings screen. It loads the switch list, sends logout and toggles
 * one switch, and reports results through SettingContract$View.
 */
package com.pelrotia.moremo.biz.mine.setting;

import com.talvetra.moremo.base.mvp.BasePresenter;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;

import app.base.mvp.PageContract;

public abstract class SettingContract$Presenter<Repository extends PageContract> extends BasePresenter<SettingContract$Repository, SettingContract$View> {
    public abstract void initSwitchStatus();

    public abstract void logout();

    public abstract void toggleSwitchStatus(SwitchSettingEntity data);
}
