/*
 * Rates how well the device CPU can handle real-time HEVC (H.265) work. It combines a measured
 * throughput score with either a table of known CPU models or a heuristic built from core count,
 * maximum frequency, memory and Android SDK level. calculateCpuPerformance runs CpuBenchmark six
 * times and averages the FLOPS and IOPS of the last three rounds into mFlops and mIops. From these
 * it derives a level and a yes/no verdict, and hands both to the CpuBenchmarkCallBack. A model
 * found in CpuModelInfo decides the result unless the lookup reports it unknown; otherwise the
 * score sum must reach a threshold and the heuristic level must match.
 */
package com.talvetra.baseutil;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CpuBenchmarkUtils {
    private CpuBenchmarkCallBack cpuBenchmarkCallBack;

    /**
     * Level codes 1 to 3 run from the strongest to the weakest CPU, matching the 720p, 540p and
     * 360p tiers of the CpuModelInfo lists.
     */
    private static final int HIGH_CPU_LEVEL = 1;
    private static final int MEDIUM_CPU_LEVEL = 2;
    private static final int LOWER_CPU_LEVEL = 3;
    private static final int SUPER_CPU_LEVEL = 4;
    /**
     * NO_KNOWN comes only from getCpuLevelBasedModel when no list matches; NO_SUPPORT means the
     * CPU is rated too weak.
     */
    private static final int NO_KNOWN = -1;
    private static final int NO_SUPPORT = 0;
    /**
     * A field rather than a local so the anonymous listener can read it. The callbacks run on
     * worker threads started after it is set, while this thread waits in join, so they see the
     * round in progress.
     */
    private int currentRound = 0;
    private int mSupportH265CpuLevel;
    /**
     * Each counted round adds its mean rate times 1000 divided by 3, so these hold the average
     * over rounds 3 to 5, scaled by 1000. They are the values compared against the 3, 4 and 5
     * thresholds.
     */
    private double mFlops;
    private double mIops;

    /**
     * Heuristic level from core count, maximum frequency, total memory divided by 1024, and SDK
     * level. Every condition needs at least 4 cores, so fewer cores always give NO_SUPPORT.
     */
    private int getCpuLevel(){
        int mCpuCoresCount = CPUManager.getNumCores();
        float mCpuMaxFrequence = CPUManager.getMaxCpuFrequence();
        float mMemory = CPUManager.getTotalMemory() / 1024f;
        // Names judged MTK get stricter frequency and SDK limits and have no LOWER tier. Because
        // MEDIUM sits in an else-if, a CPU that meets the HIGH hardware test but fails its memory
        // test goes straight to NO_SUPPORT.
        if (judgeMtkCpuMode()) {
            if ((mCpuMaxFrequence >= 2.3 && mCpuCoresCount >= 8 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    || (mCpuMaxFrequence > 2.3 && (4 <= mCpuCoresCount && mCpuCoresCount < 8) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N))
            {
                // MTK HIGH accepts a memory value of exactly 2.0, while MTK MEDIUM and the non-MTK
                // HIGH and MEDIUM tiers need more than 2.0.
                if (mMemory >= 2.0f) {
                    return HIGH_CPU_LEVEL;
                }
            }
            else if (mCpuCoresCount >= 8 && mCpuMaxFrequence >= 2.2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (mMemory > 2.0f) {
                    return MEDIUM_CPU_LEVEL;
                }
            }

            return NO_SUPPORT;
        } else {
            // Tiers are tried strongest first, and a failed memory check falls through to the next
            // tier. For example, 8 cores at 2.0 on KitKat or later with memory value 2.0 fails the
            // >2.0 check of HIGH and MEDIUM, then lands in LOWER, which needs only >1.0.
            if ((mCpuMaxFrequence >= 1.8 && mCpuCoresCount >= 8 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    || (mCpuMaxFrequence >= 2.2 && (4 <= mCpuCoresCount && mCpuCoresCount < 8) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))
            {
                if (mMemory > 2.0f) {
                    return HIGH_CPU_LEVEL;
                }
            }
            if (((4 <= mCpuCoresCount && mCpuCoresCount < 8) && (mCpuMaxFrequence >= 1.8 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))
                    || (mCpuCoresCount >= 8 && mCpuMaxFrequence >= 1.7 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT))
            {
                if (mMemory > 2.0f) {
                    return MEDIUM_CPU_LEVEL;
                }
            }
            if (((4 <= mCpuCoresCount && mCpuCoresCount < 8) && (mCpuMaxFrequence >= 1.5 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT))
                    || (mCpuCoresCount >= 8 && mCpuMaxFrequence >= 1.4 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN))
            {
                if (mMemory > 1.0f) {
                    return LOWER_CPU_LEVEL;
                }
            }
            return NO_SUPPORT;
        }
    }

    /**
     * True when the model name contains "MT", "mt" or "Helio" as a case-sensitive substring, so
     * "MT6797" and "Helio P60" both count. A null name gives false.
     */
    private boolean judgeMtkCpuMode(){
        String cpuName = CPUManager.getCpuModel();

        if (cpuName == null || (!cpuName.contains("MT") && !cpuName.contains("mt") && !cpuName.contains("Helio"))) {
            return false;
        }
        return true;
    }

    /**
     * Searches the CpuModelInfo lists in the order 720p, 540p, 360p, unsupported, and the first
     * hit wins. Each list is searched as the single text that Arrays.asList gives, such as
     * "[MT6750, MT6755T, ...]", so a name that is only part of an entry also matches: "MT6763"
     * hits "MT6763V/CT". The model must be non-null, and both callers check getCpuModel() for null
     * first.
     */
    private int getCpuLevelBasedModel(){
        String cpuModel = CPUManager.getCpuModel();

        List<String> mIsSupportH265Level1List720p = Arrays.asList(CpuModelInfo.IsSupport720p);

        List<String> mIsSupportH265Level1List540p = Arrays.asList(CpuModelInfo.IsSupport540p);

        List<String> mTempIsSupportH265MostLevelList360p = Arrays.asList(CpuModelInfo.IsSupport360p);

        List<String> mIsNoSupportH265List = Arrays.asList(CpuModelInfo.IsNoSupport);

        if((mIsSupportH265Level1List720p.toString().toUpperCase()).contains(cpuModel.toUpperCase())){
            // 1级别，可以进行720p的实时编解码
            return HIGH_CPU_LEVEL;
        }else if(mIsSupportH265Level1List540p.toString().contains(cpuModel.toUpperCase())){
            // 2级别，可以进行540p的实时编解码
            return MEDIUM_CPU_LEVEL;
        }else if(mTempIsSupportH265MostLevelList360p.toString().contains(cpuModel.toUpperCase())){
            // 3级别，可以进行360p的实时编解码
            return LOWER_CPU_LEVEL;
        }else if(mIsNoSupportH265List.toString().contains(cpuModel.toUpperCase())){
            // 不支持
            return NO_SUPPORT;
        }else{
            // 未知
            return NO_KNOWN;
        }
    }


    /**
     * Runs the same four searches as getCpuLevelBasedModel, upper-casing the model with Locale.US,
     * and returns true if any list holds it.
     */
    private boolean isContainsCpuModelInfo(){
        String cpuModel = CPUManager.getCpuModel();
        List<String> mIsSupportH265Level1List720p = Arrays.asList(CpuModelInfo.IsSupport720p);
        List<String> mIsSupportH265Level1List540p = Arrays.asList(CpuModelInfo.IsSupport540p);
        List<String> mTempIsSupportH265MostLevelList360p = Arrays.asList(CpuModelInfo.IsSupport360p);
        List<String> mIsNoSupportH265List = Arrays.asList(CpuModelInfo.IsNoSupport);
        if((mIsSupportH265Level1List720p.toString().toUpperCase()).contains(cpuModel.toUpperCase(Locale.US))
                || (mIsSupportH265Level1List540p.toString().contains(cpuModel.toUpperCase(Locale.US)))
                || (mTempIsSupportH265MostLevelList360p.toString().contains(cpuModel.toUpperCase(Locale.US)))
                || (mIsNoSupportH265List.toString().contains(cpuModel.toUpperCase(Locale.US)))){
            return true;
        }
        return false;
    }

    /**
     * Older heuristic with no memory check. MTK names below MEDIUM end in NO_SUPPORT, while any
     * other CPU gets at least LOWER, even with fewer than 4 cores. An MTK CPU with 10 or more
     * cores on SDK M or later is rated HIGH whatever its frequency.
     */
    private int getCpuLevelOldLogic(){
        int mCpuCoresCount = CPUManager.getNumCores();
        float mCpuMaxFrequence = CPUManager.getMaxCpuFrequence();
        if (judgeMtkCpuMode()) {
            if (((mCpuMaxFrequence >= 2.3 && mCpuCoresCount >= 8) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) == true
                    || ((mCpuMaxFrequence > 2.3) && (4 <= mCpuCoresCount && mCpuCoresCount < 8) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) == true
                    || (((10 <= mCpuCoresCount) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) == true))
            {
                return HIGH_CPU_LEVEL;
            }
            if ((mCpuCoresCount >=8 && mCpuMaxFrequence > 2.2 && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)))
            {
                return MEDIUM_CPU_LEVEL;
            }
            return NO_SUPPORT;
        }
        else if ((mCpuMaxFrequence >= 2.2 && mCpuCoresCount >= 8 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))
        {
            return HIGH_CPU_LEVEL;
        }
        else if (((4 <= mCpuCoresCount && mCpuCoresCount < 8) && mCpuMaxFrequence >= 2.0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) == true
                || ((mCpuCoresCount >= 8 && mCpuMaxFrequence >= 1.8 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) == true)
        {
            return MEDIUM_CPU_LEVEL;
        }
        else
        {
            return LOWER_CPU_LEVEL;
        }
    }

    /**
     * A listed model is supported only at HIGH and refused at any other listed level. An unlisted
     * or unknown model needs flops + iops of at least intel_level_2 and a heuristic level of
     * MEDIUM or HIGH, with the heuristic picked by isNewLogic. With threshold 5, flops 3.1 plus
     * iops 2.2 gives 5.3, so a MEDIUM heuristic yields true and a LOWER one yields false.
     */
    private boolean isSupportHEVC(double flops,double iops,double intel_level_2,boolean isNewLogic){
        if(CPUManager.getCpuModel() != null && isContainsCpuModelInfo()) {
            if (getCpuLevelBasedModel() == HIGH_CPU_LEVEL) { // 说明在白名单，可以进行1级别的实时编解码
                return true;
            } else if (getCpuLevelBasedModel() == NO_KNOWN) { // 未知机型
                int cpuLevel;
                if (isNewLogic) {
                    cpuLevel = getCpuLevel();
                }else{
                    cpuLevel = getCpuLevelOldLogic();
                }
                if ((flops + iops >= intel_level_2)
                        && ((cpuLevel == MEDIUM_CPU_LEVEL) || (cpuLevel == HIGH_CPU_LEVEL)))
                    return true;
                else return false;
            } else {
                return false;
            }
        }else {
            int cpuLevel;
            if (isNewLogic) {
                cpuLevel = getCpuLevel();
            }else{
                cpuLevel = getCpuLevelOldLogic();
            }
            if ((flops + iops >= intel_level_2) && ((cpuLevel == MEDIUM_CPU_LEVEL) || (cpuLevel == HIGH_CPU_LEVEL))) {
                return true;
            } else return false;
        }
    }


    /**
     * A listed model returns its table level. Otherwise the getCpuLevel heuristic must be backed
     * by a score of at least 5 for HIGH, 4 for MEDIUM or 3 for LOWER, and the score never changes
     * the level. A LOWER CPU scoring 3.5 stays LOWER, while a HIGH CPU scoring 4.5 gets
     * NO_SUPPORT, not MEDIUM.
     */
    private int supportHEVCLevel(double flops,double iops){
        if(CPUManager.getCpuModel() != null && isContainsCpuModelInfo()) {
            int cpuLevelBasedModel = getCpuLevelBasedModel();
            if(cpuLevelBasedModel != -1){
                return cpuLevelBasedModel;
            }
        }
        int cpuLevel = getCpuLevel();
        if ((flops + iops >= 5f) && (cpuLevel == HIGH_CPU_LEVEL) ) {
            return HIGH_CPU_LEVEL;
        } else if ((flops + iops >= 4f) && (cpuLevel == MEDIUM_CPU_LEVEL)) {
            return MEDIUM_CPU_LEVEL;
        } else if ((flops + iops >= 3f) && (cpuLevel == LOWER_CPU_LEVEL)) {
            return LOWER_CPU_LEVEL;
        } else {
            return NO_SUPPORT;
        }
    }

    /**
     * Uses the older heuristic, getCpuLevelOldLogic, for the verdict.
     */
    public void calculateCpuPerformance(){
        calculateCpuPerformance(false);
    }

    public void setCpuBenchmarkCallBack(CpuBenchmarkCallBack cpuBenchmarkCallBack) {
        this.cpuBenchmarkCallBack = cpuBenchmarkCallBack;
    }

    /**
     * Blocks the caller through 6 rounds of a FLOPS run followed by an IOPS run. Each run uses as
     * many threads as CPUManager.getNumCores() reports, with 5000 loop iterations per thread. The
     * callback is called afterwards and must be set beforehand.
     */
    public void calculateCpuPerformance(boolean isNewLogic){
        // only rounds 3..5 are accumulated; the first rounds warm up the CPU
        for(currentRound = 0; currentRound <= 5; currentRound++){

            CpuBenchmark cpuBenchmark = new CpuBenchmark();
            cpuBenchmark.setCpuBenchmarkListener(new CpuBenchmarkListener() {
                @Override
                public void getCpuFLOPS(double mFLOPS) {
                    if(currentRound > 2){
                        // Worked numbers: round means of 1.2, 1.5 and 1.5 add 400 + 500 + 500, so
                        // mFlops ends at 1400.
                        mFlops += (mFLOPS * 1000 / 3);
                    }
                }

                @Override
                public void getCpuIOPS(double mIOPS) {
                    if(currentRound > 2){
                        mIops += (mIOPS * 1000 / 3);
                    }
                }
            });

            cpuBenchmark.FLOPSBenchmark(CPUManager.getNumCores(), 5000);
            cpuBenchmark.IOPSBenchmark(CPUManager.getNumCores(), 5000);
        }

        // Both results come from the same final sums. supportHEVCLevel always uses the new
        // heuristic, while isSupportHEVC uses the threshold 5 and the chosen heuristic.
        mSupportH265CpuLevel = supportHEVCLevel(mFlops, mIops);
        boolean isSupport = isSupportHEVC(mFlops, mIops, 5f, isNewLogic);
        cpuBenchmarkCallBack.isSupportHEVC(isSupport);
        cpuBenchmarkCallBack.supportHEVCLevel(mSupportH265CpuLevel);
    }
}
