/*
 * An abstract fragment base that gets the user's location for its subclasses. requestLocation
 * returns the cached location at once if there is one. Otherwise it asks for the coarse and fine
 * location permissions, runs the locater, caches a successful fix and reports the result to the
 * stored callback. A static Observable is shared by every instance: the one that gets a fix
 * broadcasts its class simple name, and every other registered class re-delivers the cached
 * location to its own callback. Observers register in initView and are removed in onDestroyView.
 */
package com.pelrotia.moremo.biz.home.main.view;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.mvp.BasePresenter;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.framework.location.LocaterType;
import com.pelrotia.moremo.framework.location.LocationResultCode;
import com.pelrotia.moremo.framework.location.UserLocationInfo;
import com.pelrotia.moremo.permission.MDDPermissionManager;
import com.pelrotia.moremo.view.dialog.CommonDialog;
import com.pelrotia.moremo.view.dialog.CommonDialogParam;

import app.location.AmapLocater;
import app.location.UserLocationCache;
import app.permission.PermissionUtils;
import app.session.util.CollectionUtils;
import app.util3.ResourceUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * @Description: 需要使用定位权限的fragment使用
 */
public abstract class LocationRequestFragment<Binding extends ViewBinding, Presenter extends BasePresenter<?, ?>>
        extends SingleTabFragment<Binding, Presenter> implements Observer {

    /**
     * The same tag is used to start and to cancel the request, so cancelling targets exactly the
     * request started in doLoc.
     */
    public static final String LOCATE = "locate";
    private AmapLocater client;
    private CommonDialog locFailDialog;
    public static final int REQUEST_LOCATION = 88;
    private String[] locPermissions = new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
    /**
     * Registered while the field is initialized, because the Activity Result API requires
     * registration before the fragment is created. The result code is ignored; only the permission
     * check in onSystemLocationResult decides what happens next.
     */
    private ActivityResultLauncher<Intent> systemLocPageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                onSystemLocationResult(result);
            });

    private LocationCallback locationCallback;

    private boolean requestFromAction;
    /**
     * 被观察者
     */
    private static Observable locationObservable = new Observable() {
        @Override
        public void notifyObservers() {
            this.setChanged();
            super.notifyObservers();
        }

        @Override
        public void notifyObservers(Object arg) {
            this.setChanged();
            super.notifyObservers(arg);
        }
    };


    @Override
    public void initView() {
        super.initView();
        locationObservable.addObserver(this);
    }

    /**
     * 处理定位结果
     */
    private void handleLocationResult(boolean systemLocation, Location location, boolean isSuccess, LocationResultCode resultCode, LocaterType type) {
        // Cancelled as soon as any result arrives, so the locater delivers at most one result per
        // doLoc call.
        client.cancelLocationRequest(LOCATE);
        if (resultCode == LocationResultCode.RESULT_CODE_OK) {// 定位成功
            // The cache is written before the broadcast, because the other instances' update reads
            // the location back from this cache.
            UserLocationCache.updateCurrUserLocation(location);
            if (null != locationCallback) {
                locationCallback.loadDataLocationSuccess(location.getLongitude(), location.getLatitude());
            }
            //通知其他页面，发出通知的页面在 update 中被过滤
            locationObservable.notifyObservers(this.getClass().getSimpleName());
            MDLog.e("home", "定位成功");
        } else {
            // The dialog appears only on the path where doLoc(true) follows a permission grant.
            // The retry after returning from the settings page passes false, so it fails silently
            // apart from the callback.
            if (systemLocation) {
                showLocFailDialog();
            }
            if (null != locationCallback) {
                locationCallback.loadDataLocationFailed(2);
            }
            MDLog.e("home", "定位失败");
        }
    }

    /**
     * 从系统的位置页面返回
     */
    private void onSystemLocationResult(ActivityResult activityResult) {
        // Locating is retried only when the permission check returns an empty collection;
        // otherwise nothing happens and no callback runs.
        if (CollectionUtils.isEmpty(PermissionUtils.checkPermissions(locPermissions))) {
            doLoc(false);
        }
    }

    /**
     * 权限请求回调，0 表示权限已授予
     */
    private void onPermissionResult(boolean directLocation, Integer integer) {
        if (0 == integer) {
            //定位权限已授予
            doLoc(true);
        } else {
            // The rationale is shown only for requests triggered by the user, so background
            // requests are denied without a prompt.
            if (directLocation) {
                PermissionUtils.showPermissionRationale(getActivity(), getLocPermissionEm());
            }
            if (null != locationCallback) {
                locationCallback.loadDataLocationFailed(1);
            }
        }
    }

    public void doLoc(boolean systemLocation) {
        // The locater is created on the first request and reused by later ones.
        if (client == null) {
            client = new AmapLocater();
        }
        client.getLocationByBoth(LOCATE, (location, isSuccess, resultCode, type) -> {
            handleLocationResult(systemLocation, location, isSuccess, resultCode, type);
        });
    }


    /**
     * 定位fail dialog confirm 回调
     */
    private void onLocFailDialogConfirm(View view) {
        VdsAgent.lambdaOnClick(view);
        startSystemLocation();
    }

    @Override
    public void onDestroy() {
        // The client stays null if doLoc was never called, so there may be nothing to cancel.
        if (null != client) {
            client.cancelLocationRequest(LOCATE);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        locationObservable.deleteObserver(this);
    }

    /**
     * 打开系统定位设置页
     */
    public void startSystemLocation() {
        Intent intent =
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        systemLocPageLauncher.launch(intent);
    }

    /**
     * 定位权限说明文案
     */
    @NonNull
    public String getLocPermissionEm() {
        return ResourceUtils.getString(R.string.permission_rationale_loc_common);
    }

    /**
     * 显示定位失败
     */
    public void showLocFailDialog() {
        // Returns without showing anything while the fragment is not visible.
        if (!isVisiable) {
            return;
        }
        // The dialog is built once and reused. If it is already showing, it is dismissed and then
        // shown again.
        if (locFailDialog == null) {
            locFailDialog = new CommonDialog(getActivity());
            CommonDialogParam param = new CommonDialogParam();
            param.title = "获取位置信息失败，请检查是否开启手机定位功能";
            param.cancelStr = ResourceUtils.getString(R.string.common_cancel);
            param.confirmStr = "去开启";

            param.onClickListener = view -> {
                onLocFailDialogConfirm(view);
            };
            locFailDialog.setDialogParam(param);
        } else {
            if (locFailDialog.isShowing()) {
                locFailDialog.dismiss();
            }
        }
        locFailDialog.show();
    }

    /**
     * 需要使用缓存里面的位置信息时,
     * 可使用这个方法，不掉系统定位
     */
    public void locationNotified() {
        // Does nothing when there is no callback or no cached location; no failure callback is
        // sent in either case.
        if (null != locationCallback) {
            UserLocationInfo currUserLocationInfo = UserLocationCache.getCurrUserLocationInfo();
            if (null != currUserLocationInfo) {
                locationCallback.loadDataLocationSuccess(currUserLocationInfo.getLon(), currUserLocationInfo.getLat());
            }
        }
    }

    /**
     * 定位回调
     */
    public interface LocationCallback {

        void loadDataLocationSuccess(double lon, double lat);

        /**
         * @param failType 1：权限被拒绝，2：定位失败
         */
        void loadDataLocationFailed(int failType);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Skips the broadcast sent by an instance of this same class, so that sender is not handed
        // back its own result.
        if (!TextUtils.equals(arg.toString(), this.getClass().getSimpleName())) {
            locationNotified();
        }
    }

    /**
     * 用户行为触发的定位请求
     */
    public void requestLocPermissionByAction() {
        // Reuses the callback stored by the last requestLocation call, which is null if none was
        // made yet.
        requestLocation(locationCallback, true);
    }

    /**
     * 请求定位，有缓存时直接回调缓存的位置信息
     *
     * @param locationCallback 定位回调
     */
    public void requestLocation(LocationCallback locationCallback) {
        requestLocation(locationCallback, false);
    }

    /**
     * 请求位置信息，有缓存时直接回调缓存的位置信息
     *
     * @param requestFromAction true：由用户行为触发
     */
    public void requestLocation(LocationCallback locationCallback, boolean requestFromAction) {
        MDLog.d("TabDBC", "requestLocation:" + this.getClass().getSimpleName());
        // Each call overwrites the stored callback, so only the most recent caller receives the
        // result of a pending request.
        this.locationCallback = locationCallback;
        this.requestFromAction = requestFromAction;
        UserLocationInfo currUserLocationInfo = UserLocationCache.getCurrUserLocationInfo();
        if (currUserLocationInfo == null) {
            AppCompatActivity appCompatActivity = null;
            if (getActivity() instanceof AppCompatActivity) {
                // Any other activity type is passed to the permission manager as null.
                appCompatActivity = (AppCompatActivity) getActivity();
            }
            MDDPermissionManager.Companion.getINSTANCE().requestPermissions(appCompatActivity, "FRAGMENT_LOCATION",
                    locPermissions, (authorize) -> {
                        onPermissionResult(requestFromAction, authorize);
                    }, requestFromAction);
        } else {
            if (null != this.locationCallback) {
                this.locationCallback.loadDataLocationSuccess(currUserLocationInfo.getLon(), currUserLocationInfo.getLat());
            }
        }
    }
}
