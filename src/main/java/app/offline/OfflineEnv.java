/*
 * Static holder for the application context, the debug flag and the current Config. init must run
 * before getContext is used. initWhenValid polls a ConfigProvider on the main thread until it
 * yields a config with a non-empty value or the retries run out.
 */
package app.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OfflineEnv {
    public static Context context;
    public static boolean debugMode;
    public static Config configs;

    public static boolean hasValidConfigs()
    {
        return configs != null && configs.hasValue();
    }

    public interface ConfigProvider {
        Config newConfigs();
    }

    public static final class ConfigLoader implements Runnable
    {

        public Handler handler;
        public ConfigProvider provider;
        public int retryCount = 0;
        public int maxRetries;

        public ConfigLoader(Handler handler, ConfigProvider provider, int maxRetries) {
            this.handler = handler;
            this.provider = provider;
            this.maxRetries = maxRetries;
        }

        @Override
        public void run() {
            Config config = provider.newConfigs();
            if (config != null && config.hasValue()) {
                // Success replaces the shared configs and stops the retries.
                configs = config;
                return;
            }
            retryCount++;
            // With maxRetries 3 the provider is called at most three times, 100 ms apart; a
            // maxRetries of 0 or 1 allows one call.
            if (retryCount >= maxRetries) {
                return;
            }
            handler.postDelayed(this, 100);
        }
    }

    public static Context getContext()
    {
        return context;
    }

    public static void init(Context context, boolean debugMode)
    {
        // Stores the application context so no shorter-lived context is held by this static field.
        OfflineEnv.context = context.getApplicationContext();
        OfflineEnv.debugMode = debugMode;
    }

    public static void initWhenValid(ConfigProvider provider, int maxRetries)
    {
        if (provider == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ConfigLoader(handler, provider, maxRetries));
    }

    public static void setConfigs(String value)
    {
        configs = new Config();
        configs.value = value;
    }
}
