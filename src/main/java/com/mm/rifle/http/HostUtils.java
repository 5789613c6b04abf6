package com.mm.rifle.http;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Decides which hosts go to the server as they are, without being resolved through the referee
 * address list: empty hosts, localhost and literal IP addresses.
 */
public class HostUtils {
    private static final Pattern IPV4 = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$");

    public static boolean shouldSkipResolve(String host) {
        if (TextUtils.isEmpty(host)) {
            return true;
        }
        return "localhost".equalsIgnoreCase(host) || IPV4.matcher(host).matches() || host.indexOf(':') >= 0;
    }
}
