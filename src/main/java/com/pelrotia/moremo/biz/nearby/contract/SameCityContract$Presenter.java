/*
 * The abstract presenter for the same-city screen. Through BasePresenter it connects the
 * repository and view contracts from this package. Its methods cover list refresh and paging, a
 * public-message load tied to a LifecycleOwner, location upload, pausing and access to an
 * AudioPlayer.
 */
package com.pelrotia.moremo.biz.nearby.contract;

import androidx.lifecycle.LifecycleOwner;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;
import audio.AudioPlayer;

public abstract class SameCityContract$Presenter<Repository extends PageContract> extends BasePresenter<SameCityContract$Repository, SameCityContract$View> {
    public abstract AudioPlayer getAudioPlayer();

    public abstract void loadDataLocationFailed(int state);

    public abstract void loadMore();

    public abstract void loadPublicMsgData(LifecycleOwner lifecycleOwner);

    public abstract void onPause();

    public abstract void requestRefresh(boolean refreshLoc, boolean showRefreshing);

    public abstract void uploadLocationForFake(double lat, double lng);
}
