/*
 * Turns a MoNotify push message into a system notification and reports what happened. showNotify
 * builds the click Intent for NotifyClickReceiver and the NotifyOptions, then picks the large
 * icon. It uses the app icon of notify.toPkg when notify.icon is empty and a local drawable when
 * it is a plain name. When it is an http(s) URL, the icon loads on a shared HandlerThread and the
 * result comes back through postNotification. Either way reportNotification calls showNotification
 * to build and post the notification, then sends a stat event. Static state is shared by all
 * calls: the manager, the handler thread, the last sound time and the request-code counter.
 */
package com.galravan.photon.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.app.NotificationManagerCompat;

import com.galravan.photon.push.notification.MoNotify;
import com.galravan.photon.push.notification.NotificationBuilder;
import com.galravan.photon.push.stat.StatEventBuilder;
import com.galravan.photon.push.stat.StatSender;
import com.galravan.photon.push.util.AppContextHolder;
import com.galravan.photon.push.util.AppIconUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NotificationHelper {
    /**
     * Fetched lazily from the first Context that reaches showNotification and reused for every
     * later call.
     */
    private static NotificationManager notificationManager;
    /**
     * Created together with notifyHandler on the first URL icon; its looper runs NotifyTasks one
     * after another, so each task can wait out its 10 s icon timeout before the next one starts.
     */
    private static HandlerThread notifyThread;
    private static Handler notifyHandler;
    /**
     * 上次通知的发出时间
     */
    private static long lastNotifyTime;

    /**
     * Request code for the next PendingIntent, incremented once per built notification so each
     * notification gets its own PendingIntent and extras.
     */
    private static int notificationId = 0x37;

    /**
     * 弹出通知并返回结果
     *
     * @param c             Context
     * @param bm            通知的大图标
     * @param smallResId    通知的小图标，未设置时使用默认图标
     * @param tickerT       滚动显示的文案
     * @param title         通知的标题
     * @param content       通知的内容
     * @param channelId     通知的tag
     * @param aIntent       设置点击通知后要执行的Intent
     * @param notifyOptions 通知展现设置
     * @return 结果码为0时表示展示成功
     */
    private static NotifyResult showNotification(Context c, Bitmap bm, int smallResId,
                                                 String tickerT, String title, String content, String channelId,
                                                 boolean showWhen, Intent aIntent, NotifyOptions notifyOptions) {

        if (notificationManager == null) {
            notificationManager = (NotificationManager) c
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        NotificationBuilder builder = new NotificationBuilder(c);

        // 需要声音或震动时
        if (notifyOptions.sound || notifyOptions.vibrate) {
            // Within 2000 ms of the last notification that sounded, only a null sound is set, with
            // no vibration pattern or lights; Math.abs also covers a clock set backwards. Example:
            // last at 10000, now 11500, difference 1500, so silent. lastNotifyTime is not updated
            // on this path, so the window counts from the last sounding notification; 0 means none
            // yet.
            if (lastNotifyTime != 0 && Math.abs(System.currentTimeMillis() - lastNotifyTime) < 2000) {
                // 2秒之内不再响铃
                builder.setSound(null, null);
            } else {
                // 先清理同一tag的旧通知，再发出新的通知
                try {
                    // Removes the previous notification with this tag and id 0 before the new one;
                    // exceptions are swallowed, and the later notify with the same tag and id
                    // replaces it anyway.
                    notificationManager.cancel(channelId, 0);

                } catch (Exception e) {
                }
                lastNotifyTime = System.currentTimeMillis();

                // 是否需要播放声音？
                if (notifyOptions.sound) {
                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    if (!TextUtils.isEmpty(notifyOptions.soundType)) {
                        String fileName = notifyOptions.soundType;
                        // Resolves soundType as a raw resource name in the app package;
                        // getIdentifier returns 0 when no such resource exists, and the id goes
                        // into the android.resource URI either way.
                        int resId = c.getResources().getIdentifier(c.getPackageName() + ":raw/" + fileName, null, null);
                        soundUri = Uri.parse("android.resource://" + c.getPackageName() + "/" + resId);
                    }
                    builder.setSound(soundUri, null);
                } else {
                    builder.setSound(null, null);
                }

                // 是否需要震动？
                if (notifyOptions.vibrate) {
                    builder.setVibrate(new long[]{50, 100});
                }

                // 设置指示灯
                builder.setLights(0xFF0000FF, 500, 1500);
            } // end if
        }

        // 处理文案
        if (tickerT != null) {
            builder.setTicker(cleanText(tickerT));
        }

        // A null content stays null rather than becoming the empty string that cleanText would
        // return.
        content = content != null ? cleanText(content) : content;

        // 未设置小图标时使用默认图标
        if (smallResId <= 0) {
            // Any id of 0 or below counts as unset.
            smallResId = android.R.drawable.stat_notify_chat;
        }


        builder.setPopNotify(notifyOptions.popNotify);
        // 设置标题
        builder.setTitle(title);
        // 设置内容
        builder.setContent(content);
        builder.setSmallIcon(smallResId);
        builder.setAutoCancel(notifyOptions.autoCancel);
        builder.setLargeIcon(bm);
        // The channel comes from the options; the channelId parameter of this method is used only
        // as the notification tag.
        builder.setChannelId(notifyOptions.channelId);

        // A fresh request code per notification means FLAG_UPDATE_CURRENT can only refresh extras
        // of a PendingIntent with that same code, so earlier notifications keep their own data;
        // the VdsAgent calls around getBroadcast get the same arguments.
        int tmpId = notificationId++;
        VdsAgent.onPendingIntentGetBroadcastBefore(c, tmpId, aIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pi = PendingIntent.getBroadcast(c, tmpId, aIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetBroadcastAfter(c, tmpId, aIntent, PendingIntent.FLAG_UPDATE_CURRENT, pi);
        builder.setContentIntent(pi);

        // build may return null; that case yields result code 1 and nothing is posted.
        Notification n = builder.build();

        // build notification object error
        if (n == null) {
            return NotifyResult.of(1, aIntent);
        }

        // ok, do notification
        try {
            NotificationManager notificationManager1 = notificationManager;
            // Posted under the tag with id 0, so a later notification with the same tag replaces
            // this one; any Throwable while posting becomes code 1.
            notificationManager1.notify(channelId, 0, n);
            VdsAgent.onNotify(notificationManager1, channelId, 0, n);
            return NotifyResult.of(0, aIntent);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return NotifyResult.of(1, aIntent);
        }

    }

    /**
     * 整理通知文案
     */
    private static String cleanText(String origText) {
        // Null yields the empty string; other text is trimmed and run through cleanPattern, which
        // is compiled once and cached in the static field.
        if (origText == null) {
            return "";
        }
        if (cleanPattern == null) {
            cleanPattern = Pattern.compile("");
        }
        origText = origText.trim();
        Matcher mch = cleanPattern.matcher(origText);
        origText = mch.replaceAll("");
        return origText;
    }

    private static Pattern cleanPattern;

    /**
     * Used by NotifyTask once the remote icon is resolved; shows and reports the notification just
     * like the synchronous branches of showNotify.
     */
    public static void postNotification(Context ctx, Bitmap bm, int smallIconResId,
                                        String ticker, String description, String noticeSrc, Intent intent,
                                        NotifyOptions notifyOptions, long messageId, Map scheme) {
        // 上报最终展示状态
        reportNotification(ctx, bm, smallIconResId, ticker, description, noticeSrc, intent, notifyOptions, messageId, scheme);
    }

    /**
     * notify must be non-null, since its fields are read right after the intent is built. The
     * Intent carries notify under key_push_data, which reportNotification reads back, and its JSON
     * under key_push_json_data. sound counts only when it equals 1, vibrate when it is positive,
     * and quiet is always false.
     */
    public static void showNotify(Context ctx, MoNotify notify) {
        Intent intent = new Intent(ctx, NotifyClickReceiver.class);
        intent.putExtra("key_push_data", notify);
        intent.putExtra("key_push_json_data", notify == null ? null : notify.toJson());

        NotifyOptions notifyOptions = new NotifyOptions();
        notifyOptions.sound = notify.sound == 1;
        notifyOptions.soundType = notify.soundType;
        notifyOptions.vibrate = notify.vibrate > 0;
        notifyOptions.quiet = false;
        notifyOptions.autoCancel = notify.autoCancel;
        notifyOptions.popNotify = notify.popNotify;
        notifyOptions.channelId = notify.channelId;

        // In every branch the small icon comes from iconProvider by notify.type, and notify.type
        // is also the notification tag.
        if (TextUtils.isEmpty(notify.icon)) {
            reportNotification(ctx, loadAppIcon(ctx, notify), PhotonPushManager.iconProvider.getSmallIcon(notify.type),
                    notify.title, notify.desc, notify.type,
                    intent, notifyOptions, notify.time, notify.data);

        }
        // 图片链接，异步加载，加载完成后再发通知
        else if (notify.icon.startsWith("http://") || notify.icon.startsWith("https://")) {
            // Created once on the first URL icon and then reused, so the bitmap is fetched off the
            // caller's thread and NotifyTask posts the notification when it has the icon.
            if (notifyHandler == null) {
                notifyThread = new HandlerThread("mmpush_notify_proc");
                notifyThread.start();
                notifyHandler = new Handler(notifyThread.getLooper());
            }
            notifyHandler.post(new NotifyTask(notify, ctx, intent, notifyOptions));
        }
        // 本地图片
        else {
            String defType = "drawable";
            String pkgName = ctx.getPackageName();
            String iconName = notify.icon;
            // Any other value is taken as a drawable name in the app package; getIdentifier
            // returns 0 when no drawable has that name.
            int resId = ctx.getResources().getIdentifier(pkgName + ":" + defType + "/" + iconName, null, null);
            reportNotification(ctx, BitmapFactory.decodeResource(ctx.getResources(), resId), PhotonPushManager.iconProvider.getSmallIcon(notify.type),
                    notify.title, notify.desc, notify.type,
                    intent, notifyOptions, notify.time, notify.data);
        }
    }

    /**
     * Public access to the app-icon fallback, used by NotifyTask when the remote icon is missing.
     */
    public static Bitmap getAppIcon(Context ctx, MoNotify notify) {
        return loadAppIcon(ctx, notify);
    }

    /**
     * 上报最终的通知消息状态
     */
    private static void reportNotification(Context ctx, Bitmap bm, int smallIconResId, String ticker,
                                           String desc, String noticeSrc, Intent targetIntent,
                                           NotifyOptions notifyOptions, long messageId, Map data) {
        // 通知并上报状态
        Pair<Integer, Intent> rp = showNotification(ctx, bm, smallIconResId, desc,
                ticker, desc, noticeSrc, false, targetIntent, notifyOptions);
        StatEventBuilder builder = new StatEventBuilder();
        // Reads back the MoNotify that showNotify stored in the intent; its source and logType,
        // the message id (notify.time from the callers) and data fill the stat event.
        MoNotify moNotify = (MoNotify) targetIntent.getSerializableExtra("key_push_data");
        builder.setSource(PushDispatcher.getSource(moNotify)).setLogType(moNotify.logType).setMessageId(messageId).setData(data);
        //检测用户是否关闭了通知栏
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(AppContextHolder.getContext());
        // If the user turned notifications off for the app, the event gets status 4 with error
        // code 6 whatever the result was. Otherwise code 0 gives status 2 and any other code gives
        // status 4 with that code as its error code.
        boolean isNotificationEnabled = notificationManagerCompat.areNotificationsEnabled();
        if (!isNotificationEnabled) {
            //不管code==1还是0，
            builder.setStatus(4).setErrorCode(6);
        } else {
            if (rp.first == 0) {
                //成功展示了通知栏消息
                builder.setStatus(2);
            } else {
                //通知栏异常，未能通知
                builder.setStatus(4).setErrorCode(rp.first);
            }
        }
        // Sent for each call, whether or not the notification was shown.
        StatSender.send(builder.build());
    }

    /**
     * The icon comes from the package named by notify.toPkg.
     */
    private static Bitmap loadAppIcon(Context ctx, MoNotify notify) {
        return AppIconUtils.getAppIconBitmap(ctx, notify.toPkg);
    }
}
