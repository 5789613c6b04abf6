/*
 * Prepares notification channels and starts the PhotonPushManager push service. initPush creates
 * the default and about channels, gives PhotonPushManager a receiver, calls register, and sets the
 * logged-in user id as the push alias. The channel methods do nothing below Android O. Each one
 * creates its channel only when the system has none with that id, so repeated calls leave an
 * existing channel untouched. clearHWBadge is a separate static helper that resets a launcher icon
 * badge count through a content provider call.
 */
package app.notify;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.PhotonPushManager;
import com.galravan.photon.push.PushMessageReceiver;
import com.galravan.photon.push.msg.MoMessage;
import com.galravan.photon.push.notification.MoNotify;
import com.pelrotia.moremo.MoreMoApplicationLike;
import com.pelrotia.moremo.R;

import app.session.AppSession;
import app.ui.base.BaseActivity;

public class PushChannelManager {

    public static final String tag = "c";

    public static String getTag() {
        // Lets the anonymous receiver in initPush log under the same tag.
        return tag;
    }

    public static void clearHWBadge(BaseActivity activity) {

        // A null activity is ignored, because the call needs its content resolver.
        if (null == activity) {
            return;
        }
        try {
            Bundle bunlde = new Bundle();
            bunlde.putString("package", "com.pelrotia.moremo");
            bunlde.putString("class", "com.pelrotia.moremo.biz.home.splash.view.SplashActivity");
            // Sends a badge number of 0 for the launcher entry named by the package and class
            // values above.
            bunlde.putInt("badgenumber", 0);
            activity.getContentResolver()
                    .call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);
        } catch (Exception e) {
            // Any exception from building the bundle or from the provider call is logged by its
            // message only, and the method returns normally.
            MDLog.e(tag, e.getMessage());
        }
    }


    public void createAboutChannel(Context context) {
        // Notification channels exist only from API 26 (O), so on older versions there is nothing
        // to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notificationManager.getNotificationChannel(
                "notification.about");

        // An existing channel is left as it is, so the name, importance and vibration set here
        // apply only when the channel is first created.
        if (channel == null) {
            NotificationChannel chatChannel = new NotificationChannel("notification.about",
                    "推送通知",
                    NotificationManager.IMPORTANCE_HIGH);
            chatChannel.setDescription("包括动态点赞、评论等其他所有消息");
            chatChannel.enableLights(true);
            chatChannel.setLightColor(Color.BLUE);
            chatChannel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds: wait 50, then vibrate
            // 100.
            chatChannel.setVibrationPattern(new long[]{50, 100});
            notificationManager.createNotificationChannel(chatChannel);
        }
    }

    public void createDefaultChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notificationManager.getNotificationChannel(
                "notification.default");

        if (channel == null) {
            NotificationChannel chatChannel = new NotificationChannel("notification.default",
                    "新消息通知",
                    NotificationManager.IMPORTANCE_HIGH);
            chatChannel.setDescription("收到聊天消息时的推送通知");
            chatChannel.enableLights(true);
            chatChannel.setLightColor(Color.BLUE);
            chatChannel.enableVibration(true);
            chatChannel.setVibrationPattern(new long[]{50, 100});
            notificationManager.createNotificationChannel(chatChannel);
        }
    }

    //渠道ID:others
    public void createOtherChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel channel = notificationManager
                .getNotificationChannel("notification.others");

        if (channel == null) {
            NotificationChannel othersChannel = new NotificationChannel("notification.others",
                    "其他通知",
                    NotificationManager.IMPORTANCE_DEFAULT);
            othersChannel.setDescription("其他所有消息");
            othersChannel.enableLights(true);
            othersChannel.setLightColor(Color.BLUE);
            othersChannel.enableVibration(false);
            notificationManager.createNotificationChannel(othersChannel);
        }
    }

    public void initPush(Application application) {

        // Only the default and about channels are set up here, and both before the push service is
        // initialised.
        createDefaultChannel(application);
        createAboutChannel(application);

        PhotonPushManager.getInstance().init(application, "YOUR_APP_KEY", new PushMessageReceiver() {
            @Override
            public void onCommand(int commandMark, int resultCode, String reason) {

            }

            @Override
            public void onToken(int vendorMark, String token, String type) {

            }

            @Override
            public boolean onNotificationShow(MoNotify notify) {
                // Logs the title, the backgroundShow value and the current foreground state at
                // error level for every incoming notification.
                MDLog.e("PushManager", "onReceiveMsg" + notify.title + "    backgroundShow：" + notify.backgroundShow + "    isCurrForeground:" + MoreMoApplicationLike.getInstance().getPageStack().isForeGround());
                // Returns true only when backgroundShow is positive and the app is in the
                // foreground. For example, backgroundShow 1 in the foreground gives true, while
                // backgroundShow 0 gives false whatever the state.
                return notify.backgroundShow > 0 && MoreMoApplicationLike.getInstance().getPageStack().isForeGround();
            }

            @Override
            public boolean onNotificationMessageClicked(MoNotify notificationMessage) {
                MDLog.e(PushChannelManager.getTag(), "onNotificationMessageClicked: ");
                return super.onNotificationMessageClicked(notificationMessage);
            }

            /**
             * 透传消息
             */
            @Override
            public void onReceivePassThroughMessage(MoMessage moMessage) {
                super.onReceivePassThroughMessage(moMessage);
            }

            /**
             * 小图标
             */
            @Override
            public int getSmallIcon(String message) {
                // Returns the same icon whatever the message.
                return R.mipmap.ic_app_big;
            }

            @Override
            public boolean isMiPushOpen() {
                // Every vendor switch returns true except isMeizuPushOpen, which returns false.
                return true;
            }

            @Override
            public boolean isHuaweiPushOpen() {
                return true;
            }

            @Override
            public boolean isOppoPushOpen() {
                return true;
            }

            @Override
            public boolean isMeizuPushOpen() {
                return false;
            }

            @Override
            public boolean isVivoPushOpen() {
                return true;
            }
        });

        // register comes after init, which supplied the key and the receiver.
        PhotonPushManager.getInstance().register();

        // The alias is the current user id and is set only for a logged-in session. Otherwise no
        // alias is set here.
        if (AppSession.getAccountManager().isAPILogin()) {
            PhotonPushManager.getInstance().setAlias(AppSession.getAccountManager().getCurrentUserId());
        }
        
    }
}
