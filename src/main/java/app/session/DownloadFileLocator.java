package app.session;

import android.content.Context;

import com.talvetra.moremo.util.SecurityUtils;

import java.io.File;

/**
 * Where downloaded and generated files live: one folder per kind under the app's external files
 * folder (the internal one when no external storage is mounted). Every getter creates its folder.
 * A file for a url is named by the url's MD5, so the same url always maps to the same file.
 */
public class DownloadFileLocator {

    /**
     * The folder for generated images that are shared out (its callers name it so); the same as
     * getDir().
     */
    public static File getContext() {
        return getDir();
    }

    private static File root() {
        Context context = AppSession.getContext();
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String nameOf(String key) {
        return SecurityUtils.getMD5(key);
    }

    /** Folder for images the app writes (compressed pictures, shared cards). */
    public static File getDir() {
        return dir(root(), "image");
    }

    public static File getDownloadDir() {
        return dir(root(), "download");
    }

    public static File getDownloadFile(String url) {
        return new File(getDownloadDir(), nameOf(url));
    }

    public static File getFile(String url) {
        return getDownloadFile(url);
    }

    public static File getAudioDir() {
        return dir(root(), "audio");
    }

    /** The audio file for a message url or a new message id. */
    public static File locate(String key) {
        return new File(getAudioDir(), nameOf(key));
    }

    /** The cached copy of a recorded or downloaded audio file. */
    public static File cachedAudioFile(String path) {
        return locate(path);
    }

    /** A new file for a recording named by the given id. */
    public static File newAudioFile(String id) {
        return locate(id);
    }

    public static File getEmotionDir() {
        return dir(root(), "emotion");
    }

    public static File getGiftEffectDir() {
        return dir(root(), "gift_effect");
    }

    public static File getLuaRootDir() {
        return dir(root(), "lua");
    }

    public static File getLuaDirectory() {
        return dir(getLuaRootDir(), "script");
    }

    public static File getLuaImageDir() {
        return dir(getLuaRootDir(), "image");
    }

    public static File getLuaCacheDir() {
        return dir(getLuaRootDir(), "cache");
    }

    public static File createMkFileDir() {
        return dir(root(), "mk");
    }
}
