/*
 * Chooses whether local database storage is off, synchronous or asynchronous.
 */
package com.galravan.photon.im.core.gen;

public enum DBModeCross {
    /**
     * 不开启本地数据库
     */
    NODB,
    /**
     * 同步本地数据库模式
     */
    DBSYNC,
    /**
     * 异步本地数据库模式
     */
    DBASYNC
}
