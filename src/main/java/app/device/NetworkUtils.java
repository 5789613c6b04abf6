package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.util.List;

import app.util6.AppContext;

/**
 * The current network, read from ConnectivityManager with the Application context.
 * Status codes: -1 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G or newer, 0 another mobile network.
 */
public class NetworkUtils {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE_OTHER = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;

    private static ConnectivityManager getConnectivityManager() {
        Context context = AppContext.getContext();
        return context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkCapabilities getActiveCapabilities() {
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    public static boolean isNetworkAvailable() {
        NetworkCapabilities caps = getActiveCapabilities();
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifi() {
        NetworkCapabilities caps = getActiveCapabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static int getNetWorkStatus() {
        NetworkCapabilities caps = getActiveCapabilities();
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return NETWORK_NONE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NETWORK_WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return mobileGeneration();
        }
        return NETWORK_MOBILE_OTHER;
    }

    public static int getCurrentNetwork() {
        return getNetWorkStatus();
    }

    /** A name for the current network, or null when there is none. */
    public static String getNetWorkType() {
        switch (getNetWorkStatus()) {
            case NETWORK_WIFI:
                return "NETWORK_TYPE_WIFI";
            case NETWORK_2G:
                return "NETWORK_TYPE_2G";
            case NETWORK_3G:
                return "NETWORK_TYPE_3G";
            case NETWORK_4G:
                return "NETWORK_TYPE_4G";
            case NETWORK_MOBILE_OTHER:
                return "NETWORK_TYPE_MOBILE";
            default:
                return null;
        }
    }

    /** The DNS servers of the active network, comma separated; empty when unknown. */
    public static String getLocalDNS() {
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null || cm.getActiveNetwork() == null) {
            return "";
        }
        LinkProperties props = cm.getLinkProperties(cm.getActiveNetwork());
        if (props == null) {
            return "";
        }
        List<InetAddress> servers = props.getDnsServers();
        StringBuilder sb = new StringBuilder();
        for (InetAddress address : servers) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(address.getHostAddress());
        }
        return sb.toString();
    }

    private static int mobileGeneration() {
        Context context = AppContext.getContext();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int type;
        try {
            type = tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getDataNetworkType();
        } catch (SecurityException e) {
            // Reading the radio type needs READ_PHONE_STATE; without it the generation is unknown.
            return NETWORK_MOBILE_OTHER;
        }
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_4G;
            default:
                return NETWORK_MOBILE_OTHER;
        }
    }
}
