/*
 * Builds trace spans for client events and appends each one, as JSON, to the "PIM_TRACE" mmfile
 * log; a background loop uploads the cached log files to a subclass-supplied URL. Two kinds of
 * span are built: connection or cause events get a "USER" target, and message send, receive and
 * result events get a "MESSAGE" target. reportInit must run first, because it sets the ids and
 * cacheDir that later spans and uploads read. The upload loop starts only after a successful
 * config fetch: flush() schedules flushTask, and flushTask reschedules itself through flush()
 * while trace reporting stays enabled. getInstance picks the concrete subclass from
 * PhotonIMState's mode.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.util.ContextHolder;
import com.galravan.photon.im.util.DeviceInfo;
import com.galravan.photon.im.util.ExtraCodec;
import com.galravan.photon.im.util.TaskScheduler;
import com.galravan.photon.im.statistic.IMTraceSpan;
import com.google.gson.Gson;
import com.mm.mmfile.MMFileHelper;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class ImStatReporter {
    public String cacheDir;
    public String appKey;
    public String appId;
    public String userId;


    /**
     * Keeps the app's key and id; subclasses build their config and upload URLs from them.
     */
    public void setup(String apiPrefix, String appKey, String appId) {
        this.appKey = appKey;
        this.appId = appId;
    }

    public abstract String getConfigUrl();

    public abstract String getMlogUrl();

    /**
     * Creates a new Gson for each span and writes one JSON record per call. The record sits in the
     * mmfile log until flushTask uploads the files.
     */
    public static void submitSpan(IMTraceSpan span) {
        MMFileHelper.write("PIM_TRACE", new Gson().toJson(span));
    }

    /**
     * Fills only the common fields: app id from setup or reportInit, the message id as trace id, a
     * "USER" target, a "CLIENT" node, an "android@<os> <model>" client type and the current time.
     * Callers add their own annotations afterwards.
     */
    public final IMTraceSpan startSpan(String messageId, String spanName) {
        IMTraceSpan span = new IMTraceSpan();
        span.setAppId(this.appId);
        span.setTarget("USER");
        span.setTraceId(messageId);
        span.setNode("CLIENT");
        span.setClientType("android@" + DeviceInfo.getOsVersion() + " " + DeviceInfo.getDeviceModel());
        span.setTimestamp(System.currentTimeMillis());
        span.setSpan(spanName);

        return span;
    }

    /**
     * Mode 1 selects HwTraceUrls; every other mode value, including 0, falls back to TraceUrls.
     */
    public static ImStatReporter getInstance() {
        int mode = PhotonIMState.getMode();
        if (mode != 1) {
            return com.galravan.photon.im.TraceUrls.getInstance();
        }

        return com.galravan.photon.im.HwTraceUrls.getInstance();
    }

    /**
     * Upload scheduling starts only if the trace config fetch succeeds. Otherwise nothing is
     * flushed until flush() is called some other way.
     */
    public void reportInit(String appKey, String appId, String userId) {
        this.appKey = appKey;
        this.appId = appId;
        this.userId = userId;
        // Uses the same "cosmos/mmfile" path under the app's files dir that StatUrlBase.init uses,
        // so both share one cache root.
        File file = new File(ContextHolder.getAppContext().getFilesDir(), "cosmos");
        if (!file.exists()) {
            file.mkdirs();
        }
        cacheDir = file.getAbsolutePath() + "/mmfile";
        // Runs off the calling thread, so reportInit returns before the config fetch and its
        // network I/O finish.
        TaskScheduler.scheduleNow(new Runnable() {
            @Override
            public void run() {
                ExtraCodec.getLogFiles(cacheDir, "photon_im_sdk_mmfile", 10);
                // Here appKey is this method's parameter, captured by the anonymous class. It
                // holds the same value just stored in the field.
                if (PhotonIMApi.fetchTraceConfig(getConfigUrl(), appKey)) {
                    flush();
                }
            }
        });
    }

    /**
     * Records an access-point connection as a "USER" span. The "ap" annotation joins the address
     * and port, so "host" with port 443 gives "host:443".
     */
    public final void report(String messageId, String spanName, String ip, int port) {
        IMTraceSpan span = startSpan(messageId, spanName);
        Map<String, Object> annotations = span.getAnnotations();
        annotations.put("ap", ip + ":" + port);
        span.setAnnotations(annotations);
        submitSpan(span);
    }

    /**
     * Same fields as startSpan, except the target is "MESSAGE" and mId becomes the trace id.
     */
    public final IMTraceSpan buildMessageSpan(String mId, String spanName) {
        IMTraceSpan span = new IMTraceSpan();
        span.setAppId(this.appId);
        span.setTarget("MESSAGE");
        span.setTraceId(mId);
        span.setNode("CLIENT");
        span.setClientType("android@" + DeviceInfo.getOsVersion() + " " + DeviceInfo.getDeviceModel());
        span.setTimestamp(System.currentTimeMillis());
        span.setSpan(spanName);
        return span;
    }

    /**
     * Send spans carry the message type plus the auth-state and resend flags as boolean
     * annotations. They keep their boolean type in the JSON.
     */
    public final void reportSend(String mId, String spanName, String mType, boolean authState, boolean resend) {
        IMTraceSpan span = buildMessageSpan(mId, spanName);
        Map<String, Object> annotations = span.getAnnotations();
        annotations.put("msg_type", mType);
        annotations.put("auth_state", authState);
        annotations.put("resend", resend);
        span.setAnnotations(annotations);
        submitSpan(span);
    }

    public final void reportRecv(String mId, String spanName, String mType) {
        IMTraceSpan span = buildMessageSpan(mId, spanName);
        Map<String, Object> annotations = span.getAnnotations();
        annotations.put("msg_type", mType);
        span.setAnnotations(annotations);
        submitSpan(span);
    }

    /**
     * Result spans store the numeric error code under "ec" and its text under "em".
     */
    public final void reportResult(String mId, String spanName, int errorCode, String errorMsg) {
        IMTraceSpan span = buildMessageSpan(mId, spanName);
        Map<String, Object> annotations = span.getAnnotations();
        annotations.put("ec", errorCode);
        annotations.put("em", errorMsg);
        span.setAnnotations(annotations);
        submitSpan(span);
    }

    public final void report(String mId, String spanName, String cause) {
        IMTraceSpan span = startSpan(mId, spanName);
        Map<String, Object> annotations = span.getAnnotations();
        annotations.put("cause", cause);
        span.setAnnotations(annotations);
        submitSpan(span);
    }

    /**
     * Runs once per scheduled interval. It uploads the cached log files and then re-arms itself
     * through flush(). If trace reporting has been switched off, the chain stops until flush() is
     * called again.
     */
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            String url = getMlogUrl();
            PhotonIMApi.uploadTraceLog(url, cacheDir, "photon_im_sdk_mmfile", appKey);
            if (ImPrefs.isTraceReportEnable()) {
                flush();
            }
        }
    };

    /**
     * Cancels first, so repeated calls leave at most one pending flushTask. The value read from
     * ImPrefs is passed to the scheduler as a count of seconds.
     */
    public final synchronized void flush() {
        TaskScheduler.cancel(flushTask);
        if (!ImPrefs.isTraceReportEnable()) return;
        long intervalSeconds = ImPrefs.getTraceReportInterval(120000);
        TaskScheduler.scheduleDelayed(flushTask, intervalSeconds, TimeUnit.SECONDS);
    }
}
