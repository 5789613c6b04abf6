/*
 * Callback kept in NetworkMonitor's listener list; it passes no data, so implementers query state
 * themselves.
 */
package com.galravan.photon.push.util;

public interface NetworkListener {
    void onNetworkChanged();
}
