package app.engine.config;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Where the Lua engine keeps its files: the root of the scripts, downloaded images, its cache and
 * the resources all pages share. Valid once every folder is named and exists (or can be made).
 */
public class LVConfig {
    final Context context;
    String rootDir;
    String imageDir;
    String cacheDir;
    String globalResourceDir;

    LVConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getRootDir() {
        return rootDir;
    }

    public String getImageDir() {
        return imageDir;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public String getGlobalResourceDir() {
        return globalResourceDir;
    }

    public boolean isValid() {
        return usable(rootDir) && usable(imageDir) && usable(cacheDir) && usable(globalResourceDir);
    }

    private static boolean usable(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File f = new File(dir);
        return f.isDirectory() || f.mkdirs();
    }

    @Override
    public String toString() {
        return "root=" + rootDir + ", image=" + imageDir + ", cache=" + cacheDir + ", global=" + globalResourceDir;
    }
}
