package com.mm.rifle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.monitor.SdkStart;
import stub.api.CrashCollector;

/**
 * The crash reporter: once the agreement starts the SDKs, an exception no one catches on a thread is caught, written
 * as a crash directory (basic info, the threads' stacks) and uploaded zipped to the collector; the handler that was
 * there before still gets the exception.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashUploadTest {

    @Test
    public void uncaughtExceptionIsWrittenAndUploaded() throws Exception {
        CrashCollector.start();
        // The platform's last handler ends the process on a phone; here it only records.
        List<Throwable> passedOn = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        SdkStart.agree();

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("thrown for the crash reporter");
        }, "crashing-worker");
        worker.start();
        worker.join(30000);

        List<CrashCollector.Crash> crashes = CrashCollector.crashes();
        assertEquals(1, crashes.size());
        CrashCollector.Crash crash = crashes.get(0);
        assertTrue(crash.entries.keySet().toString(), crash.entries.get("crash/basic.json").contains("crashing-worker"));
        assertTrue(crash.entries.get("crash/jvm.dmp").contains("thrown for the crash reporter"));
        assertEquals(1, passedOn.size());
        assertEquals("thrown for the crash reporter", passedOn.get(0).getMessage());
    }
}
