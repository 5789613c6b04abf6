package com.galravan.radar.memory.leak;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

/**
 * Holds weak references to destroyed components; analysisWatched() runs a GC and hands over those
 * whose objects are still reachable.
 */
public class MMRefWatcher {

    private final Set<TagWeakReference> mWatched = new HashSet<>();
    private final ReferenceQueue<Object> mQueue = new ReferenceQueue<>();

    public void watch(Object watchedReference, String referenceName, Object tag) {
        Preconditions.checkNotNull(watchedReference, "watchedReference");
        Preconditions.checkNotNull(referenceName, "referenceName");
        String key = UUID.randomUUID().toString();
        synchronized (mWatched) {
            mWatched.add(new TagWeakReference(watchedReference, key, referenceName, tag, mQueue));
        }
    }

    /**
     * @return the references whose objects survived a GC; they are no longer watched here
     */
    public Set<TagWeakReference> analysisWatched() {
        removeWeaklyReachableReferences();
        synchronized (mWatched) {
            if (mWatched.isEmpty()) {
                return null;
            }
        }
        runGc();
        removeWeaklyReachableReferences();
        Set<TagWeakReference> retained;
        synchronized (mWatched) {
            retained = new HashSet<>(mWatched);
            mWatched.clear();
        }
        return retained.isEmpty() ? null : retained;
    }

    private void removeWeaklyReachableReferences() {
        Reference<?> ref;
        while ((ref = mQueue.poll()) != null) {
            synchronized (mWatched) {
                Iterator<TagWeakReference> iterator = mWatched.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getKeyedWeakReference() == ref) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    private void runGc() {
        // Runtime.gc() is more likely than System.gc() to actually collect.
        Runtime.getRuntime().gc();
        try {
            // Give the collector time to enqueue the weak references.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.runFinalization();
    }
}
