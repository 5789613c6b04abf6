/*
 * Log entry for one ANR that serializes to JSON. Setters write CPU rates and page data into the
 * inherited JSON object at once. The thread stacks and the system ANR message are written to files
 * in the stack directory only when toJson runs, and the JSON keeps just those file names.
 * getStackJson puts the main thread first and adds the ANR reason to it.
 */
package com.galravan.radar.lag.anr;

import android.text.TextUtils;

import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.IStackTraceProvider;
import com.galravan.radar.core.ThreadInfo;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarFileConfig;
import com.galravan.radar.core.util.RadarIOUtils;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ANRLog extends IRadarLog {

    private ANR anr;

    /**
     * totalTime is set to the constant 5000 for every ANR log.
     */
    public ANRLog() {
        try {
            mJSONObject.put("totalTime", 5000);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
    }

    /**
     * Each call writes the message to a new file with a random UUID name, so calling toJson twice
     * leaves two files. Returns the file name, or null when there is no message or the write
     * fails; after a failed write the file is deleted.
     */
    private String saveANRMessage() {
        if (anr==null || anr.getANRMessage()==null) return null;
        File stackFile = new File(RadarFileConfig.getStackDir(), UUID.randomUUID().toString());
        boolean success = RadarIOUtils.writeStr(stackFile, anr.getANRMessage(), false);
        String ret = null;
        if (success) {
            ret = stackFile.getName();
        } else {
            stackFile.delete();
        }

        RadarDebugger.d("LogWriterImpl--saveLogStackInfo 保持堆栈 " + stackFile.getAbsolutePath() + " file-size:" + stackFile.length());
        return ret;
    }

    /**
     * Writes the stack json to a separate file
     *
     * @return stack file name, or null
     */
    private String saveLogStackInfo() {
        if (anr == null) return null;
        JSONArray stackArray = getStackJson();
        if (stackArray == null || stackArray.length() == 0) {
            RadarDebugger.e("LogWriterImpl--saveLogStackInfo empty stack-json-array");
            return null;
        }
        // Unlike the message file, this file is named by the log id, so repeated calls target the
        // same file.
        File stackFile = new File(RadarFileConfig.getStackDir(), getLogId());
        boolean success = RadarIOUtils.writeStr(stackFile, stackArray.toString(), false);
        String ret = null;
        if (success) {
            ret = stackFile.getName();
        } else {
            stackFile.delete();
        }

        RadarDebugger.d("LogWriterImpl--saveLogStackInfo 保持堆栈 " + stackFile.getAbsolutePath() + " file-size:" + stackFile.length());
        return ret;
    }

    public JSONArray getStackJson() {
        if (anr == null) return null;
        JSONArray list = new JSONArray();
        // Expects the ANR to carry a stack provider. The map's iteration order decides the order
        // of the non-main threads.
        Map<SimpleThreadInfo, IStackTraceProvider> allStacksMap = anr.getAllStackInfo().getStackTraceProviderMap();
        for (Map.Entry<SimpleThreadInfo, IStackTraceProvider> entry : allStacksMap.entrySet()) {
            SimpleThreadInfo simpleThreadInfo = entry.getKey();
            IStackTraceProvider stackProvider = entry.getValue();
            if (!simpleThreadInfo.isMainThread()) {
                ThreadInfo threadInfo = new ThreadInfo(simpleThreadInfo.getName(),
                        simpleThreadInfo.getId(),
                        simpleThreadInfo.getThreadInfo(),
                        stackProvider);
                list.put(threadInfo.toJson());
            } else {
                ThreadInfo mainThreadInfo = new ThreadInfo(simpleThreadInfo.getName(),
                        simpleThreadInfo.getId(),
                        simpleThreadInfo.getThreadInfo(),
                        stackProvider);
                JSONObject mainThreadInfoJson = mainThreadInfo.toJson();
                // Only the main thread's entry carries the reason, and only when the reason is
                // non-empty.
                if (!TextUtils.isEmpty(anr.getReason())) {
                    try {
                        mainThreadInfoJson.put("reason", "" + anr.getReason());
                    } catch (JSONException e) {
                        RadarDebugger.printStackTraces(e);
                    }
                }

                // Moving the main thread to the front sends the old first entry to the end: with
                // [A, B] built so far and main thread M, the list becomes [M, B, A].
                if (list.length() == 0) {
                    list.put(mainThreadInfoJson);
                } else {
                    try {
                        Object obj = list.get(0);
                        list.put(0, mainThreadInfoJson);
                        list.put(obj);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Rates are written at once, as 0 when anr is null. The stack and message files wait until
     * toJson runs.
     */
    public void setAnr(ANR anr) {
        this.anr = anr;
        try {
            mJSONObject.put("cpuRateBefore", anr == null ? 0 : anr.getCpuRateBefore());
            mJSONObject.put("cpuRateAfter", anr == null ? 0 : anr.getCpuRateAfter());
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
    }

    public void setPageName(String pageName) {
        try {
            mJSONObject.put("pageName", pageName);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
    }

    public void setPagePath(JSONArray array) {
        try {
            mJSONObject.put("pagePath", array);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject path = super.toJson();

        try {
            String stackPath = saveLogStackInfo();
            // Keys are left out when nothing was saved, so "stackfile" and "anrMessageText" appear
            // only when their files were written.
            if (!TextUtils.isEmpty(stackPath)) {
                path.put("stackfile", stackPath);
            }

            String anrMessagePath = saveANRMessage();
            if (!TextUtils.isEmpty(anrMessagePath)) {
                path.put("anrMessageText", anrMessagePath);
            }
        } catch (JSONException e) {
            RadarDebugger.printStackTraces(e);
        }
        return path;
    }

    /**
     * Matches ANRKit.getType.
     */
    @Override
    public int getType() {
        return 3;
    }
}
