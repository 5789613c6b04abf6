/*
 * Integer counterpart of CpuFLOPSBenchmark: a worker thread that times a fixed loop of int
 * additions and subtractions under its own class-level lock. It reports operations per nanosecond
 * to the listener, which must be set before start().
 */
package com.talvetra.baseutil;

public class CpuIOPSBenchmark extends Thread {
    private long mLoopLength;
    private CpuFLOPSAndIOPSListener BenchmarkListener;
    /**
     * Each int sum is widened to float when stored; the stored value plays no part in the reported
     * rate.
     */
    private float res;

    public CpuIOPSBenchmark(long loopLength) {
        this.mLoopLength = loopLength;
    }


    private void doIOPSCalculation() {

        long j = 0;
        // Reads the int fields directly. The getters return float, which would turn these sums
        // into float arithmetic.
        CpuIth ith = new CpuIth(10, 2001, 5002, 9456);
        double nanoSeconds = System.nanoTime();
        // 30 integer operations per iteration
        while (j < mLoopLength) {
            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ia + ith.id;
            res = ith.ia + ith.ib;
            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ia + ith.id;
            res = ith.ia + ith.ib;
            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ia + ith.id;
            res = ith.ia + ith.ib;
            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ia + ith.id;
            res = ith.ia + ith.ib;
            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ia + ith.id;
            res = ith.ia + ith.ib;
            res = ith.ib + ith.ic;
            res = ith.ia - ith.ib;
            res = ith.ia + ith.id;
            res = ith.ia + ith.ib;
            res = ith.ic + ith.ib;
            res = ith.ia - ith.ib;
            res = ith.id + ith.ia;
            res = ith.ia + ith.ib;

            j++;
        }

        // Same rate formula as the FLOPS test: 30 times the loop length divided by elapsed
        // nanoseconds, with the double start time keeping the division floating-point.
        nanoSeconds = System.nanoTime() - nanoSeconds;
        // operations per nanosecond, i.e. GIOPS
        BenchmarkListener.CpuIOPSFinish(30 * mLoopLength / nanoSeconds);
    }

    public void setBenchmarkListener(CpuFLOPSAndIOPSListener benchmarkListener) {
        BenchmarkListener = benchmarkListener;
    }

    @Override
    public void run() {
        synchronized (CpuIOPSBenchmark.class) {
            doIOPSCalculation();
        }
    }
}
