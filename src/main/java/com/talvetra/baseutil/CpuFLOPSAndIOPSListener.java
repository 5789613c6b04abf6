package com.talvetra.baseutil;

/**
 * @ClassName CpuFLOPSAndIOPSListener
 * @Description FLOPS 和 IOPS 测试完成监听器
 */
public interface CpuFLOPSAndIOPSListener {
    void CpuFLOPSFinish(double mFLOPS);
    void CpuIOPSFinish(double mIOPS);
}
