/*
 * Posts notifications through the system NotificationManager, either as a custom RemoteViews
 * layout or as a text notification with an optional tap action. An Intent request goes from the
 * six-argument sendNotification to the seven-argument one, which turns it into a PendingIntent of
 * the chosen kind and then calls the PendingIntent overload that builds and posts the
 * notification. Two static counters are shared by all calls: one supplies notification ids when
 * the caller passes none, and one supplies PendingIntent request codes. Every posted notification
 * is also reported to VdsAgent, after notify.
 */
package com.galravan.apm.framework;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.res.ResIds;

/**
 * 用于发送一个通知（Notification）
 */
public class NotificationUtil {

    /**
     * Next id to hand out when a caller passes a null id. It starts at 1, is read and then
     * incremented, and is shared by both posting methods.
     */
    public static int nextNotificationId = 1;
    /**
     * Each PendingIntent gets a fresh request code. PendingIntents with an equal intent and the
     * same request code count as the same one, so reusing a code with FLAG_CANCEL_CURRENT would
     * cancel an earlier notification's tap action.
     */
    public static int nextRequestCode = 1;

    private static final String NOTIFICATION_CHANNEL_NAME = "Channel1";
    /**
     * Every notification uses this single channel. Registering an id that already exists does not
     * reset the importance the user chose for it.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "radar.notification.id";

    /**
     * Intent 类型，包括：跳转到Activity、发送广播、发送Service
     */
    public enum IntentType {
        /**
         * Chooses the PendingIntent factory in sendNotification: getActivity, getBroadcast or
         * getService.
         */
        Activity,
        Broadcast,
        Service,
    }

    /**
     * 发送一个自定义通知
     */
    public static void sendCustomNotification(Context context, RemoteViews remoteViews,
                                              Integer notificationId) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder;
        // Below API 26 the builder takes no channel; from 26 on, a channel is registered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context);
        } else {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);
            //通知灯
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            //通知是否在桌面launch显示
            channel.setShowBadge(true);

            //通知渠道
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID);
        }

        // setContent puts remoteViews in place of the standard layout. No title, text or tap
        // intent is set here.
        builder.setSmallIcon(ResIds.resId).setContent(remoteViews);

        // getNotification is the older name for build(). Auto-cancel is added to the built
        // notification, so it is removed when the user taps it.
        Notification notification = builder.getNotification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // A null id takes the next counter value, so two such calls post ids 1 and 2. A
        // caller-given id replaces any notification already posted with that id.
        if (notificationId == null) {
            notificationId = nextNotificationId++;
        }
        notificationManager.notify(notificationId, notification);

        // Reports the posted notification to VdsAgent with the same id and object passed to
        // notify.
        VdsAgent.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * 发送一个通知，通知ID自动分配
     * <p>
     * {@link #sendNotification(Context, Intent, IntentType, String, String, String, Integer)}
     */
    public static void sendNotification(Context context, Intent intent, IntentType intentType,
                                        String text, String title, String tips) {
        // Passing null lets the final overload assign the next counter id.
        sendNotification(context, intent, intentType, text, title, tips, null);
    }

    /**
     * 发送通知的逻辑方法
     * <p>
     *
     * @param context      Context
     * @param intent       Intent
     * @param intentType   {@link IntentType}
     * @param text         通知的内容
     * @param title        通知的标题
     * @param tips         通知的提示
     * @param notifyId     通知的ID
     */
    public static void sendNotification(Context context, Intent intent, IntentType intentType,
                                        String text, String title, String tips, Integer notifyId) {
        PendingIntent pendingIntent = null;
        // Each branch uses up one request code and surrounds the factory call with VdsAgent before
        // and after hooks that get the same arguments. A null intentType throws
        // NullPointerException here.
        switch (intentType) {
            case Activity: {
                int requestCode = nextRequestCode++;
                VdsAgent.onPendingIntentGetActivityShortBefore(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                VdsAgent.onPendingIntentGetActivityShortAfter(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT, pendingIntent);
                break;
            }

            case Broadcast: {
                int requestCode = nextRequestCode++;
                VdsAgent.onPendingIntentGetBroadcastBefore(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                VdsAgent.onPendingIntentGetBroadcastAfter(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT, pendingIntent);
                break;
            }

            case Service: {
                int requestCode = nextRequestCode++;
                VdsAgent.onPendingIntentGetServiceBefore(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                pendingIntent = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                VdsAgent.onPendingIntentGetServiceAfter(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT, pendingIntent);
                break;
            }

            // Not reached with the three current constants. If it were, pendingIntent would stay
            // null and the notification would have no tap action.
            default:
                pendingIntent = null;
                break;
        }

        // The PendingIntent overload does the building and posting.
        sendNotification(context, pendingIntent, text, title, tips, notifyId);
    }

    /**
     * 发送一个通知
     * <p>
     *
     * @param context       Context
     * @param pendingIntent PendingIntent
     * @param text          通知的内容
     * @param title         通知的标题
     * @param tips          通知的提示
     * @param notifyId      通知的ID
     */
    public static void sendNotification(Context context, PendingIntent pendingIntent, String text,
                                        String title, String tips, Integer notifyId) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder;
        // The builder and channel setup here is the same as in sendCustomNotification. On API 26
        // and above, the channel is registered again on every call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context);
        } else {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);
            //通知灯
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            //通知是否在桌面launch显示
            channel.setShowBadge(true);

            //通知渠道
            notificationManager.createNotificationChannel(channel);

            builder = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID);
        }

        // A null pendingIntent leaves the notification without a tap action. The ticker gets the
        // tips text.
        builder.setSmallIcon(ResIds.resId)
                .setContentIntent(pendingIntent)
                .setContentText(text)
                .setContentTitle(title)
                .setTicker(tips);

        Notification notification = builder.getNotification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // A null id is handled the same way as in sendCustomNotification, by drawing the next
        // value from the shared counter.
        if (notifyId == null) {
            notifyId = nextNotificationId++;
        }
        notificationManager.notify(notifyId, notification);

        VdsAgent.onNotify(notificationManager, notifyId, notification);
    }
}
