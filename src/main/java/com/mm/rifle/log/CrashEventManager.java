/*
 * Collects events about crash handling and crash-log uploads and delivers them to the server
 * through RifleApi.event. Abort, upload-result and native-crash error events are built by
 * createEvent and held in an in-memory JSON array until onCrashHandleFinish sends them as one
 * batch. Empty-crash-dir events are sent at once. A batch that fails to send is merged into the
 * event text kept in RifleSharePreference, and the first onEnterApp call retries that stored text
 * on a worker thread.
 */
package com.mm.rifle.log;

import android.text.TextUtils;

import com.mm.rifle.CommonInfo;
import com.mm.rifle.CrashLog;
import com.mm.rifle.Global;
import com.mm.rifle.PageManager;
import com.mm.rifle.RifleApi;
import com.mm.rifle.RifleSharePreference;
import com.mm.rifle.ThreadUtils;
import com.mm.rifle.http.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashEventManager implements PageManager.IAppEventListener {

    /**
     * Values written to appLogType; success, failure and abort upload results all share type 1.
     */
    private static final int TYPE_UPLOAD_RESULT = 1;
    private static final int TYPE_NATIVE_STACK_DUMP_ERROR = 2;
    private static final int TYPE_NATIVE_STACK_HANDLE_ERROR = 3;
    private static final int TYPE_CRASH_EMPTY_DIR = 4;

    private boolean uploadedEvent;
    /**
     * Pending events, guarded by the instance lock in cacheToMemory and popCacheData; replaced
     * rather than cleared when a batch is taken.
     */
    private JSONArray sEventArray = new JSONArray();

    private CrashEventManager() {
        uploadedEvent = false;
    }

    public static class Holder {
        private static final CrashEventManager INSTANCE = new CrashEventManager();

        private Holder() {}
    }

    public static CrashEventManager getInstance() {
        return Holder.INSTANCE;
    }

    private synchronized void cacheToMemory(JSONObject event) {
        sEventArray.put(event);
    }

    /**
     * Swapping in a fresh array under the lock means an event cached while the old batch is being
     * sent lands in the new array, so it is neither lost nor sent twice.
     */
    private synchronized JSONArray popCacheData() {
        JSONArray eventArray = sEventArray;
        sEventArray = new JSONArray();
        return eventArray;
    }

    /**
     * Fills the fields every event shares from Global; if a put throws, the error is logged and
     * the partly filled object is still returned, so callers always get an object to extend.
     */
    private static JSONObject createEvent(int eventType) {
        JSONObject object = new JSONObject();
        CommonInfo info = Global.commonInfo;

        try {
            object.put("appId", Global.appId);
            object.put("platform", 1);
            object.put("appLogType", eventType);
            object.put("userId", info.getUserId());
            object.put("startTimeMillis", info.getStartTimeMillis());
            object.put("crashTimeMillis", System.currentTimeMillis());
            object.put("appVersion", info.getBasicInfo().getVersionName());
            object.put("sdkVersion", info.getBasicInfo().getSDKVersionNumber());
            object.put("sysCode", info.getBasicInfo().getSystemVersionCode());
            object.put("model", info.getBasicInfo().getModel());
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }

        return object;
    }

    /**
     * Marks an aborted upload with uploaded set to 2, where success uses 1 and failure 0; msg is
     * added only when non-null, and the event waits in the cache.
     */
    public void abort(int abortType, String msg) {
        JSONObject object = createEvent(TYPE_UPLOAD_RESULT);

        try {
            object.put("logType", 1);
            object.put("abortType", abortType);
            object.put("uploaded", 2);
            if (msg != null) {
                object.put("msg", msg);
            }

            cacheToMemory(object);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void emptyCrashDir(int type) {
        JSONObject object = createEvent(TYPE_CRASH_EMPTY_DIR);

        try {
            object.put("emptyDirType", type);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }

        // Sent straight away instead of cached, so it does not wait for onCrashHandleFinish.
        RifleApi.event(object);
    }

    @Override
    public void onEnterApp() {
        if (uploadedEvent) {
            return;
        }

        // The flag is set before the task is queued, so a second call returns even while the first
        // upload is still running.
        uploadedEvent = true;
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String localContent = RifleSharePreference.getEvent();

                if (localContent != null && !localContent.equals("")) {
                    CrashLog.d("upload local event data: %s", localContent);
                    // The stored copy is cleared only when the upload succeeded.
                    if (RifleApi.event(localContent)) {
                        RifleSharePreference.saveEvent(""); // clear data
                    }
                }
            }
        });
    }

    @Override
    public void onExitApp() {
        // ignore
    }

    /**
     * Sends every event cached so far; an empty cache still sends "[]". On failure the content
     * is appended to what is stored, which onEnterApp uploads later.
     */
    public void onCrashHandleFinish() {
        JSONArray array = popCacheData();
        String content = array.toString();
        boolean uploadResult = RifleApi.event(content);
        if (uploadResult) {
            return;
        }

        // 上传失败，存到文件中
        CrashLog.d("upload event failed, save to local");
        // The failed batch and the previously stored text both go to EventReporter.appendEvents,
        // and the returned string replaces the stored one for the next onEnterApp.
        RifleSharePreference.saveEvent(EventReporter.appendEvents(RifleSharePreference.getEvent(), array));
    }

    /**
     * The event is cached until onCrashHandleFinish sends it.
     */
    public void onNativeCrashStackDumpError(long reportSize) {
        JSONObject object = createEvent(TYPE_NATIVE_STACK_DUMP_ERROR);
        try {
            object.put("stackFileSize", reportSize);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
        cacheToMemory(object);
    }

    public void onNativeCrashHandleError() {
        JSONObject object = createEvent(TYPE_NATIVE_STACK_HANDLE_ERROR);
        cacheToMemory(object);
    }

    /**
     * 上传成功
     */
    public void uploadSuccess(boolean isHomeLog, long crcCode) {
        JSONObject object = createEvent(TYPE_UPLOAD_RESULT);
        try {
            object.put("uploaded", 1);
            object.put("uploadType", isHomeLog ? 1 : 2);
            object.put("crcCode", crcCode);
            cacheToMemory(object);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * 上传失败
     */
    public void uploadFailed(Response response, boolean isHomeLog, long crcCode, String zipContent) {
        JSONObject object = createEvent(TYPE_UPLOAD_RESULT);
        try {
            object.put("uploaded", 0);
            object.put("uploadType", isHomeLog ? 1 : 2);
            object.put("crcCode", crcCode);
            object.put("zipContent", zipContent);
            // Server code and message are added only for a successful response with a non-empty
            // body; the inner catch keeps a malformed body from dropping the event, which is still
            // cached without those fields, or with only responseCode if message is missing.
            if(response != null && response.isSuccessful() && !TextUtils.isEmpty(response.getResponseStr())){
                try {
                    JSONObject jsonObject = new JSONObject(response.getResponseStr());
                    object.put("responseCode", jsonObject.getInt("code"));
                    object.put("responseMessage", jsonObject.getString("message"));
                } catch (JSONException e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
            cacheToMemory(object);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }
}
