package com.galravan.radar.memory.leakcanary;

import java.io.Serializable;
import java.util.List;

/**
 * The shortest strong reference path from a GC root to the leaking object, root first.
 */
public final class LeakTrace implements Serializable {

    public final List<LeakTraceElement> elements;

    public LeakTrace(List<LeakTraceElement> elements) {
        this.elements = elements;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < elements.size(); i++) {
            LeakTraceElement element = elements.get(i);
            sb.append("* ");
            if (i != 0) {
                sb.append("references ");
            }
            sb.append(element).append("\n");
        }
        return sb.toString();
    }
}
