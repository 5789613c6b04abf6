/*
 * Immutable record of one tracked reference: its key, name, class name and field references. The
 * constructor copies the field list, so later changes to the caller's list do not show here.
 */
package com.galravan.radar.memory.leakcanary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackedReference {
    @NonNullCopy
    public final String key;
    @NonNullCopy
    public final String name;
    @NonNullCopy
    public final String className;
    @NonNullCopy
    public final List<LeakReference> fields;

    public TrackedReference(@NonNullCopy String key, @NonNullCopy String name, @NonNullCopy String className, @NonNullCopy List<LeakReference> fields) {
        this.key = key;
        this.name = name;
        this.className = className;
        // The copy detaches the list from the caller's list, and the unmodifiable wrapper makes
        // any add or remove on fields throw.
        this.fields = Collections.unmodifiableList(new ArrayList<>(fields));
    }
}
