package app.util5;

import androidx.annotation.Nullable;

import app.device.NetworkUtils;

public class NetworkState {

    // Integer.MAX_VALUE means the status has not been read yet
    public static @Nullable
    volatile int currentNetwork=Integer.MAX_VALUE;

    /**
     * Reads the status lazily on first call; a failed read is swallowed and reported as -1.
     */
    public static int getCurrentNetwork() {
        if (currentNetwork == Integer.MAX_VALUE) {
            try {
                updateCurrentNetwork();
            } catch (Exception e) {

            }
        }
        // Still unset when the update threw, so callers get -1 rather than the sentinel.
        if(currentNetwork==Integer.MAX_VALUE){
            return -1;
        }else{
            return currentNetwork;
        }
    }

    /**
     * Overwrites the cached value every call, so later calls to getCurrentNetwork see it without
     * rereading.
     */
    public static void updateCurrentNetwork() {
        int network = NetworkUtils.getNetWorkStatus();
        // only statuses 1 to 4 are kept, anything else is stored as -1
        if (network == 1 ||
                network == 2 ||
                network == 3||
                network==4) {
            currentNetwork = network;
        } else {
            currentNetwork = -1;
        }
    }
}
