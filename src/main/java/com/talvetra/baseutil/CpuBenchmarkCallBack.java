/*
 * Receives calculateCpuPerformance's results: the HEVC verdict, then the level code.
 */
package com.talvetra.baseutil;

public interface CpuBenchmarkCallBack {
     void isSupportHEVC(boolean isSupport);
     void supportHEVCLevel(int level);
}
