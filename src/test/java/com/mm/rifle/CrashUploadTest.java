package com.mm.rifle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.monitor.SdkStart;
import stub.api.CrashCollector;

/**
 * The crash reporter: once the agreement starts the SDKs, an exception no one catches on a thread is caught, written
 * as a crash directory (basic info, the threads' stacks) and uploaded zipped to the collector.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashUploadTest {

    @Test
    public void uncaughtExceptionIsWrittenAndUploaded() throws Exception {
        CrashCollector.start();
        SdkStart.agree();

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("thrown for the crash reporter");
        }, "crashing-worker");
        worker.start();
        worker.join(30000);

        List<CrashCollector.Crash> crashes = CrashCollector.crashes().stream()
                .filter(c -> String.valueOf(c.entries.get("crash/jvm.dmp")).contains("thrown for the crash reporter"))
                .collect(Collectors.toList());
        assertEquals(1, crashes.size());
        assertTrue(crashes.get(0).entries.get("crash/basic.json").contains("crashing-worker"));
    }
}
