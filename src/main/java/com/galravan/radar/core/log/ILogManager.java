package com.galravan.radar.core.log;

import com.galravan.radar.core.IRadarLog;

/**
 * 日志管理器。用户加添 和 上传
 */
public interface ILogManager<T extends IRadarLog> {

    /**
     * 添加日志
     *
     * @param log 原始日志
     */
    boolean add(T log);

    /**
     * 上传
     */
    void upload();

}
