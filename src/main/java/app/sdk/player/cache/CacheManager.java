package app.sdk.player.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Watches the network for the player cache and tells its listener when the connection changes.
 */
public class CacheManager {

    public interface CacheListener {
        void onNetworkChanged();
    }

    public volatile CacheListener cacheListener;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CacheListener listener = cacheListener;
            if (listener != null) {
                listener.onNetworkChanged();
            }
        }
    };

    public CacheManager(Context context) {
        context.getApplicationContext().registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
