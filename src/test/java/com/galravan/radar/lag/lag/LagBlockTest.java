package com.galravan.radar.lag.lag;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Printer;

import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.util.RadarFileConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.monitor.SdkStart;
import app.session.AppSession;
import stub.api.MetricsServer;

/**
 * The lag monitor in a debug build: a message that holds the main thread for 600 ms (over the 240 ms threshold) is
 * recorded as a lag with the main thread's stack, and the log reaches the metrics server when the app goes to the
 * background. Robolectric's looper calls no message printer, so the test plays the looper's part around the message:
 * the printer the monitor set is told when the dispatch starts and ends, as Looper.loop tells it.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (a package name no class has): the app keeps its start in singletons that would carry over
// from other test classes of the run.
@Config(instrumentedPackages = "sandbox.lagblock")
public class LagBlockTest {

    @After
    public void leave() {
        SdkStart.leave();
    }

    @Test
    public void mainThreadBlockIsRecordedAndUploaded() throws Exception {
        AppSession.openDebug();
        MetricsServer.start();
        SdkStart.agree();
        // On a first start the monitor's kits start once the metrics server has sent its switches.
        await(() -> ConfigManager.getInstance().openKitCount() > 0 ? true : null);
        Field logging = Looper.class.getDeclaredField("mLogging");
        logging.setAccessible(true);
        Printer printer = await(() -> {
            try {
                return (Printer) logging.get(Looper.getMainLooper());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        printer.println(">>>>> Dispatching to Handler (android.os.Handler) {0} null: 0");
        blockTheMainThread();
        printer.println("<<<<< Finished to Handler (android.os.Handler) {0} null");
        // The lag is written by a worker of the monitor's pool, as the upload is: the app goes to the background once the
        // log file holds it, so that the one upload the test waits for can take it.
        File logFile = RadarFileConfig.getLogStorageFile();
        await(() -> logFile.length() > 1 ? true : null);

        SdkStart.withAppHooks(() -> Robolectric.buildActivity(Activity.class).setup().pause().stop());
        await(() -> MetricsServer.logs().stream().anyMatch(log -> log.contains("blockTheMainThread")) ? true : null);
    }

    private static void blockTheMainThread() throws InterruptedException {
        Thread.sleep(600);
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
