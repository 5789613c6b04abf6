/*
 * Serializable statistics upload settings: an enable flag defaulting to 1, a 30-entry cache
 * threshold, and two thresholds of 60*5 = 300.
 */
package com.pelrotia.moremo.statistics.entity;

import java.io.Serializable;

public class MMStatisticsConfig implements Serializable {

    private static final long serialVersionUID = 1951547356492248809L;

    // 开关
    public int isEnable =1;
    // 缓存条数
    public int uploadCountThreshold = 30;
    // 缓存时间
    public int uploadTimeThreshold = 60*5;
    // 延时关闭APP上传策略
    public int uploadOnExitInterval = 60*5;
}
