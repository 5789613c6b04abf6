/*
 * Drives the About screen. Each resume fetches the switch list through AboutModel and writes a
 * line with the list's item count into versionInfo. The log-off click opens the log-off activity
 * with a result callback bound to this view model.
 */
package com.pelrotia.moremo.biz.mine.setting.mvvm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.talvetra.moremo.base.mvvm.BaseViewModel;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;
import com.pelrotia.moremo.biz.user.logoff.view.LogoffHomeActivity;

import app.base.mvp.viewmodel.ObserverBase;
import com.pelrotia.moremo.biz.mine.setting.mvvm.LogoffResultCallback;

public class AboutViewModel extends BaseViewModel<AboutModel> {

    /**
     * Holds text such as "DO GET SUC:3" when the fetched page lists three switches, and stays
     * unset until the first successful fetch.
     */
    public MutableLiveData<String> versionInfo = new MutableLiveData<>();

    public void logoffClick(View view) {
        startActivityForResult(LogoffHomeActivity.class,new LogoffResultCallback(this));
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Runs on every resume, so each return to the screen issues a new request and overwrites
        // versionInfo on success.
        subscribe(getMModel().getSwitchStatus(), new ObserverBase<ApiResponseEntity<PageEntity<SwitchSettingEntity>>>(this,false) {
            @Override
            public void onSuccess(ApiResponseEntity<PageEntity<SwitchSettingEntity>> result) {
                versionInfo.setValue(new StringBuilder("DO GET SUC:").append(result.getData().getList().size()).toString());
            }
        });
    }
}
