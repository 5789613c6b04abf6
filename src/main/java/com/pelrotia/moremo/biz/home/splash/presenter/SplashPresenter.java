/*
 * Drives app startup for the splash screen. init applies the current channel to the HTTP config,
 * preloads resources, reports a launch event, and then requests startup info without a login.
 * Whether that request succeeds or fails, getLoginState runs next. It waits one second on a Timer
 * thread and then tells the view to go home or to the guide, depending on API and IM login. The
 * lockToEnter flag, shared by these calls, lets only the first getLoginState call schedule
 * routing.
 */
package com.pelrotia.moremo.biz.home.splash.presenter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.galravan.mdlog.MDLog;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.home.splash.SplashContract$Presenter;
import com.pelrotia.moremo.biz.home.splash.SplashContract$Repository;
import com.pelrotia.moremo.biz.home.splash.SplashContract$View;
import com.pelrotia.moremo.biz.home.splash.bean.MoOpenEntity;
import com.pelrotia.moremo.biz.home.splash.repository.SplashRepository;
import com.pelrotia.moremo.biz.home.splash.view.SplashActivity;
import com.pelrotia.moremo.statistics.StasticsUtils;

import app.session.AppSession;
import app.base.mvp.loading.ApiObserver;
import app.api.HttpClientFactory;
import app.api.HttpClientConfig;
import app.util3.ChannelManager;
import app.util3.JusticeManager;

import java.util.Timer;
import java.util.TimerTask;

public class SplashPresenter extends SplashContract$Presenter<SplashRepository> {

    /**
     * Set on the first getLoginState call and never cleared here, so later calls return
     * immediately.
     */
    private boolean lockToEnter;


    @Override
    public void getLoginState() {
        if (lockToEnter) {
            return;
        }
        lockToEnter = true;

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // The view may have been destroyed during the one-second delay; routing is skipped
                // in that case.
                if (mView == null || !mView.isValid()) {
                    return;
                }
                MDLog.d("LoginIM", "SplashPresenter getLoginState:login" + IMHelper.isIsLogin());
                // The user is treated as logged out when the API session is missing, or when IM is
                // not logged in and loginIM fails. Because of short-circuiting, loginIM is tried
                // only when there is an API session and no IM login.
                if (!AppSession.getAccountManager().isAPILogin() || (!IMHelper.isIsLogin() && !IMHelper.of().loginIM())) {
                    IMHelper.of().logoutIM(false);
                    mView.onUserLogout();
                } else {
                    mView.onUserLogin(null);
                }
            }
        }, 1000);
    }

    @Override
    public void init() {
        // The channel code goes into the HTTP config before the factory is reset, and before
        // getInitInfo builds its request through that factory.
        HttpClientConfig.init(ChannelManager.getInstance().getChannelCode());
        HttpClientFactory.reset();

        // 初始化正义源
        JusticeManager.preloadJusticeSource();

        // 采集启动数盾
        StasticsUtils.uploadDeviceSec(StasticsUtils.SecSource.LAUNCH);

        subscribe(mRepository.getInitInfo(), new ApiObserver<ApiResponseEntity<MoOpenEntity>>(mView, false) {
            @Override
            public void onError(int code, int innerCode, String msg) {
                // A failed startup request does not block entry; routing still proceeds.
                getLoginState();
            }

            @Override
            public void onSuccess(ApiResponseEntity<MoOpenEntity> entity) {
                getLoginState();

                // 保存登录协议勾选开关
                if (entity.getData() != null && entity.getData().getProtocolSelectSwitch() != null) {
                    // Stored only when the response carries a non-null switch, so a missing value
                    // leaves any earlier saved value in place.
                    AppSession.getAppKVStore().put("key_login_protocol_select", entity.getData().getProtocolSelectSwitch().booleanValue());
                }
            }
        });
    }

    private void startDownloadAdPhoto(String fileName, String url) {
        String oldName = AppSession.getAppKVStore().getString(SplashActivity.SPLASH_AD_NAME);
        // If the name matches the last stored ad file name, there is nothing new to fetch and the
        // method returns.
        if (oldName.equals(fileName)) {
            return;
        }

        Context context = (Context) mView;
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // 允许移动网络和WiFi
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // 不显示通知栏
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setVisibleInDownloadsUi(false);

        // 存到私有目录，不会请求文件读写权限
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
    }
}
