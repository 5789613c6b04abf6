/*
 * Single-method hook for signalling that some work has finished.
 */
package com.galravan.radar.core.log;

/**
 * 回调
 */
public interface Callback {
    public void onFinished();
}
