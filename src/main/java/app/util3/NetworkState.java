/*
 * Caches a network status code from NetworkUtils, with Integer.MAX_VALUE marking "not read yet".
 */
package app.util3;

import androidx.annotation.Nullable;

import app.device.NetworkUtils;

public class NetworkState {

    @Nullable
    public static volatile int cachedNetwork = Integer.MAX_VALUE;

    public static int getCurrentNetwork() {
        // This queries only when nothing is cached; if the query throws, the marker stays and the
        // call returns -1.
        if (cachedNetwork == Integer.MAX_VALUE) {
            try {
                updateCurrentNetwork();
            } catch (Exception e) {
            }
        }

        return cachedNetwork == Integer.MAX_VALUE ? -1 : cachedNetwork;
    }

    public static void updateCurrentNetwork() {
        int netWorkStatus = NetworkUtils.getNetWorkStatus();
        // Only codes 1 to 4 are kept; any other status is cached as -1, so later reads skip the
        // query.
        if (netWorkStatus != 1 && netWorkStatus != 2 && netWorkStatus != 3 && netWorkStatus != 4) {
            cachedNetwork = -1;
        } else {
            cachedNetwork = netWorkStatus;
        }
    }

}
