package com.galravan.photon.im.core.gen;

/**
 * 坐标系统类型
 */
public enum CoordSystemCross {
    /**
     * 地球坐标系(WGS84)
     */
    COORDSYSTEM_WGS84,
    /**
     * 国测局坐标系(GCJ02)
     */
    COORDSYSTEM_GCJ02,
    /**
     * 百度坐标系(BD09)
     */
    COORDSYSTEM_BD09
}
