/*
 * Immutable, serializable record of one analysis outcome, set once in the constructor.
 * LeakAnalyzerService builds a failure result with leakFound false, an empty className, no trace,
 * the stack trace text in failure, a duration of -1, excludedLeak true and a null key. LeakCaptor
 * reports only results with leakFound true and a non-empty trace, looking up the component tag by
 * key.
 */
package com.galravan.radar.memory.leak;

import com.galravan.radar.memory.leakcanary.LeakTrace;

import java.io.Serializable;

public class LeakAnalyzeResult implements Serializable {

    /**
     * is leak found
     */
    public final boolean leakFound;

    /**
     * class name
     */
    public final String className;

    /**
     * leak trace
     */
    public final LeakTrace leakTrace;

    /**
     * leak exception stacktrace
     */
    public final String failure;

    /**
     * analyze heap use time
     */
    public final long analysisDurationMs;

    /**
     * 是否在排除列表
     */
    public final boolean excludedLeak;

    /**
     * 对象 tagkey
     */
    public final String key;

    public LeakAnalyzeResult(boolean leakFound, String className, LeakTrace leakTrace,
                             String failure, long analysisDurationMs,
                             boolean excludedLeak, String key) {
        this.leakFound = leakFound;
        this.className = className;
        this.leakTrace = leakTrace;
        this.failure = failure;
        this.analysisDurationMs = analysisDurationMs;
        this.excludedLeak = excludedLeak;
        this.key = key;
    }

    @Override
    public String toString() {
        // The key is left out of this text, and a null leakTrace prints as null.
        return "LeakAnalyzeResult{" +
                "leakFound=" + leakFound +
                ", className='" + className + '\'' +
                ", leakTrace='" + (leakTrace == null ? null : leakTrace.toString()) + '\'' +
                ", failure='" + failure + '\'' +
                ", analysisDurationMs=" + analysisDurationMs +
                ", excludedLeak=" + excludedLeak +
                '}';
    }
}
