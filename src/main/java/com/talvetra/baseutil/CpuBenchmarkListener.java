/*
 * Receives CpuBenchmark's thread-averaged FLOPS and IOPS once every thread has reported.
 */
package com.talvetra.baseutil;

public interface CpuBenchmarkListener {
    void getCpuFLOPS(double mFLOPS);
    void getCpuIOPS(double mIOPS);
}
