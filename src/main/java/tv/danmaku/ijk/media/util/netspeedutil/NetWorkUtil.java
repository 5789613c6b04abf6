/*
 * Reads two facts about the device's network: the first non-loopback IPv4 address on its
 * interfaces, and the DNS server that the Android property net.dns1 reports. Both methods return a
 * fallback value on failure instead of throwing.
 */
package tv.danmaku.ijk.media.util.netspeedutil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetWorkUtil {
    /**
     * Walks interfaces and their addresses in enumeration order and returns the first match. A
     * device with only IPv6 or loopback addresses gets "", and so does a SocketException.
     */
    public static String getIpaddr() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (true) {
                    if (!inetAddresses.hasMoreElements()) {
                        break;
                    }
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
            return "";
        } catch (SocketException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getLocalDNS() {
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            System.currentTimeMillis();
            // Runs getprop and reads only the first line of its output; readLine gives null when
            // nothing is printed, and an IOException also yields null.
            process = Runtime.getRuntime().exec("getprop net.dns1");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String dns = bufferedReader.readLine();
            System.currentTimeMillis();
            return dns;
        } catch (IOException e) {
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException | NullPointerException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }
}
