/*
 * Holds a file message body: local file name, URL, size, hash, and the code of the algorithm that
 * produced that hash. The code is one of the NONE, MD5, SHA1 or SHA256 constants below.
 */
package com.galravan.photon.im.messagebody;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件消息
 */
public class PhotonIMFileBody extends PhotonIMBaseBody {
    /**
     * 本地文件名
     */
    public String localFile = "";

    /**
     * 文件的hash
     */
    public String hash = "";

    /**
     * 文件大小
     */
    public long size;

    /*  文件URL*/
    public String url = "";

    /**
     * 文件的hash算法
     */
    public @HashAlg
    int hashAlg;

    /**
     * Marker only: with SOURCE retention the compiler discards it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HashAlg {
    }

    /**
     * 表示不使用hash算法
     */
    public static final int NONE = 0;
    /**
     * 表示使用MD5算法
     */
    public static final int MD5 = 1;
    /**
     * 表示使用sha1算法
     */
    public static final int SHA1 = 2;
    /**
     * 表示使用sha256算法
     */
    public static final int SHA256 = 3;
}
