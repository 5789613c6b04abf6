/*
 * Builds the JSON record for a detected memory leak: callers set the page path and the leak trace,
 * and toJson adds both to the base log JSON. The trace is not embedded in the record.
 * serializeLeakData writes it to a file in the stack directory, named after the log id, and only
 * that file name is added under leakedFile. So each toJson call made while a trace is set writes
 * that file again.
 */
package com.galravan.radar.memory.leak;

import android.text.TextUtils;

import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarFileConfig;
import com.galravan.radar.core.util.RadarIOUtils;
import com.galravan.radar.memory.leakcanary.LeakTrace;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadarMemoLeakLog extends IRadarLog {
    private JSONArray pagePath;
    private LeakTrace leakTrace;

    /**
     * Returns null without touching disk when no trace is set. Otherwise it wraps the trace JSON
     * in a one-element array under leakList, writes it, and returns the file name. If the write
     * fails it returns null and deletes the file.
     */
    private String serializeLeakData() throws JSONException {
        if (leakTrace == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("leakList", LeakUtil.buildJsonInfo(leakTrace));
        jsonArray.put(jsonObject);

        RadarDebugger.e("泄露啦！！！");
        RadarDebugger.e(jsonArray.toString());
        File file = (new File(RadarFileConfig.getStackDir(), this.getLogId()));
        String fileName = null;
        if (RadarIOUtils.writeStr(file, jsonArray.toString(), false)) {
            fileName = file.getName();
        } else {
            file.delete();
        }
        RadarDebugger.d("LogWriterImpl--saveLogStackInfo 保持堆栈 " + file.getAbsolutePath() + " file-size:" + file.length());
        return fileName;
    }

    public void setLeakTrace(LeakTrace leakTrace) {
        this.leakTrace = leakTrace;
    }

    public void setPagePath(JSONArray pagePath) {
        this.pagePath = pagePath;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("pagePath", pagePath);
            // Runs after pagePath has been put, so a JSONException raised while building the leak
            // data still leaves pagePath in the record. The exception is only printed, and the
            // partly filled object is returned.
            String leakFileName = serializeLeakData();
            if (!TextUtils.isEmpty(leakFileName)) {
                jsonObject.put("leakedFile", leakFileName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public int getType() {
        return 5;
    }
}
