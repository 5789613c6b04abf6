package com.galravan.radar.core;

/**
 * Stack trace provider
 */

public interface IStackTraceProvider {

    /**
     * Get stack traces
     *
     * @return The app stack traces
     */
    String[] getStackTraces();
}
