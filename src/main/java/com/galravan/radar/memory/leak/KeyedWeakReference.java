/*
 * Weak reference that carries a key and a name alongside its referent, so a watched object can be
 * matched to analysis results by key after it is collected.
 */
package com.galravan.radar.memory.leak;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * @description KeyedWeakReference
 */
public class KeyedWeakReference extends WeakReference<Object> {
    public final String key;
    public final String name;

    public KeyedWeakReference(Object referent, String key, String name,
                       ReferenceQueue<Object> referenceQueue) {
        // checkNotNull hands back its argument, which is how each checked value is passed on or
        // assigned here.
        super(Preconditions.checkNotNull(referent, "referent"),
                Preconditions.checkNotNull(referenceQueue, "referenceQueue"));
        this.key = Preconditions.checkNotNull(key, "key");
        this.name = Preconditions.checkNotNull(name, "name");
    }

    @Override
    public String toString() {
        // Calls get(), so the object shows as null once the referent has been cleared.
        return "KeyedWeakReference{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", object='" + get() + '\'' +
                '}';
    }
}
