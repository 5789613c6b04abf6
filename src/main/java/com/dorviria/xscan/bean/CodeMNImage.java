/*
 * An MNImage that additionally carries an integer error code.
 */
package com.dorviria.xscan.bean;

import androidx.annotation.Keep;

@Keep
public class CodeMNImage extends MNImage {
    /**
     * 错误码
     */
    public int errorCode;
}
