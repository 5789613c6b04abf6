package app.engine.config;

import android.content.Context;

/** Builds an LVConfig (the Lua engine's folders). */
public class LVConfigBuilder {
    private final LVConfig config;

    public LVConfigBuilder(Context context) {
        config = new LVConfig(context);
    }

    public LVConfigBuilder setRootDir(String rootDir) {
        config.rootDir = rootDir;
        return this;
    }

    public LVConfigBuilder setImageDir(String imageDir) {
        config.imageDir = imageDir;
        return this;
    }

    public LVConfigBuilder setCacheDir(String cacheDir) {
        config.cacheDir = cacheDir;
        return this;
    }

    public LVConfigBuilder setGlobalResourceDir(String globalResourceDir) {
        config.globalResourceDir = globalResourceDir;
        return this;
    }

    public LVConfig build() {
        return config;
    }
}
