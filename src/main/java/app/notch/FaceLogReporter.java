/*
 * Collects face-detection session statistics into one shared static LogInfo record and writes them
 * to LogWriter as JSON strings. The log* methods and cancelExitMark change reportInfo in place
 * across calls: they set fields, append to lists, count qualities and concatenate text. forcePush
 * serializes that record with Gson, replaces it with a fresh instance and then asks LogWriter to
 * upload. logCVDownload and logMatchOneEvent do not touch the shared record and write one
 * self-contained JSON event each.
 */
package app.notch;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.talvetra.mncertification.util.LogInfo;
import com.talvetra.resdownloader.log.MLog;

import com.google.gson.Gson;

import app.device.NetworkUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceLogReporter {

    /**
     * Every caller updates this one static record until forcePush replaces it with a new instance.
     */
    public static LogInfo reportInfo = new LogInfo();

    public static long getFreeStorageMb() {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Integer division truncates at each step, so 1,610,612,999 bytes gives 1536. Any
            // failure returns -1, which logCVDownload stores unchanged as model_sd_free.
            return statFs.getAvailableBytes() / 1024 / 1024;
        } catch (Exception e) {
            MLog.printErrStackTrace("MNLogger_", e);
            return -1;
        }
    }

    public static void cancelExitMark() {
        // Each call adds exactly one to the running count.
        reportInfo.setVideo_cancel_exit_count(reportInfo.getVideo_cancel_exit_count() + 1);
    }

    public static void forcePush() {
        try {
            // The record is serialized before the reset so its data is written first. If Gson
            // fails, the record is still discarded because the reset below runs unconditionally.
            LogWriter.write(new Gson().toJson(reportInfo, LogInfo.class));
        } catch (Exception e) {
            MLog.e("MNLogger_", "LogInfo生成json失败");
        }
        reportInfo = new LogInfo();
        // Runs after the write and the reset, whether or not serialization succeeded.
        LogWriter.forceUploadMMFile();
    }

    public static void logCVDownload(String resName, int errorType, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("business_category", 2);
            jsonObject.put("log_type", "face_log_error");
            jsonObject.put("perfStatType", 10);
            jsonObject.put("business_id", "momopreviewlc");
            jsonObject.put("model_name", resName);
            jsonObject.put("model_error_type", errorType);
            jsonObject.put("model_error_msg", msg);
            jsonObject.put("model_sd_free", getFreeStorageMb());
        } catch (JSONException e) {
            MLog.printErrStackTrace("MNLogger_", e);
        }
        // A JSONException leaves whatever fields were put before it, and that partial object is
        // still written.
        LogWriter.write(jsonObject.toString());
    }

    public static void logDetectType(String type) {
        reportInfo.setVideo_detect_type(type);
    }

    public static void logInteractType(int type) {
        reportInfo.getVideo_interactive_type().add(type);
    }

    public static void logLocalError(int error) {
        reportInfo.getVideo_detect_local_error().add(error);
    }

    public static void logLogs(String log) {
        String oldlog = reportInfo.getVideo_detect_logs();
        // Each entry ends in a newline, so logging "a" and then "b" yields "a\nb\n".
        if (TextUtils.isEmpty(oldlog)) {
            reportInfo.setVideo_detect_logs(log + "\n");
        } else {
            reportInfo.setVideo_detect_logs(oldlog + log + "\n");
        }
    }

    public static void logMatchOneEvent(String person, String errorCode, String errorMsg, String result) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("business_category", 3);
            jSONObject.put("log_type", "face_log_error");
            jSONObject.put("perfStatType", 10);
            jSONObject.put("business_id", "momopreviewlc");
            jSONObject.put("network_error_msg", errorMsg);
            jSONObject.put("network_error_code", errorCode);
            jSONObject.put("face_person_Id", person);
            jSONObject.put("network_result", result);
            // The network type is read when the event is logged, not when the match happened.
            jSONObject.put("network_status", NetworkUtils.getNetWorkType());
        } catch (JSONException e) {
            MLog.printErrStackTrace("MNLogger_", e);
        }
        // A JSONException here also leads to writing a partial object.
        LogWriter.write(jSONObject.toString());
    }

    public static void logNetworkErrors(String error) {
        reportInfo.getVideo_detect_network_errors().add(error);
    }

    public static void logQuality(String quality) {
        // Counts occurrences per quality string: logging "blur" twice gives {"blur": 2}.
        Map<String, Integer> map = reportInfo.getVideo_face_qualitys();
        Integer counts = map.get(quality);
        if (counts != null) {
            map.put(quality, counts + 1);
        } else {
            map.put(quality, 1);
        }
    }

    public static void logResult(int result) {
        reportInfo.setVideo_detect_result(result);
    }

    public static void logTimeOut(int timeout) {
        reportInfo.getVideo_interactive_timeout_type().add(timeout);
    }
}
