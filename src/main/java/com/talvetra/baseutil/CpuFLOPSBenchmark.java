/*
 * Worker thread that times a fixed loop of float additions and subtractions and reports the rate
 * to a CpuFLOPSAndIOPSListener. run() holds the class-level lock for the whole measurement, so
 * instances started together measure one after another rather than in parallel. The listener is
 * called on this thread while the lock is still held, so it must be set before start().
 */
package com.talvetra.baseutil;

public class CpuFLOPSBenchmark extends Thread {
    private long mLoopLength;
    private CpuFLOPSAndIOPSListener BenchmarkListener;
    /**
     * Each sum is stored here; the stored value plays no part in the reported rate.
     */
    private float res;


    public CpuFLOPSBenchmark(long loopLength) {
        this.mLoopLength = loopLength;
    }


    private void doFLOPSCalculation() {

        long j = 0;
        // The operands are fixed, so every iteration does the same work.
        CpuFth fth = new CpuFth(1.0909f, 999.079f, 990.0f, 8889.087f);
        // The start time is kept as a double so that the final division is floating-point rather
        // than long division.
        double nanoSeconds = System.nanoTime();
        // 30 float operations per iteration
        while (j < mLoopLength) {
            res = fth.getFb() + fth.getFc();
            res = fth.getFa() - fth.getFb();
            res = fth.getFa() + fth.getFd();
            res = fth.getFa() + fth.getFb();
            res = fth.getFb() + fth.getFc();
            res = fth.getFa() - fth.getFb();

            res = fth.getFa() + fth.getFd();
            res = fth.getFa() + fth.getFb();
            res = fth.getFb() + fth.getFc();
            res = fth.getFa() - fth.getFb();
            res = fth.getFb() + fth.getFc();
            res = fth.getFa() - fth.getFb();
            res = fth.getFa() + fth.getFd();
            res = fth.getFa() + fth.getFb();
            res = fth.getFb() + fth.getFc();
            res = fth.getFa() - fth.getFb();
            res = fth.getFa() + fth.getFd();
            res = fth.getFa() + fth.getFb();
            res = fth.getFb() + fth.getFc();
            res = fth.getFa() - fth.getFb();
            res = fth.getFa() + fth.getFd();
            res = fth.getFa() + fth.getFb();
            res = fth.getFb() + fth.getFc();
            res = fth.getFa() - fth.getFb();
            res = fth.getFa() + fth.getFd();
            res = fth.getFa() + fth.getFb();
            res = fth.getFc() + fth.getFb();
            res = fth.getFa() - fth.getFb();
            res = fth.getFd() + fth.getFa();
            res = fth.getFa() + fth.getFb();

            j++;
        }

        // Example: 5000 iterations are 150000 operations, and if they take 100000 ns the reported
        // rate is 1.5.
        nanoSeconds = System.nanoTime() - nanoSeconds;

        // operations per nanosecond, i.e. GFLOPS
        BenchmarkListener.CpuFLOPSFinish(30 * mLoopLength / nanoSeconds);
    }


    public void setBenchmarkListener(CpuFLOPSAndIOPSListener benchmarkListener) {
        BenchmarkListener = benchmarkListener;
    }

    @Override
    public void run() {
        synchronized (CpuFLOPSBenchmark.class) {
            doFLOPSCalculation();

        }
    }
}
