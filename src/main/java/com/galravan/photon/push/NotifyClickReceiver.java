/*
 * Handles a click on a push notification by reading a MoNotify from the intent, first as a
 * serialized extra and then as JSON, and launching the activity its actionType selects. Nothing is
 * launched when no app ID is configured or when PushDispatcher ignores the notification. Every
 * failure is logged rather than thrown, so handling the broadcast never propagates an exception.
 */
package com.galravan.photon.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.notification.MoNotify;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class NotifyClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        MoNotify notify = null;
        try {
            notify = (MoNotify) intent.getSerializableExtra("key_push_data");
        } catch (Throwable throwable) {
            MDLog.printErrStackTrace("MoPush-Channel", throwable);
        }

        // The JSON fallback runs only when the serialized extra was absent or failed to cast. An
        // empty string leaves notify null.
        if (notify == null) {
            try {
                String data = intent.getStringExtra("key_push_json_data");
                if (!TextUtils.isEmpty(data)) {
                    notify = MoNotify.fromJson(data);
                }
            } catch (Throwable throwable) {
                MDLog.printErrStackTrace("MoPush-Channel", throwable);
            }
        }
        if (TextUtils.isEmpty(PhotonPushManager.APP_ID)) {
            //没有配置APPID，则屏蔽透传点击SDK行为
            return;
        }
        try {
            if (PushDispatcher.isIgnored(notify)) {
                return;
            }

            Intent internalIntent = null;
            // Type 1 opens the target package's launch intent, type 2 parses action as an intent
            // URI, and type 3 views action as a URI. Any other value does nothing.
            if (notify.actionType == 1) {
                internalIntent = context.getPackageManager().getLaunchIntentForPackage(notify.toPkg);
                internalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                internalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (notify.data != null) {
                    // Only the to entry of data is forwarded, cast to String, as the push_to
                    // extra.
                    internalIntent.putExtra("push_to", (String) notify.data.get("to"));
                }
            } else if (notify.actionType == 2) {
                internalIntent = Intent.parseUri(notify.action, 0);
                internalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                internalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (notify.data != null) {
                    internalIntent.putExtra("push_to", (String) notify.data.get("to"));
                }
            } else if (notify.actionType == 3) {
                internalIntent = new Intent();
                internalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                internalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                internalIntent.setAction(Intent.ACTION_VIEW);
                internalIntent.setData(Uri.parse(notify.action));
                // Type 3 starts its activity and returns here, so it never carries push_to.
                context.startActivity(internalIntent);
                return;
            } else {
                return;
            }
            context.startActivity(internalIntent);
        } catch (Throwable throwable) {
            MDLog.printErrStackTrace("MoPush-", throwable);
        }
    }
}
