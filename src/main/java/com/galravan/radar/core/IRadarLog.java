/*
 * Base for radar log records, which store all their fields in one JSONObject, the same object
 * toJson returns. The constructor gives each log a random UUID and writes the id, type, platform
 * and an SDK version number; subclasses supply the type through getType. Fluent setters then add
 * device, app and user fields. Each setter catches and prints JSONException and returns this so
 * calls can chain. rewriteInfo merges an external JSONObject on top. equals and hashCode rest on
 * logId and type, never on the JSON contents.
 */
package com.galravan.radar.core;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import com.galravan.radar.core.util.RadarDebugger;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: Radar log base class
 */

public abstract class IRadarLog implements IJson {

    /**
     * JSON keys used by the setters. Several other keys, such as model, rom and deviceId, are
     * written as inline literals instead.
     */
    private static final String USER_ID_KEY = "userId";

    private static final String SDCARD_LEFT_KEY = "sdcardLeft";

    private static final String NETWORK_KEY = "network";

    private static final String LOG_TIME_MILLIS_KEY = "logTimeMillis";

    private static final String IS_ROOT_KEY = "isRoot";

    private static final String IS_FOREGROUND_KEY = "isForeground";

    private static final String DISK_LEFT_KEY = "diskLeft";

    private static final String DEVICE_ORIENTATION_KEY = "deviceOrientation";

    private static final String COMPLETE_PAGE_NAME_KEY = "completePageName";

    private static final String CHANNEL_KEY = "channel";

    private static final String BATTERY_KEY = "battery";

    private static final String START_TIME_MILLIS_KEY = "startTimeMillis";

    private static final String APP_VERSION_KEY = "appVersion";

    private static final String USER_ATTRIBUTES_KEY = "userAttributes";

    private static final String APP_VERSION_CODE_KEY = "appVersionCode";

    private static final String MAPPING_MD5_KEY = "mappingMD5";

    private static final String RAM_LEFT_KEY = "ramLeft";

    private static final String SDK_VERSION_NUMBER_KEY = "sdkVersionNumber";

    /**
     * Public and mutable: outside code can change the payload directly, and toJson hands out this
     * same object.
     */
    public JSONObject mJSONObject = new JSONObject();

    /**
     * The log id
     */
    private final String logId;

    /**
     * Constructor
     */
    public IRadarLog() {
        // getType is called here, during the superclass constructor, before any subclass field is
        // initialized. An override must therefore not depend on instance fields.
        logId = UUID.randomUUID().toString();
        try {
            mJSONObject.put("logId", logId);
            mJSONObject.put("logType", getType());
            mJSONObject.put("platform", 1);
            mJSONObject.put("sdkVersionNumber", 2007004L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Logs match when both type and logId match. Any non-IRadarLog falls through to
        // Object.equals, which returns false because it cannot be this instance.
        if (obj instanceof IRadarLog) {
            IRadarLog log = (IRadarLog) obj;

            return getType() == log.getType()
                    && TextUtils.equals(logId, log.logId);
        }
        return super.equals(obj);
    }

    public String getCompletePageName() {
        // optString yields an empty string, not null, when the key is absent.
        return mJSONObject.optString(COMPLETE_PAGE_NAME_KEY);
    }

    /**
     * Get log type
     *
     * @return The type of the current log
     */
    public abstract int getType();

    public String getLogId() {
        return logId;
    }

    @Override
    public int hashCode() {
        // Hashes logId only. This stays consistent with equals, because equal logs share a logId.
        return logId.hashCode();
    }

    /**
     * Copies every key of json over the payload, replacing existing values, so it can also
     * overwrite logId or logType in the JSON. The logId field, and with it equals and hashCode,
     * keeps its original value. A null argument is ignored.
     */
    public void rewriteInfo(JSONObject json) {
        if (json == null) {
            return;
        }
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                // A key that fails is logged and skipped, and the loop goes on with the rest.
                mJSONObject.put(key, json.opt(key));
            } catch (JSONException e) {
                RadarDebugger.printErrStackTrace(e);
            }
        }
    }

    @Override
    public JSONObject toJson() {
        // Returns the live object, so later setter calls also change JSON that was already handed
        // out.
        return mJSONObject;
    }

    /**
     * Each setter overwrites any value already under its key, so the last call wins.
     */
    public IRadarLog setAppVersion(String appVersion) {
        try {
            mJSONObject.put(APP_VERSION_KEY, appVersion);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    /**
     * Stored as a string, unlike the other numeric fields; for example, 42 becomes "42".
     */
    public IRadarLog setAppVersionCode(long appVersionCode) {
        try {
            mJSONObject.put(APP_VERSION_CODE_KEY, appVersionCode + "");
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setArchitecture(String architecture) {
        try {
            mJSONObject.put("architecture", architecture);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    /**
     * The 0 to 100 range is a lint annotation only, so values outside it are stored unchanged. The
     * same holds for the disk, RAM and SD card setters.
     */
    public IRadarLog setBattery(@IntRange(from = 0, to = 100) int battery) {
        try {
            mJSONObject.put(BATTERY_KEY, battery);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setChannel(String channel) {
        try {
            mJSONObject.put(CHANNEL_KEY, channel);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    /**
     * This is the value getCompletePageName reads back.
     */
    public IRadarLog setCompletePageName(String completePageName) {
        try {
            mJSONObject.put(COMPLETE_PAGE_NAME_KEY, completePageName);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setDeviceId(String deviceId) {
        try {
            mJSONObject.put("deviceId", deviceId);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setDeviceOrientation(int deviceOrientation) {
        try {
            mJSONObject.put(DEVICE_ORIENTATION_KEY, deviceOrientation);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setDiskLeft(@IntRange(from = 0, to = 100) int diskLeft) {
        try {
            mJSONObject.put(DISK_LEFT_KEY, diskLeft);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setFilter(String filter) {
        try {
            mJSONObject.put("filter", filter);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    /**
     * Stored as an int rather than a boolean, so readers see a number.
     */
    public IRadarLog setIsForeground(int isForeground) {
        try {
            mJSONObject.put(IS_FOREGROUND_KEY, isForeground);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setIsRoot(int isRoot) {
        try {
            mJSONObject.put(IS_ROOT_KEY, isRoot);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setLogTimeMillis(long logTimeMillis) {
        try {
            mJSONObject.put(LOG_TIME_MILLIS_KEY, logTimeMillis);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setManufacturer(String manufacturer) {
        try {
            mJSONObject.put("manufacturer", manufacturer);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setMappingMD5(String md5) {
        try {
            mJSONObject.put(MAPPING_MD5_KEY, md5);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setModel(String model) {
        try {
            mJSONObject.put("model", model);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setNetwork(String network) {
        try {
            mJSONObject.put(NETWORK_KEY, network);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setPackageName(String packageName) {
        try {
            mJSONObject.put("packageName", packageName);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setRamLeft(@IntRange(from = 0, to = 100) int ramLeft) {
        try {
            mJSONObject.put(RAM_LEFT_KEY, ramLeft);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setRom(String rom) {
        try {
            mJSONObject.put("rom", rom);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setSdcardLeft(@IntRange(from = 0, to = 100) int sdcardLeft) {
        try {
            mJSONObject.put(SDCARD_LEFT_KEY, sdcardLeft);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setStartTimeMillis(long startTimeMillis) {
        try {
            mJSONObject.put(START_TIME_MILLIS_KEY, startTimeMillis);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setSysVerCode(int sysVerCode) {
        try {
            mJSONObject.put("sysVerCode", sysVerCode);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    public IRadarLog setSysVerName(String sysVerName) {
        try {
            mJSONObject.put("sysVerName", sysVerName);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    /**
     * Nests attributes as a JSON object. Passing null removes the key, because org.json's put
     * drops a mapping whose value is null.
     */
    public IRadarLog setUserAttributes(JSONObject attributes) {
        try {
            mJSONObject.put(USER_ATTRIBUTES_KEY, attributes);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    /**
     * As with the other object-valued setters, null removes the key.
     */
    public IRadarLog setUserId(String userId) {
        try {
            mJSONObject.put(USER_ID_KEY, userId);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
}
