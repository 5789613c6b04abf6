package com.galravan.radar.memory.leak;

import java.io.File;

/**
 * @description 内存泄漏分析
 */
public interface IJavaMemoryLeakAnalyzer {

    /**
     * Name for a thread used for heap analysis work.
     */
    String LEAK_CANARY_THREAD_NAME = "java_memory_leak_analyze";

    /**
     * analyze the memory snapshot file
     *
     * @param heapDumpFile the memory heap snapshot file
     * @param referenceKeys reference keys to search
     * @return analyze results, LeakAnalyzeResult
     */
    LeakAnalyzeResult[] analyzeLeak(File heapDumpFile, String... referenceKeys);

}
