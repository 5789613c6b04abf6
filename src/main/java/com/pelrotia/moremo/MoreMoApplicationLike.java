/*
 * Runs the real application lifecycle behind the Tinker-loaded application and wires up the
 * session, account handling and the SDKs. onBaseContextAttached rewrites the process name Tinker
 * has cached and installs Bugly's patch support. onCreate then sets up the session, the
 * AccountManager and the startup tasks, and branches by process: the main process tracks
 * activities and, once the security agreement has passed, starts the full SDK set; a process whose
 * name ends in "push" sets up push and crash reporting; any other process sets up only crash
 * reporting. The class listens to its own AccountManager, and onAccountEvent sets or clears the
 * user id on several SDKs and builds or tears down per-user state.
 */
package com.pelrotia.moremo;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.security.realidentity.RPVerify;
import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.push.PhotonPushManager;
import com.galravan.radar.core.Radar;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talvetra.moremo.account.OwnUser;
import com.mm.player.config.PlayerInitConfig;
import com.mm.rifle.Rifle;
import com.dorviria.justicecenter.JusticeCenter;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController;
import com.pelrotia.moremo.framework.mk.view.MKActivity;
import com.pelrotia.moremo.web.activity.WebviewActivity;

import app.session.AppSession;
import app.session.account.AccountManager;
import app.base.track.common.CommonInfo;
import app.util3.StringUtils;
import app.base.util.router.WebOpenHelper;
import toast.ToastUtils;
import app.download.DownloadManager2;
import app.main.core.PageStackCallbacks;
import app.util2.AppUtils;
import app.ads.AdsManager;
import app.chat.invite.MediaChatController;
import app.gift.panel.GiftRepeatManager;
import app.home.config.HomeConfigManager;
import app.fate.FateRecommendCache;
import app.user.profile.ProfileManager;
import app.user.cache.UserAccountStore;
import app.wallet.WalletManager;
import app.wechat.WeChatManager;
import app.main.core.framework.UiThreadUtils;
import app.api.HttpClientFactory;
import app.api.GiftSecurityHelper;
import app.commoninfo.SdkBootstrap;
import app.device.DeviceInfo;
import app.lorvedor.LuaEnvironment;
import app.mk.bridge.MkBootstrap;
import app.navigation.AppNavigator;
import app.main.core.module.ModuleInitializer;
import app.monitor.CrashReporter;
import app.monitor.RadarMonitor;
import app.notify.PushChannelManager;
import app.statistics2.StatisticsInitializer;
import app.online.OnlineManager;
import com.galravan.photon.im.util.ProcessUtil;
import app.util3.ChannelManager;
import app.util3.ResourceUtils;
import app.main.core.util.leak.FocusedViewLeakFixer;
import app.main.core.util.startup.task.StartupInitializer;
import app.player.PlayerConfig;
import delegate.app.lifecycle.core.AppLifecycleDelegate;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;

public class MoreMoApplicationLike extends DefaultApplicationLike implements AccountManager.AccountEventListener {
    public static final String TAG = "Tinker.MoreMoApplicationLike";
    /**
     * Set in onCreate, so getInstance returns null in any process where onCreate has not yet run.
     */
    private static MoreMoApplicationLike instance;

    /**
     * Created lazily by initPush. The null check there means it is built at most once per
     * instance, whichever path reaches it first.
     */
    private PushChannelManager pushManager;

    /**
     * Activity 生命管理
     */
    public PageStackCallbacks activityLifecycleCallbacks = new PageStackCallbacks();


    public MoreMoApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    public static MoreMoApplicationLike getInstance() {
        return instance;
    }

    /**
     * The process-name rewrite runs before the superclass attach, so the replaced value is already
     * in place when that attach runs. Beta.installTinker comes last, after the base context and
     * the lifecycle delegate are attached.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context base) {
        hookShareTinkerInternals();
        super.onBaseContextAttached(base);
        AppLifecycleDelegate.attachBaseContext(base);
        Beta.installTinker(this);
    }

    /**
     * Reads the current process name and writes it into the processName field of
     * ShareTinkerInternals by reflection. If the field is missing or cannot be set, the exception
     * is dropped and startup continues with whatever value the field already holds.
     */
    private void hookShareTinkerInternals() {
        String currentProcessName = ProcessUtil.getCurrentProcessName(getApplication());
        Class<ShareTinkerInternals> classObj = ShareTinkerInternals.class;


        try {
            // 通过反射把 Tinker 缓存的进程名替换为当前进程名
            Field processName = classObj.getDeclaredField("processName");
            processName.setAccessible(true);
            processName.set(classObj, currentProcessName);

        } catch (Exception e) {
        }
    }

    /**
     * Session, UI-thread and toast helpers are set up before the AccountManager, and the account
     * manager is stored on the session before StartupInitializer runs. These steps run in every
     * process; only the branch below differs from one process to another.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate, so code running inside the superclass call cannot reach
        // this object through getInstance.
        instance = this;
        AppSession.initContext(getApplication());
        // Follows BuildConfig.INNER_ENV.
        AppSession.setIsInnerEvn(BuildConfig.INNER_ENV);
        UiThreadUtils.init(getApplication());
        ToastUtils.doEnable(getApplication());

        AccountManager accountManager = new AccountManager(getApplication(), new UserAccountStore());
        // This object listens to the account manager it has just created, so login and logout
        // events reach onAccountEvent.
        accountManager.registerAccountEventListener(this);
        AppSession.initAccountManager(accountManager);

        AppLifecycleDelegate.onCreate();
        StartupInitializer.getInstance().init(getApplication());

        boolean isInMainProcess = ProcessUtil.isRunningInMainProcess(getApplication(), true);
        // Only the main process tracks the activity stack and passes it to OnlineManager. Whether
        // the full SDK setup runs still depends on the agreement check inside
        // initSDKAfterSecAgreement.
        if (isInMainProcess) {
            getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            activityLifecycleCallbacks.addEventListener("online", OnlineManager.getInstance());

            initSDKAfterSecAgreement();
        } else if (ProcessUtil.getCurrentProcessName(getApplication()).endsWith("push")) {
            // Push is set up before crash reporting here. initQA itself returns early until the
            // agreement has passed.
            this.initPush();
            this.initQA();
        } else {
            initQA();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppLifecycleDelegate.onTerminate();
        Beta.unInit();
    }

    @Override
    public void onConfigurationChanged(@NonNull android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLifecycleDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppLifecycleDelegate.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppLifecycleDelegate.onTrimMemory(level);
    }

    public PageStackCallbacks getPageStack() {
        return activityLifecycleCallbacks;
    }

    /**
     * Only logs and returns while AppUtils.isAfterSecAgreement is false. It is called from
     * onCreate in the main process and is public for other callers. The steps run in a fixed
     * order: initUser comes after the IM, push and tracking setup, and initMedia reads the current
     * user id near the end.
     */
    public void initSDKAfterSecAgreement() {

        if (!AppUtils.isAfterSecAgreement()) {
            MDLog.e(TAG, "initSDKBeforeSecAgreement Returned");
            return;
        }

        MDLog.e(TAG, "initSDKAfterSecAgreement");

        // initQA repeats the agreement check, which passes here because the check above already
        // did.
        initQA();

        initIM();

        // Does nothing if this instance has already created its push manager.
        initPush();

        RPVerify.init(getApplication());

        AdsManager.init(getApplication());

        StatisticsInitializer.init(getApplication());

        // GrowingIO starts with test mode off, debug logging tied to BuildConfig.DEBUG, and the
        // channel name from ChannelManager.
        GrowingIO.startWithConfiguration(getApplication(),
                new Configuration()
                        .trackAllFragments() // 采集全埋点Fragment页面
                        .setTestMode(false) // 是否接收测试数据，生产环境必须请设置为false
                        .setDebugMode(BuildConfig.DEBUG) // 是否打印SDK的debug log，生产环境必须请设置为false
                        .setChannel(ChannelManager.getInstance().getChanelName())
        );

        // Marks a user who is already logged in as online, once the SDKs above have been set up.
        initUser();

        ModuleInitializer.getInstance().init(getApplication());

        JusticeCenter.init(getApplication(), "YOUR_APP_ID");
        WeChatManager.getInstance().init(getApplication());
        FocusedViewLeakFixer.fixFocusedViewLeak(getApplication());
        initDrateToHelper();
        LuaEnvironment.init(getApplication());
        SdkBootstrap.init(getApplication());

        MkBootstrap.Companion.init(getApplication());

        // The player is configured with the current user id taken from the account manager set up
        // in onCreate.
        initMedia();

        DownloadManager2.setup(getApplication());
    }

    /**
     * Sets up Bugly and the crash reporter only after the agreement has passed. In debug sessions
     * it also starts RadarMonitor and lets the crash reporter read the MAC address.
     */
    private void initQA() {

        boolean isPassSec = AppUtils.isAfterSecAgreement();

        if (!isPassSec) {
            return;
        }

        initBugly();

        CrashReporter.init(ProcessUtil.getCurrentProcessName(AppSession.getContext()), isPassSec);

        if (AppSession.isDebug()) {
            RadarMonitor.init();
            CrashReporter.setCanReadMacAddress();
        }

    }

    /**
     * Configures Beta hot-fix patching with auto download and auto patch always on; restart
     * prompts and patch toasts appear only on devices flagged by the stored
     * key_is_bugly_debug_device value. It then starts Bugly and crash reporting with the channel,
     * device id and inner version code attached.
     */
    private void initBugly() {
        // 设置是否开启debug
        boolean isBuglyDebugDevice = AppSession.getAppKVStore().getBoolean("key_is_bugly_debug_device", false);
        // 设置是否开启热更新能力
        Beta.enableHotfix = true;
        // 设置是否自动下载补丁
        Beta.canAutoDownloadPatch = true;
        // 设置是否提示用户重启
        Beta.canNotifyUserRestart = isBuglyDebugDevice;
        // 设置是否自动合成补丁
        Beta.canAutoPatch = true;
        // 补丁回调接口
        Beta.betaPatchListener = new BetaPatchListener() {
            // Each callback shows a toast only when the stored debug-device flag was true at the
            // moment initBugly ran.
            @Override
            public void onPatchReceived(String patchFile) {
                if (isBuglyDebugDevice) {
                    Toast tips = Toast.makeText(getApplication(), "补丁下载地址" + patchFile, Toast.LENGTH_SHORT);
                    tips.show();
                    VdsAgent.showToast(tips);
                }
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // The percentage uses long arithmetic and guards against a zero total. For
                // example, 512 of 2048 bytes gives 512*100/2048 = 25, shown as the downloading
                // text followed by "25%"; a zero total shows 0%.
                if (isBuglyDebugDevice) {
                    Toast tips = Toast.makeText(getApplication(), String.format(Locale.getDefault(),
                            "%s %d%%",
                            Beta.strNotificationDownloading,
                            (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)), Toast.LENGTH_SHORT);
                    tips.show();
                    VdsAgent.showToast(tips);
                }
            }

            @Override
            public void onDownloadSuccess(String s) {
                if (isBuglyDebugDevice) {
                    Toast tips = Toast.makeText(getApplication(), "补丁下载成功", Toast.LENGTH_SHORT);
                    tips.show();
                    VdsAgent.showToast(tips);
                }
            }

            @Override
            public void onDownloadFailure(String s) {
                if (isBuglyDebugDevice) {
                    Toast tips = Toast.makeText(getApplication(), "补丁下载失败", Toast.LENGTH_SHORT);
                    tips.show();
                    VdsAgent.showToast(tips);
                }
            }

            @Override
            public void onApplySuccess(String s) {
                if (isBuglyDebugDevice) {
                    Toast tips = Toast.makeText(getApplication(), "补丁应用成功", Toast.LENGTH_SHORT);
                    tips.show();
                    VdsAgent.showToast(tips);
                }
            }

            @Override
            public void onApplyFailure(String s) {
                if (isBuglyDebugDevice) {
                    Toast tips = Toast.makeText(getApplication(), "补丁应用失败", Toast.LENGTH_SHORT);
                    tips.show();
                    VdsAgent.showToast(tips);
                }
            }

            // Rollback shows no toast, unlike the other callbacks.
            @Override
            public void onPatchRollback() {

            }
        };
        // The development-device flag follows the same stored switch as the toasts.
        Bugly.setIsDevelopmentDevice(getApplication(), isBuglyDebugDevice);
        Bugly.setAppChannel(getApplication(), ChannelManager.getInstance().getChannelCode());
        CrashReport.setDeviceId(getApplication(), DeviceInfo.getUniqueId());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplication());
        // Crash upload in this strategy is turned on only when running in the main process.
        strategy.setUploadProcess(ProcessUtil.isRunningInMainProcess(getApplication(), true));
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", true);
        CrashReport.initCrashReport(getApplication(), "YOUR_BUGLY_APP_ID", isBuglyDebugDevice, strategy);
        CrashReport.putUserData(getApplication(), "innerCode", AppSession.getInnerVersionCode() + "");
    }


    /**
     * Called only from initSDKAfterSecAgreement, so IM starts only in the main process and only
     * after the agreement has passed.
     */
    private void initIM() {
        if (AppSession.isDebug()) {
            // 打开debug log接口
            PhotonIMClient.getInstance().openDebugLog();
        }
        PhotonIMClient.getInstance().init(getApplication(), "YOUR_APP_ID");
        PhotonIMClient.getInstance().supportGroup();
    }

    /**
     * Builds the player config from the current user id and the app version. It then points the
     * player cache at an ijkCache folder in the root of external storage.
     */
    private void initMedia() {
        // 播放器相关设置
        PlayerInitConfig.Builder playerInitConfig = new PlayerInitConfig.Builder("YOUR_APP_ID");
        playerInitConfig.setUid(AppSession.getAccountManager().getCurrentUserId());
        playerInitConfig.setUserVersionCode(AppSession.getInnerVersionCode());
        playerInitConfig.setUserVersionName(AppSession.getVersionName());
        // 初始化播放器
        PlayerConfig.init(getApplication(), playerInitConfig.build());
        File cacheDir = new File(Environment.getExternalStorageDirectory(), "ijkCache");
        PlayerConfig.initCachePath(cacheDir.getAbsolutePath());
    }

    private void initPush() {
        if (pushManager == null) {
            pushManager = new PushChannelManager();
            pushManager.initPush(getApplication());
        }
    }

    /**
     * Does nothing when no user is stored or the stored user is not logged in.
     */
    private void initUser() {
        OwnUser ownUser = AppSession.getAccountManager().getCurrentUser();
        if (ownUser != null && ownUser.hasLogin()) {
            // 当前已经登录了。
            AppSession.getAccountManager().online(ownUser.getUserId());
        }
    }

    /**
     * Gives WebOpenHelper the callbacks it uses to choose and open web screens. Plain web pages go
     * through AppNavigator.startWebActivity with the "webview_url" extra, and MK pages through
     * startMKActivity with the "param_start_url" extra. Each callback does nothing when the
     * context or intent is null.
     */
    private void initDrateToHelper() {
        WebOpenHelper.initOpenHelper(new WebOpenHelper.OpenHelperCallback() {


            @Override
            public String getWebViewActivityClassName() {
                return WebviewActivity.class.getCanonicalName();
            }

            @Override
            public void changeIntentTargetToMk(Context context, Intent intent) {

                if (context != null && intent != null) {
                    intent.setComponent(null);
                    intent.setClass(context, MKActivity.class);
                }
            }

            @Override
            public void openWebActivityForResult(Context context, Intent intent, int requestCode) {
                if (context != null && intent != null) {
                    String url = intent.getStringExtra("webview_url");
                    AppNavigator.startWebActivity(context, url, "");
                }
            }

            @Override
            public void openMkWebActivityForResult(Context context, Intent intent, int requestCode) {

                if (context != null && intent != null) {
                    String url = intent.getStringExtra("param_start_url");
                    AppNavigator.startMKActivity(context, url, "");
                }

            }
        });
    }

    /**
     * 根据当前用户 id 设置各 SDK 的别名
     */
    public void setSDKAlias() {
        // Reads the id from the account manager rather than from the event. It returns before
        // touching any SDK when the id is empty, so no SDK is given an empty id.
        String userId = AppSession.getAccountManager().getCurrentUserId();
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        PhotonPushManager.getInstance().setAlias(userId);

        Radar.setUserId(userId);

        Rifle.setUserId(userId);

        AbstractGrowingIO.getInstance().setUserId(userId);

        CrashReport.setUserId(userId);

    }

    /**
     * Reverses setSDKAlias for the given user: push drops its alias and GrowingIO clears its id.
     * Radar, Rifle and crash reporting are set to whatever ResourceUtils.checkValue returns for
     * that id.
     */
    public void clearSDAAlias(String userId) {

        String aliasValue = ResourceUtils.checkValue(userId);

        // push
        PhotonPushManager.getInstance().unAlias(aliasValue);

        Radar.setUserId(aliasValue);

        Rifle.setUserId(aliasValue);

        AbstractGrowingIO.getInstance().clearUserId();

        CrashReport.setUserId(aliasValue);

    }

    /**
     * Three ids are handled and all others are ignored. uid is read from the event bundle with ""
     * as the default, and only the 103 branch uses it.
     */
    @Override
    public void onAccountEvent(int id, Bundle params) {
        String uid = params.getString("ACCOUNT_USER_KEY_USER_ID", "");
        switch (id) {
            // Sets the SDK ids from the current user, and logs into IM unless IMHelper already
            // reports a login.
            case 100:
                setSDKAlias();
                if (!IMHelper.isIsLogin()) {
                    IMHelper.of().loginIM();
                }
                break;
            // Tears down per-user state. This covers the SDK ids, online status, the media chat
            // and the chat room (the ChatRoomController instance is reset after leaving), IM,
            // wallet, home config, profiles, the fate cache, the HTTP clients and any pending gift
            // tasks.
            case 103:
                clearSDAAlias(uid);
                OnlineManager.getInstance().forceOffline();
                MediaChatController.getInstance().leaveRoom(1);
                ChatRoomController.Companion.getInstance().leaveChatRoom(2, "client_account_logout");
                ChatRoomController.Companion.resetInstance();
                IMHelper.of().logoutIM(false);
                WalletManager.getInstance().offline();
                HomeConfigManager.getInstance().logout();
                ProfileManager.of().clearAll();
                FateRecommendCache.getInstance().clear();
                HttpClientFactory.reset();
                GiftRepeatManager.getInstance().cancelAllTask();
                break;
            // Sets the SDK ids, rebuilds the logged-in HTTP client, changes the gift security key,
            // forces OnlineManager online and refreshes the common info. Unlike 100, this branch
            // does not log into IM.
            case 102:
                setSDKAlias();
                HttpClientFactory.rebuildLoginedRetrofitClient();
                GiftSecurityHelper.getInstance().changeBusinessKey();
                OnlineManager.getInstance().forceOnline();
                CommonInfo.updateCommonInfo(SdkBootstrap.getSimpleCommonInfoFetcher());
                break;
        }
    }
}
