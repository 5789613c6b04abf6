/*
 * Collects SDK settings through chained setters and applies them in one pass in buildConfigs. That
 * pass prepares storage, replaces each null collaborator with a default instance, and registers
 * each one with its global holder. It starts the log service last. buildConfigs writes the
 * defaults back into this same instance, so afterwards the intercept, enhance, safety, fep, HTTP
 * and image fields are non-null. The log uploader reads httpRequester from this instance each time
 * it sends, so it depends on buildConfigs having filled that field first.
 */
package app.sdk.init;

import android.app.Application;

import androidx.annotation.NonNull;

import app.sdk.mk.core.defaults.DefaultEnhanceConfig;
import app.sdk.mk.core.defaults.DefaultFepConfig;
import app.sdk.mk.core.defaults.DefaultInterceptConfig;
import app.sdk.mk.core.feature.toggle.FeatureToggle;
import app.sdk.mk.core.http.DefaultHttpRequester;
import app.sdk.mk.core.http.HttpRequestManager;
import app.sdk.mk.core.http.HttpRequester;
import app.sdk.mk.core.image.loader.DefaultImageLoader;
import app.sdk.mk.core.image.loader.ImageLoadManager;
import app.sdk.mk.core.image.loader.ImageLoader;
import app.security.bridge.DefaultSafetyConfig;
import app.security.bridge.SafetyConfig;
import app.event2.EventBus;
import app.fep.model.FepConfig;
import com.galravan.mdlog.MDLog;
import com.talvetra.framework.storage.kv.KV;
import com.talvetra.mmutil.FileUtil;

import platform.common.logging.client.BusinessProvider;
import platform.common.logging.client.LogService;
import platform.common.logging.client.LogServiceConfig;
import platform.common.logging.client.PostRequester;
import platform.common.storage.kv.callback.KvEventLogger;
import app.util6.AppContext;

import java.io.File;
import java.util.Map;

import mk.support.AppConfig;
import mk.support.MkConfig;
import mk.support.MkFeatures;
import mk.support.MkLog;
import mk.support.MkUserAgent;

public class SdkConfig {

    /**
     * Feeds three switches: the log service's debuggable flag, MkLog debug output, and MDLog debug
     * mode at level 0 (the MDLog switch applies only when isMomo is false).
     */
    public boolean debugLogs = false;
    /**
     * When true, initStorage skips all of its work. The flag is also handed to AppConfig.
     */
    public boolean isMomo;

    /**
     * The four path fields are passed to StoragePaths unchanged, nulls included. Only mkStorageDir
     * starts non-null.
     */
    public String mkSdCardPath = null;
    public String mkHomeDir = null;
    public String appCameraDir = null;
    public String mkStorageDir = "";

    public MkUserAgent mkUa;
    public MkFeatures interceptConfig;
    public MkConfig enhanceConfig;
    public SafetyConfig safetyConfig;
    public FepConfig fepConfig;

    /**
     * Unlike the other collaborators, this one gets no default and is registered even when null.
     */
    public EventBus globalEventAdapter;
    public HttpRequester httpRequester;
    public ImageLoader imageLoader;

    /**
     * Builds the log service configuration. File posts are always declined by returning false.
     * Data posts go through the configured HttpRequester. Offline logging is enabled, and logs are
     * uploaded every 3600 seconds, which is one hour. The business name is a fixed string.
     */
    public static void initLogger(final Application application, final SdkConfig config) {
        LogService.init(application, new LogServiceConfig.Builder()
                .debuggable(config.debugLogs)
                .postRequester(new PostRequester() {
                    @Override
                    public boolean requestPostFile(String url, Map<String, String> params, File file) {
                        return false;
                    }

                    @Override
                    public String requestPostData(String url, Map<String, String> params, byte[] data) {
                        try {
                            // The requester is looked up on every post, so the callback uses
                            // whatever the field holds at send time. Any exception is printed and
                            // the post yields null.
                            return getHttpRequester(config).httpPostByteData(url, params, data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                })
                .offlineConfig(
                        new LogServiceConfig.OfflineConfig(true) {

                            @Override
                            public boolean globalEnable() {
                                return true;
                            }

                            @Override
                            public String getLogDirPath() {
                                // StoragePaths.getMULogDir() is called twice. When it returns
                                // null, the parent class's default directory is used instead.
                                if (StoragePaths.getMULogDir() != null) {
                                    return StoragePaths.getMULogDir().getAbsolutePath();
                                }
                                return super.getLogDirPath();
                            }

                            @Override
                            public int uploadIntervalInSeconds() {
                                return 3600;
                            }

                        })
                .businesses(new BusinessProvider() {
                    @Override
                    public String getBusiness() {
                        return "momo-web";
                    }
                })
                .build()
        );
    }

    /**
     * Does nothing when isMomo is true. Otherwise it sets up AppContext only if no context exists
     * yet, so calling it repeatedly does not re-initialize it.
     */
    public static void initStorage(Application application,  SdkConfig config) {
        if (!config.isMomo) {
            if (AppContext.getContext() == null) {
                AppContext.init(application);
            }

            // Fall back to internal storage when external storage is unavailable.
            try {
                // The call is a probe whose result is ignored. Any exception switches FileUtil to
                // inner storage, and that switch happens before KV is initialized.
                FileUtil.getSafeExternalStorage();
            } catch (Exception e) {
                FileUtil.setStorageMode(FileUtil.StorageMode.INNER);
            }

            // The empty logger discards every KV event, including those carrying a Throwable.
            KV.init(application, new KvEventLogger() {
                @Override
                public void logEvent(String event, String detail, Throwable throwable) {
                }
            });

            if (config.debugLogs) {
                MDLog.setDebugMode();
                MDLog.setLevel(0);
            }
        }
    }

    /**
     * Storage setup runs first, and AppConfig.init runs before any AppConfig setter. Each missing
     * collaborator is given a default just before it is registered.
     */
    public static void buildConfigs(Application application,  SdkConfig config) {
        initStorage(application, config);

        AppConfig.init(application);
        AppConfig.setIsMomo(config.isMomo);
        AppConfig.initMkUa(config.mkUa);

        if (config.interceptConfig == null) {
            config.interceptConfig = new DefaultInterceptConfig();
        }
        AppConfig.initInterceptConfig(config.interceptConfig);

        if (config.enhanceConfig == null) {
            config.enhanceConfig = new DefaultEnhanceConfig();
        }
        // The safety default is created here, but it is registered only after the enhance and fep
        // configs.
        if (config.safetyConfig == null) {
            config.safetyConfig = new DefaultSafetyConfig();
        }
        AppConfig.initEnhanceConfig(config.enhanceConfig);
        if (config.fepConfig == null) {
            config.fepConfig = new DefaultFepConfig();
        }
        AppConfig.initFepConfig(config.fepConfig);
        AppConfig.initSafetyConfig(config.safetyConfig);
        AppConfig.setGlobalEventAdapter(config.globalEventAdapter);

        // StoragePaths is set before initLogger runs. The logger reads getMULogDir() only when it
        // asks for its log directory.
        MkLog.writeDebugLogs(config.debugLogs);

        StoragePaths.setSdCardPath(config.mkSdCardPath);
        StoragePaths.setHomeDir(config.mkHomeDir);
        StoragePaths.setCameraDir(config.appCameraDir);
        StoragePaths.setStorageDir(config.mkStorageDir);

        // The requester must be set before initLogger at the end of this method, because the
        // upload callback reads this field.
        if (config.httpRequester == null) {
            config.httpRequester = new DefaultHttpRequester();
        }
        HttpRequestManager.getInstance().initRequester(config.httpRequester);
        // Feature toggling is turned off on every call, whatever the configuration holds.
        FeatureToggle.getInstance().setEnabled(false);

        ImageLoadManager imageLoadManager = ImageLoadManager.getInstance();

        if (config.imageLoader == null) {
            config.imageLoader = new DefaultImageLoader();
        }
        imageLoadManager.initLoader(config.imageLoader);

        // Runs last, so the log service starts only after the requester and image loader have been
        // registered.
        initLogger(application, config);
    }

    /**
     * Returns the field as it stands, which is null if buildConfigs has not run and no requester
     * was set.
     */
    public static HttpRequester getHttpRequester(SdkConfig config) {
        return config.httpRequester;
    }

    /**
     * Each setter stores its value without checks and returns this, so calls can be chained before
     * buildConfigs.
     */
    public SdkConfig isMomo(boolean isMomo) {
        this.isMomo = isMomo;
        return this;
    }

    public SdkConfig setAppCameraDir(String appCameraDir) {
        this.appCameraDir = appCameraDir;
        return this;
    }

    public SdkConfig setEnhanceConfig(MkConfig mkConfig) {
        this.enhanceConfig = mkConfig;
        return this;
    }

    public SdkConfig setFepConfig(FepConfig fepConfig) {
        this.fepConfig = fepConfig;
        return this;
    }

    public SdkConfig setGlobalEventAdatper(EventBus eventAdapter) {
        this.globalEventAdapter = eventAdapter;
        return this;
    }

    public SdkConfig setHttpRequester(HttpRequester httpRequester) {
        this.httpRequester = httpRequester;
        return this;
    }

    public SdkConfig setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public SdkConfig setInterceptConfig(@NonNull MkFeatures interceptConfig) {
        this.interceptConfig = interceptConfig;
        return this;
    }

    public SdkConfig setMKHomeDir(String mkHomeDir) {
        this.mkHomeDir = mkHomeDir;
        return this;
    }

    public SdkConfig setMKSdCardPath(String mkSdCardPath) {
        this.mkSdCardPath = mkSdCardPath;
        return this;
    }

    public SdkConfig setMKStorageDir(String mkStorageDir) {
        this.mkStorageDir = mkStorageDir;
        return this;
    }

    public SdkConfig setMKUA(MkUserAgent mkUa) {
        this.mkUa = mkUa;
        return this;
    }

    /**
     * As with the intercept config, a null stored here is replaced with a default safety config in
     * buildConfigs.
     */
    public SdkConfig setSafetyConfig(@NonNull SafetyConfig safetyConfig) {
        this.safetyConfig = safetyConfig;
        return this;
    }

    /**
     * Must be called before buildConfigs to take effect, because every debug switch reads this
     * value there.
     */
    public SdkConfig writeDebugLogs(boolean debugLogs) {
        this.debugLogs = debugLogs;
        return this;
    }

}
