/*
 * Holds one crash report's fields in a single JSONObject. Typed setters write fixed keys, and
 * getters read them back with defaults for missing keys. toString serializes that object and the
 * String constructor parses such text back, so a report can be stored and rebuilt. Setters catch
 * JSONException and only log it instead of throwing.
 */
package com.mm.rifle;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.mm.rifle.exception.RifleException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicInfo {
    /**
     * Public, so callers can read or change keys directly and bypass these setters.
     */
    public JSONObject jsonObject;

    /**
     * A fresh report starts with platform set to 1.
     */
    public BasicInfo() {
        jsonObject = new JSONObject();
        setPlatForm();
    }

    /**
     * Parsed text is kept as it is, without adding platform; only input that fails to parse falls
     * back to an empty object with platform 1, after the error is logged.
     */
    public BasicInfo(String json) {
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
            jsonObject = new JSONObject();
            setPlatForm();
        }
    }

    /**
     * String getters use optString, which yields an empty string when the key is missing; a setter
     * given null removes the key through JSONObject.put, so a later get also returns that empty
     * string.
     */
    public String getAbortMessage() {
        return jsonObject.optString("abortMessage");
    }

    /**
     * Reads key completePageName, the key setAbsolutePageName writes, not a key matching the
     * method name.
     */
    public String getAbsolutePageName() {
        return jsonObject.optString("completePageName");
    }

    public String getArchitecture() {
        return jsonObject.optString("architecture");
    }

    public String getChannel() {
        return jsonObject.optString("channel");
    }

    public String getCrashPage() {
        return jsonObject.optString("crashPage");
    }

    /**
     * Defaults to 0 when the key is missing.
     */
    public long getCrashTimeMillis() {
        return jsonObject.optLong("crashTimeMillis");
    }

    /**
     * Returns -1 when no type was ever set.
     */
    public int getCrashType() {
        return jsonObject.optInt("crashType", -1);
    }

    public String getDeviceId() {
        return jsonObject.optString("deviceId");
    }

    /**
     * Defaults to 0, unlike the disk, SD card and memory counters, which default to -1.
     */
    public int getDeviceOrientation() {
        return jsonObject.optInt("deviceOrientation", 0);
    }

    /**
     * -1 means the value was never stored.
     */
    public int getDiskLeft() {
        return jsonObject.optInt("diskLeft", -1);
    }

    public String getFilter() {
        return jsonObject.optString("filter");
    }

    public String getManufacturer() {
        return jsonObject.optString("manufacturer");
    }

    public String getMappingMD5() {
        return jsonObject.optString("mappingMD5");
    }

    public String getModel() {
        return jsonObject.optString("model");
    }

    /**
     * Both SDK version numbers default to -1 when missing.
     */
    public long getNativeSDKVersionNumber() {
        return jsonObject.optLong("nativeSDKVersionNumber", -1);
    }

    public String getPackageName() {
        return jsonObject.optString("packageName");
    }

    /**
     * Constant 1 whatever the stored platform key holds, even for parsed reports that carry
     * another value.
     */
    public int getPlatform() {
        return 1;
    }

    public String getProcess() {
        return jsonObject.optString("process");
    }

    /**
     * Unlike the other getters this uses getInt, so a missing or non-numeric ramLeft logs a stack
     * trace before returning -1.
     */
    public int getRamLeft() {
        try {
            return jsonObject.getInt("ramLeft");
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
            return -1;
        }
    }

    public int getRifleType() {
        return jsonObject.optInt("rifleType", -1);
    }

    public String getRom() {
        return jsonObject.optString("rom");
    }

    public int getSDCardLeft() {
        return jsonObject.optInt("sdcardLeft", -1);
    }

    public long getSDKVersionNumber() {
        return jsonObject.optLong("sdkVersionNumber", -1);
    }

    /**
     * Defaults to 0 when missing, the same as the crash time.
     */
    public long getStartTimeMillis() {
        return jsonObject.optLong("startTimeMillis");
    }

    public String getSubCrashPage() {
        return jsonObject.optString("subCrashPage");
    }

    public int getSystemVersionCode() {
        return jsonObject.optInt("sysVerCode");
    }

    public String getSystemVersionName() {
        return jsonObject.optString("sysVerName");
    }

    public String getThreadName() {
        return jsonObject.optString("threadName");
    }

    /**
     * Null when the key is missing or holds something other than a JSON object.
     */
    @Nullable
    public JSONObject getUserAttributes() {
        return jsonObject.optJSONObject("userAttributes");
    }

    public String getUserId() {
        return jsonObject.optString("userId");
    }

    /**
     * The app version code is stored as text under appVersionCode.
     */
    public String getVersionCode() {
        return jsonObject.optString("appVersionCode");
    }

    public String getVersionName() {
        return jsonObject.optString("appVersion");
    }

    /**
     * Returns the raw int stored by setForeground, or 0 when unset.
     */
    public int isForeground() {
        return jsonObject.optInt("isForeground");
    }

    /**
     * setRoot stores 1 or 0; any other stored number reads as false.
     */
    public boolean isRoot() {
        return jsonObject.optInt("isRoot") == 1;
    }

    public void setAbortMessage(String abortMessage) {
        try {
            jsonObject.put("abortMessage", abortMessage);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Writes completePageName, the key getAbsolutePageName reads.
     */
    public void setAbsolutePageName(String completePageName) {
        try {
            jsonObject.put("completePageName", completePageName);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setArchitecture(String architecture) {
        try {
            jsonObject.put("architecture", architecture);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setChannel(String channel) {
        try {
            jsonObject.put("channel", channel);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setCrashPage(String crashPage) {
        try {
            jsonObject.put("crashPage", crashPage);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Stored as a JSON long, which getCrashTimeMillis reads back with optLong.
     */
    public void setCrashTimeMillis(long crashTimeMillis) {
        try {
            jsonObject.put("crashTimeMillis", crashTimeMillis);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * crashType must be non-null, because getValue is called before put and only JSONException is
     * caught.
     */
    public void setCrashType(CrashType crashType) {
        try {
            jsonObject.put("crashType", crashType.getValue());
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setDeviceId(String deviceId) {
        try {
            jsonObject.put("deviceId", deviceId);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setDeviceOrientation(int deviceOrientation) {
        try {
            jsonObject.put("deviceOrientation", deviceOrientation);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setDiskLeft(int diskLeft) {
        try {
            jsonObject.put("diskLeft", diskLeft);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setFilter(String filter) {
        try {
            jsonObject.put("filter", filter);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Writes key isForeground, which isForeground() reads back.
     */
    public void setForeground(int foreground) {
        try {
            jsonObject.put("isForeground", foreground);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setManufacturer(String manufacturer) {
        try {
            jsonObject.put("manufacturer", manufacturer);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setMappingMD5(String mappingMD5) {
        try {
            jsonObject.put("mappingMD5", mappingMD5);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setModel(String model) {
        try {
            jsonObject.put("model", model);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setNativeSDKVersionNumber(long rifleNativeSDKVersionNumber) {
        try {
            jsonObject.put("nativeSDKVersionNumber", rifleNativeSDKVersionNumber);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setPackageName(String packageName) {
        try {
            jsonObject.put("packageName", packageName);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Writes the same constant that getPlatform returns.
     */
    public void setPlatForm() {
        try {
            jsonObject.put("platform", 1);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setProcess(String process) {
        try {
            jsonObject.put("process", process);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Without this value, getRamLeft logs a stack trace on every read.
     */
    public void setRamLeft(int ramLeft) {
        try {
            jsonObject.put("ramLeft", ramLeft);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Builds a nested exceptionInfo object with the category always, and name, reason and
     * callStack only when they are non-null; the stack keeps its order as a JSON array. A null
     * exception changes nothing.
     */
    public void setRifleException(RifleException e) {
        try {
            if (e == null) {
                return;
            }
            JSONObject exceptionJson = new JSONObject();
            exceptionJson.put("category", e.getCategory().value());
            if (e.getName() != null) {
                exceptionJson.put("name", e.getName());
            }
            if (e.getReason() != null) {
                exceptionJson.put("reason", e.getReason());
            }
            if (e.getCallStack() != null) {
                JSONArray callStackJson = new JSONArray();
                for (String callStack : e.getCallStack()) {
                    callStackJson.put(callStack);
                }
                exceptionJson.put("callStack", callStackJson);
            }
            // exceptionInfo is attached only after the nested object is complete, so a failure
            // part-way adds nothing to the report.
            jsonObject.put("exceptionInfo", exceptionJson);
        } catch (Throwable t) {
            CrashLog.printErrStackTrace(t);
        }
    }

    public void setRifleType(int rifleType) {
        try {
            jsonObject.put("rifleType", rifleType);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setRom(String rom) {
        try {
            jsonObject.put("rom", rom);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Encoded as 1 or 0 so that isRoot can compare with 1.
     */
    public void setRoot(boolean root) {
        try {
            jsonObject.put("isRoot", root ? 1 : 0);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setSDCardLeft(int sdcardLeft) {
        try {
            jsonObject.put("sdcardLeft", sdcardLeft);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setSDKVersionNumber(long rifleSDKVersionNumber) {
        try {
            jsonObject.put("sdkVersionNumber", rifleSDKVersionNumber);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setStartTimeMillis(long startTimeMillis) {
        try {
            jsonObject.put("startTimeMillis", startTimeMillis);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setSubCrashPage(String subCrashPage) {
        try {
            jsonObject.put("subCrashPage", subCrashPage);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Writes sysVerCode, which getSystemVersionCode reads back with a default of 0.
     */
    public void setSystemVersionCode(int sysVerCode) {
        try {
            jsonObject.put("sysVerCode", sysVerCode);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setSystemVersionName(String sysVerName) {
        try {
            jsonObject.put("sysVerName", sysVerName);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setThreadName(String threadName) {
        try {
            jsonObject.put("threadName", threadName);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * A null argument removes userAttributes, after which getUserAttributes returns null.
     */
    public void setUserAttributes(JSONObject userAttributes) {
        try {
            jsonObject.put("userAttributes", userAttributes);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setUserId(String userId) {
        try {
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Writes appVersionCode, the key getVersionCode reads.
     */
    public void setVersionCode(String version) {
        try {
            jsonObject.put("appVersionCode", version);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Null, empty or whitespace-only input is stored as unknown; anything else is stored
     * untrimmed, so " 1.2 " keeps its spaces.
     */
    public void setVersionName(String version) {
        try {
            // Trims only to test emptiness: "  " trims to an empty string, so the value becomes
            // unknown.
            version = TextUtils.isEmpty(version == null ? null : version.trim()) ? "unknown" : version;
            jsonObject.put("appVersion", version);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Gives the JSON text the String constructor accepts, so new BasicInfo(info.toString())
     * rebuilds the same fields.
     */
    @Override
    public String toString() {
        return jsonObject.toString();
    }
}
