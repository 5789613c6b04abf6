/*
 * Converts the string-to-string extra maps of messages and sessions to and from JSON with Gson. It
 * also lists rotating ".xlog" log files in a directory and trims them. decode is the lenient
 * reader for what encode writes: empty or malformed input becomes an empty map instead of an
 * error, while fromJson lets parse errors propagate. getLogFiles returns the matching files oldest
 * first and deletes the oldest ones beyond a retention count.
 */
package com.galravan.photon.im.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ExtraCodec {
    private static MessageDigest md5Digest;

    static {
        // If the MD5 digest cannot be obtained, the RuntimeException makes this class fail to
        // load, and then none of its methods can be used.
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String toJson(Map<String, String> extra) {
        if (extra == null) {
            return null;
        }
        return new Gson().toJson(extra);
    }

    /** The stored form of a message's or session's extra map: JSON; null or empty gives "{}". */
    public static String encode(Map<String, String> extra) {
        return extra == null ? "{}" : toJson(extra);
    }

    /** Reads back what encode wrote; an empty or unreadable string gives an empty map. */
    public static Map<String, String> decode(String json) {
        Map<String, String> map = null;
        try {
            // Gson's parse errors are RuntimeExceptions, so malformed JSON is logged under
            // "PIM_DB" here. A JSON literal null also yields null. Both cases end below as an
            // empty map.
            map = TextUtils.isEmpty(json) ? null : fromJson(json);
        } catch (RuntimeException e) {
            Logger.logException("PIM_DB", e);
        }
        return map == null ? new HashMap<String, String>() : map;
    }

    public static List<File> getLogFiles(String dir, String suffix, int retention) {
        return collectLogFiles(dir, suffix, retention);
    }

    public static Map<String, String> fromJson(String json) {
        if (json == null) {
            return null;
        }
        // Throws on malformed JSON instead of returning null. Only a null argument gives null.
        return (Map) new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    private static List<File> collectLogFiles(String dir, String suffixPrefix, int retention) {
        // listFiles returns null when the path is missing or is not a directory. That case and an
        // empty directory both log and return null, and so does a directory with no matching
        // files.
        File[] allfiles = new File(dir).listFiles();
        if (allfiles == null || allfiles.length == 0) {
            Logger.logInfo("PIM_INFO", "没有文件，直接返回", new Object[0]);
            return null;
        }
        final String suffix = suffixPrefix + "_";
        List<File> files = new ArrayList<>();
        for (File file : allfiles) {
            if (file.isFile()) {
                if (file.getName().endsWith(".xlog") && file.getName().startsWith(suffix)) {
                    files.add(file);
                }
            }
        }
        if (files.isEmpty()) {
            return null;
        }
        final int dateStartIdx = suffix.length();
        final int dateEndIdx = dateStartIdx + 8;
        // Sorts in ascending order, first by the eight digits right after the prefix and then by
        // the number between the next character and ".xlog". With prefix "im",
        // "im_11112222_3.xlog" has its date at indexes 3..10 and its index starting at 12, which
        // gives 3. "im_11112222.xlog" has ".xlog" at 11, so its index counts as 0 and it sorts
        // before the numbered files of the same date. A name that fails to parse compares as
        // equal.
        Collections.sort(files, new Comparator<File>() {
            private final int order = 1;
            private final int indexStartIdx = dateEndIdx + 1;

            public final int compare(java.io.File f1, java.io.File f2) {
                long x;
                long y;
                String n0 = f1.getName();
                String n1 = f2.getName();
                try {
                    x = Long.parseLong(n0.substring(dateStartIdx, dateEndIdx));
                    y = Long.parseLong(n1.substring(dateStartIdx, dateEndIdx));
                } catch (Throwable th) {
                    return 0;
                }
                int returnVal;
                if ((order > 0 ? x - y : y - x) != 0) {
                    return (order > 0 ? (int) (x - y) : (int) (y - x));
                }
                try {
                    int i0 = n0.indexOf(".xlog"), i1 = n1.indexOf(".xlog");
                    int x2 = indexStartIdx < i0 ? Integer.parseInt(n0.substring(indexStartIdx, i0)) : 0;
                    int y2 = indexStartIdx < i1 ? Integer.parseInt(n1.substring(indexStartIdx, i1)) : 0;
                    returnVal = order > 0 ? x2 - y2 : y2 - x2;
                } catch (Exception e) {
                    return 0;
                }
                return returnVal;
            }
        });
        // Deletes from the front of the list, which holds the oldest files, until only retention
        // files remain. With 7 matches and retention 5, the first 2 are deleted and dropped. A
        // retention of zero or less keeps everything. A failed delete is ignored, and that file
        // still leaves the returned list.
        if (retention > 0 && files.size() > retention) {
            Iterator<File> iterator = files.iterator();
            for (int i = files.size() - retention; i > 0; i--) {
                File next = iterator.next();
                try {
                    next.delete();
                } catch (Exception e) {
                }
                iterator.remove();
            }
        }
        return files;
    }
}
