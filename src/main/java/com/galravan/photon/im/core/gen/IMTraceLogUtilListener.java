/*
 * Abstract receiver for native output: error and info text lines, plus trace events carrying
 * string labels and a name.
 */
package com.galravan.photon.im.core.gen;

import java.util.HashMap;

/**
 * 用于接收trace和日志回调
 */
public abstract class IMTraceLogUtilListener {
    public abstract void ErrorLog(String text);

    public abstract void InfoLog(String text);

    public abstract void traceLog(HashMap<String, String> labels, String traceName);
}
