/*
 * Sets up and toggles a DNS manager found through DefaultDNSConfig's manager key. init installs a
 * native-library loader, initialises DNSManager, turns on debugging in debug builds and registers
 * three hosts as a white list. enable switches DNS on or off and records the flag that isEnable
 * returns.
 */
package com.talvetra.medialog.dns;

import android.content.Context;

import com.talvetra.mmdns.DNSManager;
import com.talvetra.mmdns.MDDNSEntrance;

import app.media.config.MediaDebugLog;
import app.net.client.HttpConfig;

import java.util.HashSet;
import java.util.Set;

public class MediaDNSManager {
    /**
     * Holds only the last value passed to enable and is never read back from the DNS manager.
     */
    public static boolean dnsEnabled = false;

    public static void enable(boolean enable) {
        dnsEnabled = enable;
        DNSManager.getInstance(DefaultDNSConfig.getManagerKey()).openDNS(enable);
    }

    public static boolean isEnable() {
        return dnsEnabled;
    }

    public static void init(Context context) {
        //外部库加载处理逻辑
        MDDNSEntrance.setLibraryLoader(new MDDNSEntrance.LibraryLoader() {
            @Override
            public void loadLibrary(String s) throws UnsatisfiedLinkError {
                try {
                    System.loadLibrary(s);
                    MediaDebugLog.d("DefaultDNSConfig", "System.loadLibrary success: " + s);
                } catch (Throwable e) {
                    // A failure while logging is swallowed so that the load error below is still
                    // thrown.
                    try {
                        MediaDebugLog.e("DefaultDNSConfig", "System.loadLibrary failed: " + s);
                    } catch (Throwable throwable) {

                    }
                    // Keeps the original throwable as the cause while throwing the error type the
                    // loader declares.
                    UnsatisfiedLinkError error = new UnsatisfiedLinkError("System.loadLibrary failed: " + s);
                    error.initCause(e);
                    throw error;
                }
            }
        });
        //白名单列表
        Set<String> whiteList = new HashSet<String>();
        whiteList.add("live-api.service.example");
        whiteList.add("sla-media.service.example");
        whiteList.add("schedule-media.service.example");
        // The white list is added after init, on the same manager key that enable uses.
        DNSManager.init(context, new DefaultDNSConfig("123", "122"), "medialog.sdk");
        if (HttpConfig.getInstance().isDebug()) {
            DNSManager.getInstance(DefaultDNSConfig.getManagerKey()).openStackDebug(true);
            DNSManager.getInstance(DefaultDNSConfig.getManagerKey()).openDebug("/sdcard/mydns");
        }
        DNSManager.getInstance(DefaultDNSConfig.getManagerKey()).addWhiteHostList(whiteList);
        MediaDebugLog.pf("DefaultDNSConfig","");
    }

}
