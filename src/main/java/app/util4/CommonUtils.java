/*
 * Provides static helpers for device and app facts: model, package name, SDK level, a device
 * identifier and version name. It also converts between arrays, lists, JSON arrays and bracketed
 * comma-separated strings, formats timestamps, and closes streams, cursors and databases while
 * tolerating null. getDeviceId stores what it finds in the shared static deviceId field, so once
 * that value is non-empty, later calls return it without another lookup.
 */
package app.util4;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.dorviria.xscan.app.MAppContext;
import com.dorviria.xscan.utils.keepflag.KeepPublicInterface;

import java.io.Closeable;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class CommonUtils implements KeepPublicInterface {

    /**
     * Empty means no identifier has been found yet; getDeviceId fills it and never leaves it null.
     */
    public static String deviceId = "";

    public static String getPhoneModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getPackageName(Context context) {
        if (context != null) {
            return context.getPackageName();
        }
        // A null context gives this fixed text instead of throwing.
        return "noPackageName";
    }

    public static int getSdkVersion() {
        return MAppContext.getSdkVersion();
    }

    /**
     * Below Android 10 (Q), this first tries the telephony device ID when READ_PHONE_STATE is
     * granted. If that yields nothing, it falls back to Settings.Secure.ANDROID_ID, and it returns
     * "" if both fail.
     */
    public static String getDeviceId() {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Any Throwable from the telephony lookup is swallowed, so the ANDROID_ID fallback
            // below still runs.
            try {
                if (TextUtils.isEmpty(deviceId)) {
                    TelephonyManager tm = (TelephonyManager) MAppContext.getContext()
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        if (ContextCompat.checkSelfPermission(MAppContext.getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            // Leaving the value empty without permission makes the ANDROID_ID
                            // branch below take over.
                            deviceId = "";
                        } else {
                            deviceId = tm.getDeviceId();
                        }
                    }
                }
            } catch (Throwable tr) {
            }
        }
        if (TextUtils.isEmpty(deviceId)) {
            try {
                String androidId = Settings.Secure.getString(MAppContext.getContext().getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                deviceId = androidId;
            } catch (Exception e) {
            }
        }
        // Either lookup can return null, which is normalized to "" so callers always get a string.
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }

    public static String byte2Base64(byte[] bytes) {
        // Null or empty input gives ""; Base64.DEFAULT output wraps lines and ends with a newline.
        if (bytes != null && bytes.length > 0) {
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        return "";
    }

    /** 数组<===>字符串 */

    public static String toString(float[] values) {
        return Arrays.toString(values);
    }

    public static String toString(int[] values) {
        return Arrays.toString(values);
    }

    public static int[] toArray(List<Integer> values) {
        // Null or empty input gives a new empty array; a null element would throw
        // NullPointerException when unboxed below.
        if (values == null || values.isEmpty()) {
            return new int[] {};
        }
        int[] temp = new int[values.size()];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = values.get(i);
        }
        return temp;
    }

    public static JSONArray asArray(float[] values) {
        JSONArray ja = new JSONArray();
        if (values != null && values.length > 0) {
            for (float value : values) {
                try {
                    // JSONArray rejects NaN and infinite values with JSONException, so such
                    // entries are skipped and the rest are kept.
                    ja.put(value);
                } catch (JSONException ignored) {
                }
            }
        }
        return ja;
    }

    public static List<Integer> asList(int[] values) {
        // Null or empty input gives a new empty, mutable list.
        if (values != null && values.length > 0) {
            List<Integer> list = new ArrayList<>(values.length);
            for (int v : values) {
                list.add(v);
            }
            return list;
        }
        return new ArrayList<>();
    }

    public static List<Float> asList(float[] values) {
        // Null or empty input gives a new empty, mutable list.
        if (values != null && values.length > 0) {
            List<Float> list = new ArrayList<>(values.length);
            for (float v : values) {
                list.add(v);
            }
            return list;
        }
        return new ArrayList<>();
    }

    public static int[] toIArray(String values) {
        // Null, empty or the word "null" in any case gives null rather than an empty array.
        if (TextUtils.isEmpty(values) || "null".equalsIgnoreCase(values)) {
            return null;
        }
        // Every bracket is removed, not only the outer pair, so "[]" becomes empty and returns
        // null on the next check.
        String pure = values.replace("[", "").replace("]", "");
        if (TextUtils.isEmpty(pure)) {
            return null;
        }
        String[] valueList = pure.split(",");
        // String.split drops trailing empty pieces, so "[,]" becomes "," and splits into zero
        // pieces, returning null here.
        if (valueList.length <= 0) {
            return null;
        }
        int[] ret = new int[valueList.length];
        for (int i = 0; i < ret.length; i++) {
            // Empty pieces stay 0: "[1,,3]" gives {1, 0, 3}. A whitespace-only or non-numeric
            // piece throws NumberFormatException after trim.
            if (!TextUtils.isEmpty(valueList[i])) {
                ret[i] = Integer.valueOf(valueList[i].trim());
            }
        }
        return ret;
    }

    public static float[] toFArray(String values) {
        if (TextUtils.isEmpty(values) || "null".equalsIgnoreCase(values)) {
            return null;
        }
        String pure = values.replace("[", "").replace("]", "");
        if (TextUtils.isEmpty(pure)) {
            return null;
        }
        // "[0.1, 1.5]" gives {0.1f, 1.5f}; empty pieces stay 0.0f, and a piece that is not a
        // number throws NumberFormatException.
        String[] valueList = pure.split(",");      //[0.1, 1.5, 1.5]
        if (valueList.length <= 0) {
            return null;
        }
        float[] ret = new float[valueList.length];
        for (int i = 0; i < ret.length; i++) {
            if (!TextUtils.isEmpty(valueList[i])) {
                ret[i] = Float.valueOf(valueList[i].trim());
            }
        }
        return ret;
    }

    /** 日期 */

    public static String getAppVersionName(Context mContext) {
        String versionName = "";
        PackageManager packageManager = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = versionName + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String formatDate(long dateTime) {
        String formatString = "yyyy:MM:dd HH:mm:ss";
        // The pattern uses colons in the date part, so 5 March 2024 at 14:07:09 renders as
        // "2024:03:05 14:07:09" in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString, Locale.CHINA);
        return simpleDateFormat.format(dateTime);
    }

    /** 资源清理 */

    public static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                // An IOException from close is ignored, so callers can use this in cleanup paths
                // without a try block.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeCursor(Cursor c) {
        // Checks isClosed so a cursor that is already closed is left alone.
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }

    public static void closeDb(SQLiteDatabase db) {
        // Only closes a database that is still open.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
