/*
 * Holds a location message: latitude, longitude, two address strings and a coordinate-system code
 * taken from the constants below.
 */
package com.galravan.photon.im.messagebody;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 位置消息
 */
public class PhotonIMLocationBody extends PhotonIMBaseBody {
    /**
     * 纬度
     */
    public double lat;
    /**
     * 经度
     */
    public double lng;
    /**
     * 地址信息，例如"北京市——中关村"
     */
    public String address = "";
    /**
     * 详细地址信息，例如"海淀区中关村增1号校区"
     */
    public String detailedAddress = "";
    /**
     * 坐标系
     */
    public @CoordinateSystem
    int coordinateSystem;

    /**
     * Kept only in source; it lists no values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CoordinateSystem {
    }

    /**
     * The int field defaults to 0, so WGS84 applies when the system is never set.
     */
    public static final int WGS84 = 0;
    public static final int GCJ02 = 1;
    public static final int BD09 = 2;
}
