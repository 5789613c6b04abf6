package app.engine.config;

import android.content.Context;

/** Builds an LVConfig (the Lua engine's folders). */
public class CosPlayerBuilder {
    private final LVConfig config;

    public CosPlayerBuilder(Context context) {
        config = new LVConfig(context);
    }

    public CosPlayerBuilder setRootDir(String rootDir) {
        config.rootDir = rootDir;
        return this;
    }

    public CosPlayerBuilder setImageDir(String imageDir) {
        config.imageDir = imageDir;
        return this;
    }

    public CosPlayerBuilder setCacheDir(String cacheDir) {
        config.cacheDir = cacheDir;
        return this;
    }

    public CosPlayerBuilder setGlobalResourceDir(String globalResourceDir) {
        config.globalResourceDir = globalResourceDir;
        return this;
    }

    public LVConfig build() {
        return config;
    }
}
