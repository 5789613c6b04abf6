/*
 * Sets up the Lua engine at app start: init installs the offline-package adapters and the
 * page-close receiver, builds an LVConfig from the download directories, initializes LuaEngine and
 * registers the app's Lua classes, singletons, converters, constants and adapters on the returned
 * builder. When the config is not valid at startup, a main-thread runnable rebuilds it after
 * growing delays until it is valid or its retry limit is reached, then hands it to LuaEngine and
 * OfflineEnv. Debug-info state is read once from the key-value store and can be sent to Lua as a
 * global event.
 */
package app.lorvedor;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.galravan.mdlog.MDLog;
import com.talvetra.offlinepackage.utils.Keys;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.framework.luaview.constants.ImageTypes;
import com.pelrotia.moremo.framework.luaview.constants.Locales;
import com.pelrotia.moremo.framework.luaview.lt.LTCampaignRecommendManager;
import com.pelrotia.moremo.framework.luaview.lt.LTGiftManager;
import com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile;
import com.pelrotia.moremo.framework.luaview.lt.LTStatistics;
import com.pelrotia.moremo.framework.luaview.pipeline.entity.UDDataBuffer;
import com.pelrotia.moremo.framework.luaview.si.SIGlobalEventExtends;
import com.pelrotia.moremo.framework.luaview.si.SILoadingExtends;
import com.pelrotia.moremo.framework.luaview.si.SINavigatorExtends;
import com.pelrotia.moremo.framework.luaview.si.SIStatistics;
import com.pelrotia.moremo.framework.luaview.si.SISystemExtends;
import com.pelrotia.moremo.framework.luaview.ud.net.UDHttpExtends;
import com.pelrotia.moremo.framework.luaview.ud.view.UDEditTextExtends;
import com.pelrotia.moremo.framework.luaview.ud.view.UDLabelExtends;
import com.pelrotia.moremo.globalevent.GlobalEventManager;

import app.util6.AppContext;
import app.device.thread.MainThreadExecutor;
import app.engine.LuaEngine;
import app.engine.LuaEngineBuilder;
import app.engine.config.LVConfig;
import app.engine.config.LVConfigBuilder;
import app.engine.register.Register;
import app.offline.lua.HandlerExecutor;
import app.offline.lua.HttpFileClient;
import app.offline.lua.LuaEventBridge;
import app.offline.lua.OfflineScriptLoaderFactory;
import app.offline.lua.ThreadAdapterImpl;
import app.offline.lua.ToastHandler;
import app.offline.lua.UncaughtErrorHandler;
import lib.loader.NativeLibLoader;
import app.offline.Adapters;
import app.offline.OfflineEnv;
import app.session.AppSession;
import app.session.DownloadFileLocator;
import app.ui.resource.DensityUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LuaEnvironment {
    /**
     * Set by init and by each configChecker run; once true, scheduleConfigCheck does nothing.
     */
    public static boolean configValid = false;
    public static boolean debugInfoLoaded = false;
    /**
     * Starts at 1 and is never reset, so the retry budget is shared by every scheduling.
     */
    public static int retryCount = 1;

    public static int getRetryCount() {
        return retryCount;
    }

    public static int nextRetry() {
        // Post-increment: returns the count before it grows.
        return retryCount++;
    }

    public static final Runnable configChecker = new Runnable() {
        @Override
        public void run() {
            // The first run sees 1 and the second sees 2, so both build a config; the third sees 3
            // and stops, so at most two rebuilds happen.
            if (nextRetry() >= 3) {
                return;
            }

            // Builds from LuaEngine's context rather than the Application passed to init.
            LVConfig config = buildConfig(LuaEngine.getContext());
            setConfigValid(config.isValid());
            if (isConfigValid()) {
                LuaEngine.setLVConfig(config);
                // Same "op" subdirectory that init passes to OfflineEnv when the config is valid
                // at startup.
                OfflineEnv.setConfigs(new File(config.getRootDir(), "op").getAbsolutePath());
            } else {
                // The delay grows with the count: after the first failed run the count is 2, so
                // the next try waits 200 ms, then 300 ms. The token is this runnable's hash, the
                // same one scheduleConfigCheck uses.
                MainThreadExecutor.postDelayed(this.hashCode(), this, 100 * getRetryCount());
            }
        }
    };

    public static LVConfig buildConfig(Context context) {
        return createConfig(context);
    }

    public static boolean isConfigValid() {
        return configValid;
    }

    public static boolean setConfigValid(boolean configValid) {
        LuaEnvironment.configValid = configValid;
        return configValid;
    }

    public static void scheduleConfigCheck() {
        if (configValid) {
            return;
        }
        // First check after 100 ms; later delays come from configChecker itself.
        MainThreadExecutor.postDelayed(configChecker.hashCode(), configChecker, 100L);
    }

    public static Map<String, Object> debugParams;

    public static Map<String, Object> buildDebugParams(boolean openDebug) {
        // Created once and reused, so every call changes and returns the same map, including the
        // one already sent in an earlier event.
        if (debugParams == null) {
            debugParams = new HashMap<>(1);
        }

        debugParams.put("open", openDebug);

        return debugParams;
    }

    public static LVConfig createConfig(Context context) {
        // return value ignored
        DownloadFileLocator.getLuaRootDir();
        // All directories come from DownloadFileLocator; the global resource directory is the
        // root's "op" subdirectory.
        return new LVConfigBuilder(context).setRootDir(DownloadFileLocator.getLuaRootDir().getAbsolutePath())
                .setImageDir(DownloadFileLocator.getLuaImageDir().getAbsolutePath())
                .setCacheDir(DownloadFileLocator.getLuaCacheDir().getAbsolutePath())
                .setGlobalResourceDir(new File(DownloadFileLocator.getLuaRootDir(), "op").getAbsolutePath())
                .build();
    }

    public static LuaEngineBuilder.CovertHolder[] createCovertHolders() {
        return new LuaEngineBuilder.CovertHolder[]{
                new LuaEngineBuilder.CovertHolder(UDDataBuffer.class, UDDataBuffer.FACTORY, true)
        };
    }

    public static void init(Application application) {
        OfflineEnv.init(application, AppContext.debug);
        // The key packages' verify.sign is encrypted with; the package host's, given as a setting.
        Keys.setPkk(System.getProperty("moremo.offline.packageKey"));
        Adapters.setHttpAdapter(new HttpFileClient());
        Adapters.setThreadAdapter(new HandlerExecutor());

        // Registered before the engine starts, so page closing works even when engine setup fails
        // and init returns early.
        LorveDorCloser.registerCloseReceiver(application);

        LVConfig config = createConfig(application);
        // Checked before the engine exists; the result decides at the end whether configs are
        // pushed now or the checker is scheduled.
        configValid = config.isValid();

        LuaEngineBuilder builder = null;
        // A RuntimeException from the first init leads to loading the "luajapi" native library and
        // one more try.
        try {
            builder = LuaEngine.init(application, AppContext.debug);
        } catch (RuntimeException ex) {
            try {
                NativeLibLoader.loadLibrary(application, "luajapi");
                builder = LuaEngine.init(application, AppContext.debug);
            } catch (Throwable e) {
                // Any failure on the second try is only logged; builder stays null.
                MDLog.printErrStackTrace("load luajapi failed!", e);
            }
        }
        // Without a builder, none of the adapters, registrations or offline configs below are
        // applied.
        if (builder == null) return;
        builder.setLVConfig(config)
                .setImageProvider(new app.offline.lua.ImageLoader2())
                .setThreadAdapter(new ThreadAdapterImpl())
                .setToastAdapter(new ToastHandler())
                .setGlobalEventAdapter(new LuaEventBridge())
                .setUncatchExceptionListener(new UncaughtErrorHandler(true))
                .setScriptLoaderCreator(new OfflineScriptLoaderFactory())
                .setRefreshColor(DensityUtils.getColor(R.color.colorAccent))
                .setRefreshEndPx(DensityUtils.getPixels(64.0F))
                .setMaxAutoPreloadByte(0)
                .setMaxRecyclerPoolSize(15)
                .registerUD(registerUD())
                .registerSC(createScriptHolders())
                .registerSingleInsance(createSingleInstanceHolders())
                .registerCovert(createCovertHolders())
                .registerConstants(createConstants())
                .build(Looper.myLooper() != Looper.getMainLooper());

        if (configValid) {
            OfflineEnv.setConfigs(new File(config.getRootDir(), "op").getAbsolutePath());
        } else {
            scheduleConfigCheck();
        }
    }

    public static void onTrimMemory(int level) {
    }

    public static boolean isOpenDebugInfo() {
        // Only the first call reads KEY_LUA_DEBUG_INFO, defaulting to the engine's current value;
        // later changes to the store are not read again.
        if (!debugInfoLoaded) {
            LuaEngine.setOpenDebugInfo(AppSession.getAppKVStore().getBoolean("KEY_LUA_DEBUG_INFO", LuaEngine.isOpenDebugInfo()));
            debugInfoLoaded = true;
        }
        return LuaEngine.isOpenDebugInfo();
    }

    public static Register.SHolder[] createScriptHolders() {
        // Each entry binds a Lua-side name to a Java class.
        return new Register.SHolder[]{
                Register.newSHolderWithLuaClass("MMUserProfile", LTMMUserProfile.class),
                Register.newSHolderWithLuaClass("Statistics", LTStatistics.class),
                Register.newSHolderWithLuaClass("GiftManager", LTGiftManager.class),
                Register.newSHolderWithLuaClass("CampaignRecommendManager", LTCampaignRecommendManager.class)
        };
    }

    public static Class[] createConstants() {
        return new Class[]{
                Locales.class,
                ImageTypes.class
        };
    }

    public static LuaEngineBuilder.SingleInstanceHolder[] createSingleInstanceHolders() {
        return new LuaEngineBuilder.SingleInstanceHolder[]{
                new LuaEngineBuilder.SingleInstanceHolder("Navigator", SINavigatorExtends.class),
                new LuaEngineBuilder.SingleInstanceHolder("GlobalEvent", SIGlobalEventExtends.class),
                new LuaEngineBuilder.SingleInstanceHolder("System", SISystemExtends.class),
                new LuaEngineBuilder.SingleInstanceHolder("Loading", SILoadingExtends.class),
                new LuaEngineBuilder.SingleInstanceHolder("LuaStatistics", SIStatistics.class)
        };
    }

    /**
     * The string arrays list method names passed with each view class.
     */
    public static Register.UDHolder[] registerUD() {
        return new Register.UDHolder[]{
                Register.newUDHolderWithLuaClass("Http", UDHttpExtends.class, false),
                Register.newUDHolder("EditTextView", UDEditTextExtends.class, false, new String[]{"setCursorVisible"}),
                Register.newUDHolder("Label", UDLabelExtends.class, false, new String[]{"setDeleteLine"})
        };
    }

    /**
     * Changes only the engine flag, not the stored key; with sendEvent the "debugButtonEvent" goes
     * to "lua" carrying {"open": openDebugInfo}.
     */
    public static void setOpenDebugInfo(boolean openDebugInfo, boolean sendEvent) {
        LuaEngine.setOpenDebugInfo(openDebugInfo);
        if (sendEvent) {
            GlobalEventManager.getInstance().sendEvent(new GlobalEventManager.Event("debugButtonEvent").dst("lua").msg(buildDebugParams(openDebugInfo)));
        }
    }
}
