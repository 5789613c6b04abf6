/*
 * Integer codes for network operator types, with -1 marking an unknown operator.
 */
package com.galravan.authbase;

public class ISPType {
    public static final int TYPE_UNKNOW = -1;//未知
    public static final int TYPE_CMCC = 1;//移动
    public static final int TYPE_CTCC = 2;//电信
    public static final int TYPE_CUCC = 3;//联通
}
