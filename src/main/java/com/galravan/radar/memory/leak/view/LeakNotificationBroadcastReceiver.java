package com.galravan.radar.memory.leak.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galravan.radar.core.util.RadarDebugger;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Handles a click on the leak-count notification. It hands off to LeakNotificationManager and does
 * nothing with the intent itself, so any intent delivered here triggers the same action whatever
 * its action string.
 */
public class LeakNotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * This method is called when the BroadcastReceiver is receiving an Intent
     * broadcast.  During this time you can use the other methods on
     * BroadcastReceiver to view/modify the current result values.  This method
     * is always called within the main thread of its process, unless you
     * explicitly asked for it to be scheduled on a different thread using
     * {@link Context#registerReceiver(BroadcastReceiver, IntentFilter, String,
     * Handler)}. When it runs on the main thread you should
     * never perform long-running operations in it (there is a timeout of
     * 10 seconds that the system allows before considering the receiver to
     * be blocked and a candidate to be killed). You cannot launch a popup dialog
     * in your implementation of onReceive().
     *
     * <p><b>If this BroadcastReceiver was launched through a &lt;receiver&gt; tag,
     * then the object is no longer alive after returning from this
     * function.</b>  This means you should not perform any operations that
     * return a result to you asynchronously -- in particular, for interacting
     * with services, you should use
     * {@link Context#startService(Intent)} instead of
     * {@link Context#bindService(Intent, ServiceConnection, int)}.  If you wish
     * to interact with a service that is already running, you can use
     * {@link #peekService}.
     *
     * <p>The Intent filters used in {@link Context#registerReceiver}
     * and in application manifests are <em>not</em> guaranteed to be exclusive. They
     * are hints to the operating system about how to find suitable recipients. It is
     * possible for senders to force delivery to specific recipients, bypassing filter
     * resolution.  For this reason, {@link #onReceive(Context, Intent) onReceive()}
     * implementations should respond only to known actions, ignoring any unexpected
     * Intents that they may receive.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Reports the broadcast to VdsAgent before any handling, just as the activities report
        // clicks first.
        VdsAgent.onBroadcastReceiver(this, context, intent);
        RadarDebugger.d("LeakNotificationBroadcastReceiver on leak count notification clicked");
        // The handler does no filtering, so every broadcast reaching this receiver counts as a
        // notification click. This runs on the main thread, so the work done by onLeakCountClick
        // should stay short to avoid the receiver timeout.
        LeakNotificationManager.getInstance().onLeakCountClick();
    }
}
