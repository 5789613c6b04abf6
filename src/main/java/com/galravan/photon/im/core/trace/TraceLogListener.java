/*
 * Connects native log and trace callbacks to the app. install registers one lazily created
 * instance with IMTraceLogUtilJNI. Error and info text goes to Logger under the tag "PIM-CPP".
 * Each trace event starts a span from ImStatReporter for its userId, adds the native labels to the
 * span's annotations, and submits it.
 */
package com.galravan.photon.im.core.trace;

import com.galravan.photon.im.ImStatReporter;
import com.galravan.photon.im.core.gen.IMTraceLogUtilJNI;
import com.galravan.photon.im.core.gen.IMTraceLogUtilListener;
import com.galravan.photon.im.statistic.IMTraceSpan;
import com.galravan.photon.im.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class TraceLogListener extends IMTraceLogUtilListener {
    private static TraceLogListener instance;

    public static void install() {

        IMTraceLogUtilJNI.SetListener(getInstance());
    }

    private static TraceLogListener getInstance(){
        if (instance == null) {
            synchronized (TraceLogListener.class) {
                if (instance == null) {
                    instance = new TraceLogListener();
                }
            }
        }
        return instance;
    }

    @Override
    public void ErrorLog(String message) {
        Logger.error("PIM-CPP", message);
    }

    @Override
    public void InfoLog(String message) {
        Logger.info("PIM-CPP", message);
    }

    @Override
    public void traceLog(HashMap<String, String> labels, String traceName) {
        ImStatReporter statReporter = ImStatReporter.getInstance();
        // Each native trace event becomes one span built for the reporter's user.
        IMTraceSpan traceSpan = statReporter.startSpan(statReporter.userId, traceName);

        Map<String, Object> labelMap = traceSpan.getAnnotations();
        // Native labels overwrite any annotation that has the same key.
        labelMap.putAll(labels);

        traceSpan.setAnnotations(labelMap);
        // Submitted right after it is built, so the span has no further work between start and
        // submit.
        ImStatReporter.submitSpan(traceSpan);
    }
}
