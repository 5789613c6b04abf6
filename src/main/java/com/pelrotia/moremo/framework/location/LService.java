/*
 * Runs a background service that periodically gets the user's location and uploads it to the
 * server. onCreate starts a timer that fires after 2 seconds and then every scanSpan seconds. A
 * tick posts message 1 to the handler only when the cache returns no location and the app is in
 * the foreground. The handler checks location permissions and login, then asks the locater for a
 * fix, and a usable fix is cached and uploaded. onDestroy stops the timer, pending locate
 * requests, in-flight uploads and queued messages.
 */
package com.pelrotia.moremo.framework.location;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.galravan.mdlog.MDLog;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.MoreMoApplicationLike;

import user.api.UserApi;
import app.location.AmapLocater;
import app.location.LocationUtils;
import app.location.UserLocationCache;
import app.api.HttpClientFactory;
import app.permission.PermissionUtils;
import app.session.AppSession;
import app.base.mvp.loading.ApiObserver;
import app.session.util.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class LService extends Service {

	public static final String TAG = LService.class.getSimpleName();

	public Timer timer;

	public TimerTask scanTask;

	public AmapLocater locater;

	public CompositeDisposable disposables;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		locater = new AmapLocater();
		disposables = new CompositeDisposable();
		timer = new Timer();
		scanTask = new TimerTask() {
			@Override
			public void run() {
				MDLog.i(TAG, "LService timer tick");
				// This runs on the timer's own thread, so it only posts message 1 and leaves the
				// request to the handler, which runs on the thread that created the service.
				if (shouldRequestLocation(UserLocationCache.getCurrUserLocationInfo())) {
					handler.sendEmptyMessage(1);
				}

			}
		};

		LocationControlConfig enabledLoc = LocationUtils.getLocationControlConfigs();

		// With a scanSpan of 60, the first tick comes 2000 ms after creation and the next ones
		// every 60000 ms. A scanSpan of 0 or less gives a period Timer.schedule rejects with
		// IllegalArgumentException.
		timer.schedule(scanTask, 2000, 1000L * enabledLoc.scanSpan);

		MDLog.i(TAG, "LService on created");
	}

	/**
	 * Returns true only for a null location while the app is in the foreground. Any non-null
	 * cached entry stops the request, however old it is.
	 */
	public final boolean shouldRequestLocation(UserLocationInfo userLocationInfo) {
		return userLocationInfo == null && isAppRunningForeground();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping the task and timer before removing message 1 keeps new ticks from refilling the
		// handler queue after it is cleared.
		scanTask.cancel();
		timer.cancel();
		locater.cancelAllLocationRequest();
		disposables.clear();
		handler.removeMessages(1);
		MDLog.d("LService", "onDestroy");
	}

	/**
	 * 上传经纬度
	 */
	public final void uploadLocation(Location location) {
		if (!AppSession.getAccountManager().isAPILogin()) {
			return;
		}
		if (!LocationUtils.isAvailableLocation(location)) {
			return;
		}
		// The subscription is kept in disposables so onDestroy can cancel an upload still in
		// flight. The server reply itself is ignored.
		disposables.add(HttpClientFactory
				.getLoggedInHttpClient(UserApi.class)
				.uploadUserLocation(location.getLatitude(), location.getLongitude())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new ApiObserver<ApiResponseNonDataWareEntity>(null) {
					@Override
					public void onSuccess(ApiResponseNonDataWareEntity responseWare) {
					}

					@Override
					public void retryWithCache(int op, int args1, String args2) {

					}
				}));
	}

	public boolean isAppRunningForeground() {
		return MoreMoApplicationLike.getInstance().getPageStack().isForeGround();
	}

    public final Handler handler = new Handler(new Handler.Callback() {
        // The locater calls this with its result. Only a location that passes the availability
        // check is cached and uploaded. The cache flag, result code and locater type are not used.
        private void onLocationResult(Location location, boolean isCacheLocation, LocationResultCode resultCode, LocaterType locType) {
            if (LocationUtils.isAvailableLocation(location)) {
                UserLocationCache.updateCurrUserLocation(location);
                uploadLocation(location);
            } else {
                MDLog.e(TAG, "loc not avalilable");
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
			try {
				// 没有权限不让请求定位
				if (!CollectionUtils.isEmpty(PermissionUtils.checkPermissions(
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}))) {
					return true;
				}
				if (!AppSession.getAccountManager().isAPILogin()) {
					return true;
				}
				locater.getLocationByBoth(TAG, (loc, isCacheLocation, resultCode, type) -> onLocationResult(loc, isCacheLocation, resultCode, type));
			} catch (Exception e){
				MDLog.e(TAG, "loc not avalilable");
			}
            return true;
        }
    });

}
