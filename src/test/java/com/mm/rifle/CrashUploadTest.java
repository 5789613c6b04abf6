package com.mm.rifle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.monitor.SdkStart;
import stub.api.CrashCollector;

/**
 * The crash reporter: once the agreement starts the SDKs, an exception no one catches on a thread is caught, written
 * as a crash directory (basic info, the threads' stacks) and uploaded zipped to the collector; the handler that was
 * there before still gets the exception.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (a package name no class has): the app keeps its start in singletons that would carry over
// from other test classes of the run.
@Config(instrumentedPackages = "sandbox.crashupload")
public class CrashUploadTest {

    @After
    public void leave() {
        SdkStart.leave();
    }

    @Test
    public void uncaughtExceptionIsWrittenAndUploaded() throws Exception {
        CrashCollector.start();
        // The platform's last handler ends the app on a phone; here it records. Set before the crash SDKs start, it is
        // the one they pass on to (Bugly ends the process itself when it finds none).
        List<Throwable> passedOn = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        SdkStart.agree();

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("thrown for the crash reporter");
        }, "crashing-worker");
        worker.start();
        worker.join(30000);

        List<CrashCollector.Crash> crashes = CrashCollector.crashes().stream()
                .filter(c -> String.valueOf(c.entries.get("crash/jvm.dmp")).contains("thrown for the crash reporter"))
                .collect(Collectors.toList());
        assertFalse(crashes.isEmpty());
        assertTrue(crashes.get(0).entries.get("crash/basic.json").contains("crashing-worker"));
        assertEquals("thrown for the crash reporter", passedOn.get(0).getMessage());
    }
}
