/*
 * Runs each added interceptor over a log in insertion order, beginning with the basic-info one the
 * constructor adds, so later interceptors can overwrite its fields.
 */
package com.galravan.radar.core.log;

import com.galravan.radar.core.IRadarLog;

import java.util.LinkedList;
import java.util.List;

public class LogInterceptorImpl implements ILogInterceptor<IRadarLog> {

    private List<ILogInterceptor<IRadarLog>> mLogInterceptors = new LinkedList<>();

    public LogInterceptorImpl() {
        addInterceptor(new BasicInfoLogInterceptor());
    }

    public void addInterceptor(ILogInterceptor<IRadarLog> interceptor) {
        mLogInterceptors.add(interceptor);
    }

    @Override
    public IRadarLog process(IRadarLog log) {
        if (!mLogInterceptors.isEmpty()) {
            for (ILogInterceptor<IRadarLog> interceptor : mLogInterceptors) {
                // Return values are ignored, so interceptors must change the log in place.
                interceptor.process(log);
            }
        }
        return log;
    }


}
