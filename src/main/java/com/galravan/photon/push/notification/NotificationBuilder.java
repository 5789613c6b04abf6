package com.galravan.photon.push.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;

/**
 * Builds a push notification from the parts NotificationHelper sets, on the platform's Notification.Builder; a pop
 * notification gets high priority.
 */
public class NotificationBuilder {

    private final Notification.Builder builder;

    public NotificationBuilder(Context context) {
        builder = new Notification.Builder(context);
    }

    public void setSound(Uri sound, AudioAttributes attributes) {
        builder.setSound(sound, attributes);
    }

    public void setVibrate(long[] pattern) {
        builder.setVibrate(pattern);
    }

    public void setLights(int argb, int onMs, int offMs) {
        builder.setLights(argb, onMs, offMs);
    }

    public void setTicker(CharSequence ticker) {
        builder.setTicker(ticker);
    }

    public void setPopNotify(boolean popNotify) {
        builder.setPriority(popNotify ? Notification.PRIORITY_HIGH : Notification.PRIORITY_DEFAULT);
    }

    public void setTitle(CharSequence title) {
        builder.setContentTitle(title);
    }

    public void setContent(CharSequence content) {
        builder.setContentText(content);
    }

    public void setSmallIcon(int resId) {
        builder.setSmallIcon(resId);
    }

    public void setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
    }

    public void setLargeIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
    }

    public void setChannelId(String channelId) {
        if (channelId != null) {
            builder.setChannelId(channelId);
        }
    }

    public void setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
    }

    public Notification build() {
        return builder.build();
    }
}
