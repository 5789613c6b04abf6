package app.session;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where the app keeps the files it downloads or records: one folder per kind under the app's
 * external files folder (its internal files folder when there is no external storage). A file for
 * a url or an id is named by the MD5 of that key, keeping the key's extension, so the same url
 * always maps to the same file.
 */
public final class DownloadFileLocator {

    private static final String DIR_DOWNLOAD = "download";
    private static final String DIR_AUDIO = "audio";
    private static final String DIR_EMOTION = "emotion";
    private static final String DIR_GIFT_EFFECT = "gift_effect";
    private static final String DIR_LUA = "lua";
    private static final String DIR_MK = "mk";

    private DownloadFileLocator() {
    }

    private static File root() {
        Context context = AppSession.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return base;
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The general download folder (saved images, compressed uploads). */
    public static File getDir() {
        return dir(root(), DIR_DOWNLOAD);
    }

    public static File getDownloadDir() {
        return getDir();
    }

    /** The file a downloaded or recorded audio for {@code key} (a url or a new id) is kept in. */
    public static File locate(String key) {
        return new File(dir(root(), DIR_AUDIO), fileName(key));
    }

    public static File getFile(String url) {
        return locate(url);
    }

    public static File getDownloadFile(String url) {
        return locate(url);
    }

    public static File cachedAudioFile(String url) {
        return locate(url);
    }

    public static File newAudioFile(String id) {
        return locate(id);
    }

    public static File getEmotionDir() {
        return dir(root(), DIR_EMOTION);
    }

    public static File getGiftEffectDir() {
        return dir(root(), DIR_GIFT_EFFECT);
    }

    public static File getLuaRootDir() {
        return dir(root(), DIR_LUA);
    }

    public static File getLuaDirectory() {
        return getLuaRootDir();
    }

    public static File getLuaImageDir() {
        return dir(getLuaRootDir(), "image");
    }

    public static File getLuaCacheDir() {
        return dir(getLuaRootDir(), "cache");
    }

    public static File createMkFileDir() {
        return dir(root(), DIR_MK);
    }

    private static String fileName(String key) {
        if (key == null) {
            key = "";
        }
        String path = key;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String ext = "";
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && dot < path.length() - 1) {
            ext = path.substring(dot);
        }
        return md5(key) + ext;
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(s.hashCode());
        }
    }
}
