/*
 * Builds image URLs from short identifiers, loads them into ImageViews through ImageLoader2, and
 * clears Glide's caches. An identifier that is not already an http URL becomes host/section/first
 * two characters/next two characters/identifier plus a suffix taken from LEVEL. Avatars and other
 * attachments differ only in the section. Every load method catches and logs its exceptions, so a
 * malformed identifier only skips the load.
 */
package com.pelrotia.moremo.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.util3.StringUtils;
import app.device.task.TaskManager;
import app.session.AppSession;
import image.glide.ImageLoader2;

import java.text.MessageFormat;
import java.util.regex.Pattern;

public class ImageLoaderHelper {

    /**
     * Placeholders are host, section, two directory parts, identifier and suffix, concatenated
     * with no separator before the suffix.
     */
    private static final String URL_ATTACCHEMENT_FORMAT_OF_IMAGE = "{0}/{1}/{2}/{3}/{4}{5}";
    private static final String PATH_AVATAR = "useravatar";
    private static final String PATH_ATTACCHEMENT = "userimg";
    private static final String HOST_ATTACHMENT = "http://images.example";

    public enum LEVEL {
        /**
         * Each level maps to a file suffix; L and O share the "_L" size and differ only in webp
         * versus jpg.
         */
        S(String.format("_S250.%s", "webp")),
        M(String.format("_M600.%s", "webp")),
        B(String.format("_B1280.%s", "webp")),
        L(String.format("_L.%s", "webp")),
        O(String.format("_L.%s", "jpg"));

        public String route;

        LEVEL(String route) {
            this.route = route;
        }
    }

    /**
     * 加载头像
     */
    public static void loadAvatar(String imgUrl, ImageView target, LEVEL level) {
        try {
            // true selects the avatar section.
            ImageLoader2.load(target, generateRealUrlByString(true, imgUrl, level));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAvatar(String imgUrl, ImageView target) {
        try {
            loadAvatar(imgUrl, target, LEVEL.S);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAvatarWithCorner(int corner, String imgUrl, ImageView target, LEVEL level) {
        try {
            // Same URL as loadAvatar, loaded with rounded corners and center crop.
            ImageLoader2.loadRadiusCenterCrop(corner, target, generateRealUrlByString(true, imgUrl, level));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAvatarWithCorner(int corner, String imgUrl, ImageView target) {
        try {
            loadAvatarWithCorner(corner, imgUrl, target, LEVEL.S);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(String imgUrl, ImageView target) {
        try {
            // The URL is passed as given, with no expansion.
            ImageLoader2.load(target, imgUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithGuid(String imgUrl, ImageView target, LEVEL level) {
        // A null level falls back to S here.
        if (level == null) {
            level = LEVEL.S;
        }
        try {
            ImageLoader2.load(target, generateRealUrlByString(false, imgUrl, level));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void loadImageWithGuid(String imgUrl, ImageView target) {
        loadImageWithGuid(imgUrl, target, LEVEL.S);
    }

    public static String generateRealUrlByString(boolean isPortrait, String guid) throws Exception {
        // This overload defaults to LEVEL.B.
        return generateRealUrlByString(isPortrait, guid, LEVEL.B);
    }

    /**
     * 生成原图（jpg）地址
     */
    public static String generateRealManUrlByString(boolean isAvatar, String realManPart) throws Exception {
        if (StringUtils.isEmpty(realManPart)) {
            // Null or empty input is returned unchanged.
            return realManPart;
        }

        if (realManPart.startsWith("http")) {
            return realManPart;
        }

        // Two two-character directory segments are cut from the front, so anything shorter than 4
        // characters throws.
        if (realManPart.length() < 4) {
            throw new Exception(" error image url " + realManPart);
        }
        String host = HOST_ATTACHMENT;
        String path = isAvatar ? ImageLoaderHelper.PATH_AVATAR : ImageLoaderHelper.PATH_ATTACCHEMENT;
        String dir1 = realManPart.substring(0, 2);
        String dir2 = realManPart.substring(2, 4);
        // Always the jpg suffix, the same text as LEVEL.O.
        String extension = "_L.jpg";
        return MessageFormat.format(URL_ATTACCHEMENT_FORMAT_OF_IMAGE, host, path, dir1, dir2, realManPart,
                extension);
    }

    public static String generateRealUrlByString(boolean isPortrait, String guid, LEVEL level) throws Exception {
        if (StringUtils.isEmpty(guid)) {
            return guid;
        }

        // Anything starting with "http", https included, is already a full URL and is returned as
        // is.
        if (guid.startsWith("http")) {
            return guid;
        }

        if (guid.length() < 4) {
            throw new Exception(" error image url " + guid);
        }
        String host = HOST_ATTACHMENT;
        String path = isPortrait ? ImageLoaderHelper.PATH_AVATAR : ImageLoaderHelper.PATH_ATTACCHEMENT;
        String dir1 = guid.substring(0, 2);
        String dir2 = guid.substring(2, 4);
        String extension = level.route;
        // Example: avatar identifier "ab12cd34" at level S becomes
        // host/useravatar/ab/12/ab12cd34_S250.webp.
        return MessageFormat.format(URL_ATTACCHEMENT_FORMAT_OF_IMAGE, host, path, dir1, dir2, guid,
                extension);
    }

    public static boolean isShortUrl(String shortUrl) {
        if (StringUtils.isEmpty(shortUrl)) {
            return false;
        }
        // The whole string must be five dash-separated groups of digits and uppercase letters, the
        // first at least four long. "ABCD-1-2-3-4" matches; any lowercase letter fails.
        Pattern pattern = Pattern.compile("[0-9A-Z]{4,}-[0-9A-Z]{1,}-[0-9A-Z]{1,}-[0-9A-Z]{1,}-[0-9A-Z]{1,}");
        return pattern.matcher(shortUrl).matches();
    }

    public static void clearCache() {
        // Glide's clearDiskCache must run off the main thread, and clearMemory on it: the disk
        // cache is cleared on the background task, the memory cache once it has finished.
        TaskManager.executeInnerTask(1, new TaskManager.Task() {
            @Override
            public Object doInBackground(Object[] args) throws Exception {
                Glide.get(AppSession.getContext()).clearDiskCache();
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                Glide.get(AppSession.getContext()).clearMemory();
            }
        });
    }

}
