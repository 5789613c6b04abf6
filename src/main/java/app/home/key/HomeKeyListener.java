/*
 * Detects Home and recent-apps presses by receiving ACTION_CLOSE_SYSTEM_DIALOGS broadcasts and
 * reading their "reason" extra. setOnHomePressedListener must run first because it creates the
 * receiver. After that, startListen registers the receiver with the stored context and stopListen
 * unregisters it. Without a listener, both start and stop do nothing.
 */
package app.home.key;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class HomeKeyListener {

    public Context context;
    public IntentFilter filter;
    public OnHomePressedListener listener;
    public HomeReceiver receiver;

    public HomeKeyListener(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast is passed to VdsAgent before any filtering.
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String action = intent.getStringExtra("reason");

                // Broadcasts without a reason are ignored, as are those that arrive before a
                // listener exists and reasons other than the two checked below.
                if (action == null) {
                    return;
                }

                if (listener == null) {
                    return;
                }

                if (action.equals("homekey")) {
                    listener.onHomePressed();
                } else if (action.equals("recentapps")) {
                    listener.onHomeLongPressed();
                }
            }
        }
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        // Only the first listener is kept: later calls are ignored and no second receiver is
        // created.
        if (this.listener == null) {
            this.listener = listener;
            receiver = new HomeReceiver();
        }
    }

    public void startListen() {
        if (receiver != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so this should follow a matching startListen.
     */
    public void stopListen() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
