package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galravan.photon.push.PhotonPushManager;
import com.galravan.photon.push.PushServer;
import com.pelrotia.moremo.biz.home.splash.view.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import app.monitor.SdkStart;

/**
 * Push: once the agreement starts the SDKs and a user's alias is set (as at sign-in), a message the push server sends
 * to that alias is shown as a notification, and a click on it opens the app's launcher screen; one marked to show only
 * in the background is not shown while the app is in the foreground.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (a package name no class has): the app keeps its start in singletons that would carry over
// from other test classes of the run.
@Config(instrumentedPackages = "sandbox.pushnotify")
public class PushNotifyTest {

    @After
    public void leave() {
        SdkStart.leave();
    }

    @Test
    public void messageToTheAliasIsNotifiedAndItsClickOpensTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStart.agree();
        PhotonPushManager.getInstance().setAlias("10086");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // A message marked to show only in the background is taken by the app while it is in the foreground.
        assertTrue(PushServer.sendToAlias("10086", "{\"title\":\"MoreMo\",\"desc\":\"后台消息\",\"backgroundShow\":1}"));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        assertTrue(PushServer.sendToAlias("10086", "{\"title\":\"MoreMo\",\"desc\":\"有人给你打招呼\",\"type\":\"chat\","
                + "\"actionType\":1,\"toPkg\":\"" + app.getPackageName() + "\",\"time\":7}"));

        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("MoreMo", shadowOf(shown).getContentTitle().toString());
        assertEquals("有人给你打招呼", shadowOf(shown).getContentText().toString());

        shadowOf(app).clearNextStartedActivities();
        shown.contentIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }
}
