package com.galravan.radar.memory.leak;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.galravan.radar.core.R;
import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.memory.leak.view.LeakDetailActivity;
import com.galravan.radar.memory.leak.view.LeakListActivity;
import com.galravan.radar.memory.leak.view.RadarActivity;
import com.sun.management.HotSpotDiagnosticMXBean;

import java.lang.management.ManagementFactory;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.monitor.SdkStart;
import app.session.AppSession;
import stub.api.MetricsServer;

/**
 * The leak monitor in a debug build: an activity still held after it is destroyed is counted in a notification;
 * tapping it dumps and analyses the heap, which notifies the leak found; the monitor's home screen opens the leak list,
 * which shows it, and its detail shows the reference chain; the leak's log reaches the metrics server when the app goes
 * to the background. The heap dump is the device's: here the JVM's own dump stands in for it, and the analyzer service
 * is bound as the system would bind it.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (a package name no class has): the app keeps its start in singletons that would carry over
// from other test classes of the run.
@Config(shadows = LeakFoundTest.JvmHeapDump.class, instrumentedPackages = "sandbox.leakfound")
public class LeakFoundTest {

    static Activity leaked;

    @Implements(Debug.class)
    public static class JvmHeapDump {
        @Implementation
        protected static void dumpHprofData(String fileName) throws java.io.IOException {
            ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class).dumpHeap(fileName, true);
        }
    }

    @After
    public void leave() {
        SdkStart.leave();
    }

    @Test
    public void leakIsNotifiedListedAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSession.openDebug();
        MetricsServer.start();
        SdkStart.agree();
        // On a first start the monitor's kits start once the metrics server has sent its switches.
        await(() -> ConfigManager.getInstance().openKitCount() > 0 ? true : null);
        Intent bind = new Intent(app, LeakAnalyzerService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, LeakAnalyzerService.class),
                Robolectric.setupService(LeakAnalyzerService.class).onBind(bind));

        SdkStart.withAppHooks(() -> {
            ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
            leaked = page.get();
            page.destroy();
        });

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification count = await(() -> shadowOf(notifications).getNotification(Integer.MAX_VALUE));
        assertEquals("发现1个泄露对象", shadowOf(count).getContentTitle().toString());
        count.contentIntent.send();

        Notification found = await(() -> shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "发现内存泄露".equals(String.valueOf(shadowOf(n).getContentTitle()))).findFirst().orElse(null));
        Intent detail = shadowOf(found.contentIntent).getSavedIntent();
        assertEquals(LeakDetailActivity.class.getName(), detail.getComponent().getClassName());

        RadarActivity home = Robolectric.buildActivity(RadarActivity.class).setup().get();
        home.findViewById(R.id.leak_list).performClick();
        Intent toList = shadowOf(home).getNextStartedActivity();
        LeakListActivity screen = Robolectric.buildActivity(LeakListActivity.class, toList).setup().get();
        ListView list = await(() -> {
            ListView view = screen.findViewById(R.id.list);
            return view.getAdapter() == null ? null : view;
        });
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals(Activity.class.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.page_name)).getText());

        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        LeakDetailActivity shown = Robolectric.buildActivity(LeakDetailActivity.class, open).setup().get();
        ListView chain = shown.findViewById(R.id.list_view);
        int rows = chain.getAdapter().getCount();
        assertEquals("static LeakFoundTest.leaked", chain.getAdapter().getItem(rows - 2));
        assertEquals("Activity instance", chain.getAdapter().getItem(rows - 1));
        leaked = null;

        // The leak's log goes to the metrics server when the app goes to the background (an upload still running
        // from an earlier trigger skips one, so the app goes there again until it is in; every 5 s, since two uploads
        // let through at once share one archive file and may lose the log).
        long[] wentBack = {0};
        await(() -> {
            if (MetricsServer.logs().stream().anyMatch(log -> log.contains("static LeakFoundTest.leaked"))) {
                return true;
            }
            if (System.currentTimeMillis() - wentBack[0] < 5000) {
                return null;
            }
            wentBack[0] = System.currentTimeMillis();
            try {
                SdkStart.withAppHooks(() -> Robolectric.buildActivity(Activity.class).setup().pause().stop());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return null;
        });
    }

    /** Runs the main looper on the clock until the background threads have produced a value. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            T t = value.get();
            if (t != null) {
                return t;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
