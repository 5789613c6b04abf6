/*
 * Names the hash algorithm, if any, behind a message's file hash string.
 */
package com.galravan.photon.im.core.gen;

public enum FileHashAlgCross {
    /**
     * 无算法
     */
    FILEHASHALG_NONE,
    /**
     * md5算法
     */
    FILEHASHALG_MD5,
    /**
     * sha1算法
     */
    FILEHASHALG_SHA1,
    /**
     * sha256算法
     */
    FILEHASHALG_SHA256
}
