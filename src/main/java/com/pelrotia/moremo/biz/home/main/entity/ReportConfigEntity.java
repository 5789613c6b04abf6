/*
 * Serializable reporting settings in the home config: a session exposure limit that defaults to
 * 180 unless the JSON supplies one, plus location settings.
 */
package com.pelrotia.moremo.biz.home.main.entity;

import com.pelrotia.moremo.framework.location.LocationControlConfig;

import java.io.Serializable;

public class ReportConfigEntity implements Serializable {
    private static final long serialVersionUID = 3199516784983254066L;
    /**
     * 会话曝光最大时长
     */
    public int sessionExposureTerm = 180;
    /**
     * 获取用户定位位置
     */
    public LocationControlConfig locationConfig;
}
