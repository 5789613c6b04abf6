/*
 * Adapts a captured StackTraceElement array to IStackTraceProvider, turning it into strings
 * through RadarUtil on each getStackTraces call.
 */
package com.galravan.radar.core;

import com.galravan.radar.core.util.RadarUtil;

public class StackTraceProvider implements IStackTraceProvider {
    private StackTraceElement[] stackTraceElements;

    public StackTraceProvider(StackTraceElement[] stackTraceElements) {
        this.stackTraceElements = stackTraceElements;
    }

    @Override
    public String[] getStackTraces() {
        return RadarUtil.toStringArray(stackTraceElements);
    }
}
