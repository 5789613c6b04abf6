package com.galravan.photon.im;

import android.text.TextUtils;

/**
 * One access point of the IM socket server. Stored and read back in its "host:port" form
 * (ImPrefs); two addresses are the same when host and port match.
 */
public final class ApAddress {
    public final String host;
    public final int port;

    public ApAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Parses the "host:port" form that toString writes; a missing or bad port gives 0. */
    public ApAddress(String hostAndPort) {
        String h = hostAndPort == null ? "" : hostAndPort;
        int p = 0;
        int colon = h.lastIndexOf(':');
        if (colon >= 0) {
            try {
                p = Integer.parseInt(h.substring(colon + 1));
            } catch (NumberFormatException ignored) {
            }
            h = h.substring(0, colon);
        }
        this.host = h;
        this.port = p;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ApAddress)) {
            return false;
        }
        ApAddress other = (ApAddress) o;
        return port == other.port && TextUtils.equals(host, other.host);
    }

    @Override
    public int hashCode() {
        return (host == null ? 0 : host.hashCode()) * 31 + port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
