package app.engine.config;

import android.content.Context;

/** Builds a CosPlayer (the Lua engine's folders). */
public class CosPlayerBuilder {
    private final CosPlayer config;

    public CosPlayerBuilder(Context context) {
        config = new CosPlayer(context);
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

    public CosPlayer build() {
        return config;
    }
}
