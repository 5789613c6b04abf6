package com.galravan.radar.memory.leakcanary;

import java.io.Serializable;

/**
 * One step of a leak trace: the object that holds the next one, and the reference it holds it by.
 * The last element of a trace is the leaking object, with no reference.
 */
public final class LeakTraceElement implements Serializable {

    public enum Type {
        INSTANCE_FIELD, STATIC_FIELD, LOCAL, ARRAY_ENTRY
    }

    public enum Holder {
        OBJECT, CLASS, THREAD, ARRAY
    }

    /**
     * The reference to the next element, null for the last element.
     */
    public final LeakReference reference;
    public final Holder holder;
    public final String className;
    /**
     * Additional information, e.g. a thread's name, may be null.
     */
    public final String extra;

    public LeakTraceElement(LeakReference reference, Holder holder, String className, String extra) {
        this.reference = reference;
        this.holder = holder;
        this.className = className;
        this.extra = extra;
    }

    public String getSimpleClassName() {
        int separator = className.lastIndexOf('.');
        return separator == -1 ? className : className.substring(separator + 1);
    }

    @Override
    public String toString() {
        StringBuilder string = new StringBuilder();
        if (reference != null && reference.type == Type.STATIC_FIELD) {
            string.append("static ");
        }
        if (holder == Holder.ARRAY || holder == Holder.THREAD) {
            string.append(holder.name().toLowerCase()).append(' ');
        }
        string.append(getSimpleClassName());
        if (reference != null) {
            string.append('.').append(reference.getDisplayName());
        } else {
            string.append(" instance");
        }
        if (extra != null) {
            string.append(' ').append(extra);
        }
        return string.toString();
    }
}
