/*
 * Serializable wrapper around an array of LeakAnalyzeResult, the form in which LeakCaptor reads
 * analysis results back through LeakUtil.getAnalyzeResult.
 */
package com.galravan.radar.memory.leak;

import java.io.Serializable;

public class AnalyzeResultArray implements Serializable {

    private LeakAnalyzeResult[] mLeakAnalyzeResults;

    public AnalyzeResultArray(LeakAnalyzeResult[] leakAnalyzeResults) {
        this.mLeakAnalyzeResults = leakAnalyzeResults;
    }

    public LeakAnalyzeResult[] getLeakAnalyzeResults() {
        return mLeakAnalyzeResults;
    }
}
