/*
 * Collects SDK diagnostic events as JSON objects and delivers them to the server. Most report
 * methods build an event with createEventJson and queue it in an in-memory array through the
 * synchronized addEvent. uploadPendingEvents drains that array and sends it as one batch, and
 * saves it to LocalStorage if the send fails. Two report methods skip the queue and send a single
 * event immediately. When the app comes to the foreground, onAppEnter uploads the locally saved
 * batch in the background and clears it only when the upload succeeds.
 */
package com.mm.rifle.log;

import android.text.TextUtils;

import com.mm.rifle.PageTracker;
import com.mm.rifle.RifleConfig;
import com.mm.rifle.RifleLog2;
import com.mm.rifle.CrashReportInfo;
import com.mm.rifle.ServerApi;
import com.mm.rifle.LocalStorage;
import com.mm.rifle.TaskExecutor;
import com.mm.rifle.http.Response2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter implements PageTracker.AppStateListener{

    /**
     * Set by the first onAppEnter and not reset anywhere in this class, so later onAppEnter calls
     * return without scheduling another upload.
     */
    public boolean uploading;

    public final synchronized void addEvent(JSONObject event) {
        pendingEvents.put(event);
    }

    /**
     * Swaps in a fresh array under the same lock as addEvent, so every event lands either in the
     * returned batch or in the next one, never in both.
     */
    public final synchronized JSONArray drainPendingEvents() {
        JSONArray copy = pendingEvents;
        pendingEvents = new JSONArray();
        return copy;
    }

    public JSONArray pendingEvents;
    public EventReporter() {
        pendingEvents = new JSONArray();
    }

    public static EventReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Sends whatever was drained, even an empty array serialized as "[]". On success the events
     * are gone from memory; on failure they are merged into the saved batch that onAppEnter
     * retries later.
     */
    public void uploadPendingEvents() {
        JSONArray array = drainPendingEvents();
        String content = array.toString();
        boolean result = ServerApi.reportEventBatch(content);
        if (!result) {
            RifleLog2.debug("upload event failed, save to local");
            // This appends to any batch already saved locally rather than overwriting it.
            LocalStorage.setEventLocal(appendEvents(LocalStorage.getEventLocal(), array));
        }
    }

    /**
     * The saved batch (a JSON array, or empty) with the events appended; the events alone if the
     * saved text does not parse.
     */
    static String appendEvents(String saved, JSONArray array) {
        // Example: saved "[{"a":1}]" plus events [{"b":2}] gives "[{"a":1},{"b":2}]". Saved text
        // that is not a JSON array is dropped, and only the new events are kept.
        if (TextUtils.isEmpty(saved)) {
            return array.toString();
        }
        try {
            JSONArray merged = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                merged.put(array.opt(i));
            }
            return merged.toString();
        } catch (JSONException je) {
            RifleLog2.logThrowable(je);
            return array.toString();
        }
    }

    public void reportAbort(int abortType, String errorMessage) {
        // addEvent sits inside the try, so the event is queued only if every put succeeded. msg is
        // left out when errorMessage is null.
        JSONObject event = createEventJson(1);
        try {
            event.put("logType",1);
            event.put("abortType",abortType);
            event.put("uploaded",2);
            if (errorMessage != null) {
                event.put("msg",errorMessage);
            }

            addEvent(event);
        } catch (JSONException je) {
            RifleLog2.logThrowable(je);
        }
    }

    public void reportEmptyDir(int dirType) {
        JSONObject event = createEventJson(4);
        try {
            event.put("emptyDirType",dirType);
        } catch (JSONException je) {
            RifleLog2.logThrowable(je);
        }

        // Unlike the queued reports, this event goes out right away through ServerApi.reportEvent.
        // It is sent even if adding emptyDirType failed.
        ServerApi.reportEvent(event);
    }

    public void reportUpload(boolean zip, long crcCode) {
        JSONObject event = createEventJson(1);
        try {
            event.put("uploaded",1);
            // uploadType is 1 for a zipped upload and 2 otherwise, the same encoding
            // reportUploadResult uses.
            event.put("uploadType",zip?1:2);
            event.put("crcCode",crcCode);
            addEvent(event);
        } catch (JSONException je) {
            RifleLog2.logThrowable(je);
        }

    }

    public void reportUploadResult(Response2 response, boolean zip, long crcCode, String content) {
        JSONObject event = createEventJson(1);
        try {
            event.put("uploaded",0);
            event.put("uploadType",zip?1:2);
            event.put("crcCode",crcCode);
            event.put("zipContent",content);
            // Response fields are added only for a successful response with a non-empty body. A
            // body that does not parse, or that lacks code, is only logged, and the outer block
            // still queues the event. If code parses but message is missing, only responseCode is
            // set.
            if (response != null && response.isSuccessful() && !TextUtils.isEmpty(response.getBody())) {
                try {
                    JSONObject jo = new JSONObject(response.getBody());
                    event.put("responseCode", jo.getInt("code"));
                    event.put("responseMessage",jo.getString("message"));
                }catch (JSONException je) {
                    RifleLog2.logThrowable(je);
                }
            }


            addEvent(event);
        } catch (JSONException je) {
            RifleLog2.logThrowable(je);
        }
    }

    public void reportStackFile(long stackFileSize) {
        JSONObject event = createEventJson(2);
        try {
            event.put("stackFileSize",stackFileSize);
        } catch (JSONException je) {
            RifleLog2.logThrowable(je);
        }

        // Sent immediately rather than queued, like reportEmptyDir, even if the size could not be
        // added.
        ServerApi.reportEvent(event);
    }

    public void reportAppEvent() {
        JSONObject event = createEventJson(3);
        addEvent(event);
    }

    public static JSONObject createEventJson(int appLogType) {
        JSONObject event = new JSONObject();
        CrashReportInfo info = RifleConfig.fileHelper;
        try {
            // The puts are chained, so if one throws, the keys after it are skipped but the partly
            // filled event is still returned. crashTimeMillis is the time the event is built,
            // while startTimeMillis comes from the shared CrashReportInfo.
            event.put("appId", RifleConfig.appVersion).
                    put("platform", 1).
                    put("appLogType", appLogType).
                    put("userId", info.getSessionId()).
                    put("startTimeMillis", info.getTimestamp()).
                    put("crashTimeMillis", System.currentTimeMillis()).
                    put("appVersion", info.getReport().getAppVersion()).
                    put("sdkVersion", info.getReport().getSdkVersionNumber()).
                    put("sysCode", info.getReport().getSysVerCode()).
                    put("model", info.getReport().getModel());
        } catch (JSONException je) {
            RifleLog2.logThrowable(je);
        }
        return event;
    }

    @Override
    public void onAppEnter() {
        if (uploading) {
            return;
        }

        uploading = true;

        // The read and the batch upload run on TaskExecutor, so the network call does not run on
        // the caller's thread.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String eventJson = LocalStorage.getEventLocal();
                if (eventJson != null && !eventJson.equals("")) {
                    RifleLog2.debug("upload local event data: %s", eventJson);
                    // Local data is cleared only when the batch upload succeeded.
                    if (ServerApi.reportEventBatch(eventJson)) {
                        LocalStorage.setEventLocal("");
                    }
                }
            }
        });

    }

    @Override
    public void onAppExit() {

    }

    public static class SingletonHolder {
        /**
         * Created once, when SingletonHolder is first initialized by the JVM. Both getInstance
         * methods return this same object.
         */
        public final static EventReporter instance = new EventReporter();
        public static EventReporter getInstance() {
            return instance;
        }
    }
}
