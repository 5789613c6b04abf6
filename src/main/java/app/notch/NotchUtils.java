/*
 * Decides whether the screen has a notch and how tall it is, using a probe chosen by
 * Build.MANUFACTURER. Huawei and vivo are probed by reflection on vendor classes, OPPO by a system
 * feature, and MIUI by a system property. isNotchScreen normally probes only once and caches the
 * answer in static fields. getNotchHeight relies on that answer and takes Huawei's reported size
 * or else the status bar height, caching the result as well. LOCK wraps the first computation of
 * both values.
 */
package app.notch;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;

import com.galravan.mdlog.MDLog;
import com.talvetra.mncertification.MNFCService;

import app.device.DeviceInfo;

import java.lang.reflect.Method;

public class NotchUtils {

    public static final String TAG = "b";
    public static boolean hasNotch = false;
    /**
     * Becomes true only after a probe finishes. While it is false, isNotchScreen probes again.
     */
    public static boolean notchChecked = false;
    public static int notchHeight = 0;
    /**
     * Becomes true only on notch devices once a height has been computed.
     */
    public static boolean notchHeightCached = false;
    /**
     * -1 means the value has not been read yet. getStatusBarHeight fills it on its first call, and
     * later calls return it regardless of which context they pass.
     */
    public static int statusBarHeight = -1;
    public static final Object LOCK = new Object();

    public static int[] getNotchSize(Context context) {
        // The {0, 0} default is returned whenever the vendor class or method is missing, so
        // getNotchHeight reads index 1 as 0.
        int[] notchSize = new int[]{0, 0};
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class cls = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = cls.getMethod("getNotchSize");
            // For a static method, Method.invoke ignores the receiver argument.
            notchSize = (int[]) get.invoke(cls);
        } catch (ClassNotFoundException e) {
            MDLog.w(TAG, "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            MDLog.w(TAG, "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            MDLog.w(TAG, "getNotchSize Exception");
        } catch (Throwable throwable) {
        }
        return notchSize;
    }

    public static boolean hasHuaweiNotch(Context context) {
        boolean notchInScreen = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class cls = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = cls.getMethod("hasNotchInScreen");
            // A null result fails when unboxed. That failure, like any reflection failure, lands
            // in the catches and the method returns false.
            notchInScreen = (Boolean) get.invoke(cls);
        } catch (ClassNotFoundException e) {
            MDLog.w(TAG, "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            MDLog.w(TAG, "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            MDLog.w(TAG, "hasNotchInScreen Exception");
        } catch (Throwable throwable) {
        }
        return notchInScreen;
    }

    /**
     * MIUI reports a notch through the system property ro.miui.notch (1 = notch).
     */
    public static boolean isNotchScreenForMiUi() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class);
            // When the property is absent, the default 0 is returned, so the result is false.
            Object notch = get.invoke(null, "ro.miui.notch", 0);
            return notch instanceof Integer && (Integer) notch == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasOppoNotch() {
        Context context = MNFCService.getInstance().getContext();
        if (context == null) {
            return false;
        }
        // Without a context from the shared MNFCService instance, this reports no notch.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasVivoNotch() {
        try {
            Class<?> ftFeature = Class.forName("android.util.FtFeature");
            if (ftFeature == null) {
                return false;
            }
            Method method = ftFeature.getMethod("isFeatureSupport", new Class[]{int.class});
            if (method == null) {
                return false;
            }
            // queries feature flag 0x20 through vivo's FtFeature
            Object result = method.invoke(ftFeature, new Object[]{Integer.valueOf(0x20)});
            if (result == null) {
                return false;
            }
            return (Boolean) result;
        } catch (Exception e) {
            return false;
        }
    }

    public static int getNotchHeight() {
        Context context = MNFCService.getInstance().getContext();
        if (context == null) {
            return 0;
        }
        // On devices without a notch the height is set to 0 on every call and notchHeightCached is
        // never set.
        if (isNotchScreen()) {
            if (!notchHeightCached) {
                synchronized (LOCK) {
                    // Huawei uses the second element of the vendor size array. Every other maker
                    // takes the status bar height as the notch height.
                    if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                        notchHeight = getNotchSize(context)[1];
                    } else {
                        notchHeight = getStatusBarHeight(context);
                    }
                    notchHeightCached = true;
                }
            }
        } else {
            notchHeight = 0;
        }
        MDLog.i(TAG, "getNotchHeight height = " + notchHeight);
        return notchHeight;
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }
        // The framework dimen is looked up by name, and its pixel size becomes the cached value.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        if (statusBarHeight == 0) {
            // The fallback is 25dp; at density 3.0 that is 75px.
            statusBarHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0f, context.getResources().getDisplayMetrics()));
        }
        return statusBarHeight;
    }

    public static boolean isForceHideNotch() {
        // Settings.Global was added in API 17 (JELLY_BEAN_MR1), so older releases return false
        // before accessing it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        Context context = MNFCService.getInstance().getContext();
        if (context == null) {
            return false;
        }
        // Only the value 1 counts. A missing setting defaults to 0, which gives false.
        if (Settings.Global.getInt(context.getContentResolver(), "force_black", 0) == 1) {
            return true;
        }
        return false;
    }

    public static boolean isNotchScreen() {
        if (!notchChecked) {
            synchronized (LOCK) {
                String manufacturer = Build.MANUFACTURER;
                // The manufacturer checks run before the MIUI check, so a device reporting vivo,
                // Huawei or OPPO never reaches the MIUI property probe.
                if ("vivo".equalsIgnoreCase(manufacturer)) {
                    hasNotch = hasVivoNotch();
                } else if ("huawei".equalsIgnoreCase(manufacturer)) {
                    Context context = MNFCService.getInstance().getContext();
                    if (context == null) {
                        // This return skips setting notchChecked, so the next call probes again
                        // once a context is available.
                        return false;
                    }
                    hasNotch = hasHuaweiNotch(context);
                } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                    hasNotch = hasOppoNotch();
                } else if (DeviceInfo.isMIUI()) {
                    hasNotch = isNotchScreenForMiUi();
                } else {
                    hasNotch = false;
                }
            }
            notchChecked = true;
        }
        // Logged on every call, including calls answered from the cached result.
        MDLog.i(TAG, "isNotchScreen = " + hasNotch);
        return hasNotch;
    }
}
