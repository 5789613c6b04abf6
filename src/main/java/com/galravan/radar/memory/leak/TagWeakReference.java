/*
 * Pairs a KeyedWeakReference, built from the watched object, name, id and queue, with a tag object
 * held in an ordinary field. Callers can then recover the context attached to a reference through
 * getTag.
 */
package com.galravan.radar.memory.leak;

import java.lang.ref.ReferenceQueue;

public class TagWeakReference {

    private final KeyedWeakReference keyedWeakReference;
    private final Object tag;

    public TagWeakReference(Object watchedReference, String referenceName, String id, Object tag, ReferenceQueue<Object> queue) {
        this.keyedWeakReference = new KeyedWeakReference(watchedReference, referenceName, id, queue);
        this.tag = tag;
    }

    public KeyedWeakReference getKeyedWeakReference() {
        return keyedWeakReference;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "TagWeakReference{" +
                "tag=" + tag +
                ", keyedWeakReference=" + keyedWeakReference +
                '}';
    }
}
