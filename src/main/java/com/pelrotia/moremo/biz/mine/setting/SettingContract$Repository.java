/*
 * Network operations the settings presenter subscribes to: fetch the paged switch list, log out,
 * and set one switch by id. Each operation returns an ApiObservable that the presenter handles.
 */
package com.pelrotia.moremo.biz.mine.setting;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;

import app.base.mvp.PageContract;

import reactive.core.ApiObservable;

public interface SettingContract$Repository extends PageContract {
    /**
     * 获取开关列表
     */
    ApiObservable<ApiResponseEntity<PageEntity<SwitchSettingEntity>>> getSwitchStatus();

    /**
     * 登出
     */
    ApiObservable<ApiResponseNonDataWareEntity> logout();

    /**
     * 切换开关状态
     */
    ApiObservable<ApiResponseNonDataWareEntity> toggleSwitchById(int id, int status);
}
