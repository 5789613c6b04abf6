/*
 * Holds one snapshot of Java and native memory usage with their ceilings, filled through setters
 * that each return the same instance so calls can be chained.
 */
package com.galravan.radar.memory.alert;

/**
 * Java/Native内存用量及其上限
 */
public class MemoryInfo {

    //java 内存
    private long javaMemory;

    //native 内存
    private long nativeMemory;

    /**
     * As filled by MemoryAlertKit.getMemoryInfo, all four values are in bytes; the ceilings serve
     * as divisors there, and a ceiling that is not positive skips the alert check.
     */
    private long maxJavaMemory;

    private long maxNativeMemory;

    public MemoryInfo(long javaMemory, long nativeMemory, long maxJavaMemory, long maxNativeMemory) {
        this.javaMemory = javaMemory;
        this.nativeMemory = nativeMemory;
        this.maxJavaMemory = maxJavaMemory;
        this.maxNativeMemory = maxNativeMemory;
    }

    public long getJavaMemory() {
        return javaMemory;
    }

    public long getMaxJavaMemory() {
        return maxJavaMemory;
    }

    public long getMaxNativeMemory() {
        return maxNativeMemory;
    }

    public long getNativeMemory() {
        return nativeMemory;
    }

    public MemoryInfo setJavaMemory(long javaMemory) {
        this.javaMemory = javaMemory;
        return this;
    }

    public MemoryInfo setMaxJavaMemory(long maxJavaMemory) {
        this.maxJavaMemory = maxJavaMemory;
        return this;
    }

    public MemoryInfo setMaxNativeMemory(long maxNativeMemory) {
        this.maxNativeMemory = maxNativeMemory;
        return this;
    }

    public MemoryInfo setNativeMemory(long nativeMemory) {
        this.nativeMemory = nativeMemory;
        return this;
    }

    @Override
    public String toString() {
        // Integer division truncates to whole megabytes, so any value under 1 MB prints as 0MB.
        return "MemoryInfo{" +
                "javaMemory=" + javaMemory / (1024 * 1024) + "MB" +
                ", nativeMemory=" + nativeMemory / (1024 * 1024) + "MB" +
                ", maxJavaMemory=" + maxJavaMemory / (1024 * 1024) + "MB" +
                ", maxNativeMemory=" + maxNativeMemory / (1024 * 1024) + "MB" +
                '}';
    }

    public MemoryInfo() {
    }
}
