package com.galravan.radar.memory.leakcanary;

import com.galravan.radar.memory.leak.KeyedWeakReference;
import com.galravan.radar.memory.leak.LeakAnalyzeResult;
import com.sun.management.HotSpotDiagnosticMXBean;

import org.junit.Test;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.ref.ReferenceQueue;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The leak monitor's analysis on a real heap dump of this JVM: an object still held by a static field is
 * reported as a leak whose chain runs from that field to the object; an object already collected is no leak.
 */
public class JavaMemoryLeakAnalyzerTest {

    /** The object that leaks: only this static field holds it strongly. */
    static Retained held;
    /** The radar's weak references to the held and to the dropped object (referents are not followed). */
    static KeyedWeakReference heldRef;
    static KeyedWeakReference droppedRef;

    static final class Retained {
        final byte[] payload = new byte[16];
    }

    @Test
    public void heldObjectLeaksThroughStaticFieldAndCollectedOneDoesNot() throws Exception {
        ReferenceQueue<Object> queue = new ReferenceQueue<>();
        held = new Retained();
        heldRef = new KeyedWeakReference(held, "held-key", "held", queue);
        droppedRef = new KeyedWeakReference(new Retained(), "dropped-key", "dropped", queue);

        File dump = File.createTempFile("leak", ".hprof");
        assertTrue(dump.delete()); // dumpHeap refuses an existing file
        try {
            System.gc();
            // live = true: a full GC runs first, so the dropped object's weak reference is cleared.
            ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class).dumpHeap(dump.getPath(), true);
            assertNull("the dropped object should be collected", droppedRef.get());

            LeakAnalyzeResult[] results = new JavaMemoryLeakAnalyzerImpl()
                    .analyzeLeak(dump, "held-key", "dropped-key");

            LeakAnalyzeResult leak = results[0];
            assertNull(leak.failure, leak.failure);
            assertTrue(String.valueOf(leak), leak.leakFound);
            assertEquals("held-key", leak.key);
            assertEquals(Retained.class.getName(), leak.className);
            assertNotNull(leak.leakTrace);
            List<LeakTraceElement> chain = leak.leakTrace.elements;
            LeakTraceElement last = chain.get(chain.size() - 1);
            assertEquals(leak.leakTrace.toString(), Retained.class.getName(), last.className);
            assertNull(last.reference);
            LeakTraceElement holder = chain.get(chain.size() - 2);
            assertEquals(leak.leakTrace.toString(), LeakTraceElement.Holder.CLASS, holder.holder);
            assertEquals(JavaMemoryLeakAnalyzerTest.class.getName(), holder.className);
            assertEquals(LeakTraceElement.Type.STATIC_FIELD, holder.reference.type);
            assertEquals("held", holder.reference.name);

            LeakAnalyzeResult gone = results[1];
            assertNull(gone.failure, gone.failure);
            assertFalse(String.valueOf(gone), gone.leakFound);
            assertNull(gone.leakTrace);
            assertEquals("dropped-key", gone.key);
        } finally {
            dump.delete();
            held = null;
        }
    }
}
