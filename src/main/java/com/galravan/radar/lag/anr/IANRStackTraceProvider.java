package com.galravan.radar.lag.anr;

import com.galravan.radar.core.IStackTraceProvider;

import java.util.Map;

/**
 * the definition of ANR stack in detail
 *
 * @see IStackTraceProvider
 * @see SimpleThreadInfo
 */
public interface IANRStackTraceProvider {
    /**
     * mapping all threads in current case to their stack provider
     */
    Map<SimpleThreadInfo, IStackTraceProvider> getStackTraceProviderMap();
}
