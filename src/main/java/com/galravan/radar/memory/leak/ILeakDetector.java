/*
 * Contract for a leak detector that is started and stopped and reports each leak to a registered
 * callback with its trace, component tag and ignore-list flag.
 */
package com.galravan.radar.memory.leak;

import com.galravan.radar.memory.leak.bean.LeakTag;
import com.galravan.radar.memory.leakcanary.LeakTrace;

public interface ILeakDetector {

    interface LeakCallback {

        /**
         * 通知内存泄漏信息
         *
         * @param leakTrace 泄漏堆栈
         * @param tag       泄漏对象所在组件信息
         * @param ignored   是否在ignore列表
         */
        void onLeakDetected(LeakTrace leakTrace, LeakTag tag, boolean ignored);

    }

    void start();

    void stop();

    void registerLeakCallback(LeakCallback callback);

}
