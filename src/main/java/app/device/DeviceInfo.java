package app.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Window;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

import app.session.AppSession;

/**
 * What the app tells its servers about the device: a stable install id, model, system version and
 * the network identifiers the system still hands out.
 */
public final class DeviceInfo {
    private static final String PREFS = "device_info";
    private static final String KEY_UNIQUE_ID = "unique_id";
    private static String uniqueId;

    private DeviceInfo() {
    }

    /**
     * A random id made on first use and kept in the app's preferences, so it stays the same for
     * this install.
     */
    public static synchronized String getUniqueId() {
        if (uniqueId == null) {
            SharedPreferences prefs = AppSession.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            uniqueId = prefs.getString(KEY_UNIQUE_ID, null);
            if (uniqueId == null) {
                uniqueId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_UNIQUE_ID, uniqueId).apply();
            }
        }
        return uniqueId;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** The SIM operator's MCC+MNC, or "" when there is no SIM. */
    public static String getSimOperatorNumber() {
        TelephonyManager tm = (TelephonyManager) AppSession.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String id = Settings.Secure.getString(AppSession.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Empty when the system refuses it, as it does to apps since Android 10.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) AppSession.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The wlan0 hardware address, or empty when the system hides it.
     */
    public static String getMAC() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * The first IPv4 address that is not a loopback one, or empty.
     */
    public static String getIPAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static boolean isMIUI() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object name = get.invoke(null, "ro.miui.ui.version.name");
            return name != null && !name.toString().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * MIUI's own switch for dark status-bar icons; false where the window has no such flag.
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
