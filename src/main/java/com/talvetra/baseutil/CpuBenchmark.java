/*
 * Measures CPU throughput by running one floating-point or integer timing thread per requested
 * thread count, and reports the mean per-thread rate to a CpuBenchmarkListener. Each method gives
 * every thread a callback that adds that thread's rate divided by the thread count. When the
 * number of finished threads reaches the thread count, the callback passes the total on. The
 * method then joins the threads, and the listener must be set before either method runs.
 */
package com.talvetra.baseutil;

public class CpuBenchmark
{
    private final static String TAG = "CpuBenchmark";

    /**
     * Counts of threads that have reported so far. Neither the counts nor the running means are
     * reset, so they cover every run made on this instance.
     */
    private int FLOPSCnt = 0;
    private int IOPSCnt = 0;

    private double mCpuFLOPS;
    private double mCpuIOPS;

    private CpuBenchmarkListener mCpuBenchmarkListener = null;

    public void FLOPSBenchmark(final int mTheadCnt, long mLoopLength) {
        CpuFLOPSBenchmark [] mCpuFLOPSBenchmarks = new CpuFLOPSBenchmark[mTheadCnt];
        for(int i = 0; i < mTheadCnt; i++) {
            mCpuFLOPSBenchmarks[i] = new CpuFLOPSBenchmark(mLoopLength);
            mCpuFLOPSBenchmarks[i].setBenchmarkListener(new CpuFLOPSAndIOPSListener() {
                @Override
                public void CpuFLOPSFinish(double mFLOPS) {
                    FLOPSCnt++;
                    // Each thread adds its share, so the total is the plain mean. With 4 threads
                    // reporting 1.2, 1.0, 1.1 and 0.9, the result is 4.2 / 4 = 1.05. This callback
                    // runs on the worker thread while it holds CpuFLOPSBenchmark's class lock, so
                    // these updates happen one at a time.
                    mCpuFLOPS += (mFLOPS / mTheadCnt);
                    if(FLOPSCnt == mTheadCnt){
                        mCpuBenchmarkListener.getCpuFLOPS(mCpuFLOPS);

                        DebugLog.i(TAG, "The mCpuFLOPS is " + mCpuFLOPS);
                    }
                }

                @Override
                public void CpuIOPSFinish(double mIOPS) {

                }
            });
            mCpuFLOPSBenchmarks[i].start();
        }
        // If a join is interrupted, the error is logged and the next thread is joined, so the
        // method can return before every thread has ended.
        for(int i = 0; i < mTheadCnt; i++){
            try{
                mCpuFLOPSBenchmarks[i].join();
            }catch (Exception e){
                e.printStackTrace();
                DebugLog.i(TAG, "Interrupted !!!");
            }
        }
    }

    public void IOPSBenchmark(final int mThreadCnt, long mLoopLength){
        CpuIOPSBenchmark [] mCpuIOPSBenchmarks = new CpuIOPSBenchmark[mThreadCnt];
        for(int i = 0; i < mThreadCnt; i++){
            mCpuIOPSBenchmarks[i] = new CpuIOPSBenchmark(mLoopLength);
            mCpuIOPSBenchmarks[i].setBenchmarkListener(new CpuFLOPSAndIOPSListener() {
                @Override
                public void CpuFLOPSFinish(double mFLOPS) {

                }

                @Override
                public void CpuIOPSFinish(double mIOPS) {
                    IOPSCnt++;
                    mCpuIOPS += (mIOPS / mThreadCnt);
                    if(IOPSCnt == mThreadCnt){
                        mCpuBenchmarkListener.getCpuIOPS(mCpuIOPS);

                        DebugLog.i(TAG, "The mCpuIOPS is " + mCpuIOPS);
                    }
                }
            });
            mCpuIOPSBenchmarks[i].start();
        }

        for(int i = 0; i < mThreadCnt; i++){
            try{
                mCpuIOPSBenchmarks[i].join();
            }catch (Exception e){
                e.printStackTrace();
                DebugLog.i(TAG, "Interrupted !!!");
            }
        }

    }

    public void setCpuBenchmarkListener(CpuBenchmarkListener mCpuBenchmarkListener) {
        this.mCpuBenchmarkListener = mCpuBenchmarkListener;
    }
}
