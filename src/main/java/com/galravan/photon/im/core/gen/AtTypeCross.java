/*
 * Marks whether a message mentions nobody, the current user, or everyone.
 */
package com.galravan.photon.im.core.gen;

public enum AtTypeCross {
    /**
     * 正常消息
     */
    NOAT,
    /**
     * 有@本人消息
     */
    ATME,
    /**
     * 有@所有人消息
     */
    ATALL
}
