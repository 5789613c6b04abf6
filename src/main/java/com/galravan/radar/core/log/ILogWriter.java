package com.galravan.radar.core.log;

import com.galravan.radar.core.IRadarLog;

/**
 * 日志写入者
 */
public interface ILogWriter<D extends IRadarLog> extends RadarLogManager.ILogProcess {

    /**
     * 写入日志
     * @param log 日志实体
     */
    void write(D log);
}
