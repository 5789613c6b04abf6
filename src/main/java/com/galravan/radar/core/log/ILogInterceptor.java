package com.galravan.radar.core.log;

import com.galravan.radar.core.IRadarLog;

/**
 * 日志拦截器
 */
public interface ILogInterceptor<T extends IRadarLog> {

    /**
     * 处理日志
     *
     * @param log 原始日志
     * @return 处理后的日志
     */
    T process(T log);
}
