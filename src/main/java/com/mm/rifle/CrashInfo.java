/*
 * Builds one crash report as a single JSON object: each setter writes one key into the shared json
 * field, and each getter reads a key back through org.json's opt accessors, so a missing key
 * yields a default instead of an exception. A new instance already holds platform = 1 from the
 * constructor, and other keys appear as they are set. Setters log a caught exception through
 * RifleLog2 and return normally, so a failed write leaves the report without that key rather than
 * stopping report assembly. toString hands out the whole object as JSON text.
 */
package com.mm.rifle;

import android.text.TextUtils;

import com.mm.rifle.exception.RifleException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashInfo {
    /**
     * Public and mutable: getters, setters and toString all work on this one object, so code that
     * puts keys into it directly bypasses setter rules such as the "unknown" app version.
     */
    public JSONObject json;

    /**
     * Calls setPlatform so the platform key is present even if no other setter runs; toString on a
     * fresh instance gives an object holding only that key.
     */
    public CrashInfo() {
        json = new JSONObject();
        setPlatform();
    }

    /**
     * String getters use optString, which returns an empty string for a missing key, so callers
     * cannot tell an absent value from one set to empty.
     */
    public String getAppVersion() {
        return json.optString("appVersion");
    }

    public String getChannel() {
        return json.optString("channel");
    }

    public String getArchitecture() {
        return json.optString("architecture");
    }

    public String getAppVersionCode() {
        return json.optString("appVersionCode");
    }

    public String getDeviceId() {
        return json.optString("deviceId");
    }

    public String getFilter() {
        return json.optString("filter");
    }

    public String getManufacturer() {
        return json.optString("manufacturer");
    }

    /**
     * Reads "mappingMD5", the same key setMappingMd5 writes; the key's casing differs from the
     * method name, so any rename must change both sides together.
     */
    public String getMappingMd5() {
        return json.optString("mappingMD5");
    }

    public String getModel() {
        return json.optString("model");
    }

    /**
     * Falls back to -1 when the key is missing or not convertible, unlike getStartTimeMillis which
     * falls back to 0, so an unset SDK version reads as -1 here.
     */
    public long getNativeSdkVersionNumber() {
        return json.optLong("nativeSDKVersionNumber", -1);
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public String getProcess() {
        return json.optString("process");
    }

    public String getRom() {
        return json.optString("rom");
    }

    public long getSdkVersionNumber() {
        return json.optLong("sdkVersionNumber", -1);
    }

    /**
     * No explicit fallback is given, so a missing key reads as 0.
     */
    public long getStartTimeMillis() {
        return json.optLong("startTimeMillis");
    }

    /**
     * optInt without a fallback, so a missing key reads as 0.
     */
    public int getSysVerCode() {
        return json.optInt("sysVerCode");
    }

    public String getSysVerName() {
        return json.optString("sysVerName");
    }

    public String getUserId() {
        return json.optString("userId");
    }

    /**
     * True only when the stored value converts to exactly 1, matching setRoot's 1/0 encoding; a
     * missing key reads as 0 and so as false.
     */
    public boolean isRoot() {
        return json.optInt("isRoot") == 1;
    }

    /**
     * Returns null when the key is absent or holds something other than a JSON object.
     */
    public JSONObject getUserAttributes() {
        return json.optJSONObject("userAttributes");
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public void setAbortMessage(String abortMessage) {
        try {
            json.put("abortMessage", abortMessage);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    /**
     * Null, empty and whitespace-only versions are replaced: for example "  " trims to "", which
     * TextUtils.isEmpty accepts, so "unknown" is stored. Other values are stored untrimmed, so "
     * 1.2 " keeps its spaces.
     */
    public void setAppVersion(String v) {
        try {
            if (v == null || TextUtils.isEmpty(v.trim())) {
                v = "unknown";
            }

            json.put("appVersion", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setArchitecture(String v) {
        try {
            json.put("architecture", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setAppVersionCode(String v) {
        try {
            json.put("appVersionCode", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setChannel(String channel) {
        try {
            json.put("channel", channel);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setCompletePageName(String v) {
        try {
            json.put("completePageName", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setCrashPage(String v) {
        try {
            json.put("crashPage", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    /**
     * Stores the enum's getValue() result, not its name; v must be non-null, because a
     * NullPointerException from v.getValue() is not caught by the JSONException handler.
     */
    public void setCrashType(CrashType v) {
        try {
            json.put("crashType", v.getValue());
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setCrashTimeMillis(long v) {
        try {
            json.put("crashTimeMillis", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setDeviceId(String deviceId) {
        try {
            json.put("deviceId", deviceId);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setDeviceOrientation(int v) {
        try {
            json.put("deviceOrientation", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setDiskLeft(int v) {
        try {
            json.put("diskLeft", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setFilter(String v) {
        try {
            json.put("filter", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    /**
     * Writes under the key "isForeground"; this class has no matching getter.
     */
    public void setForeground(int v) {
        try {
            json.put("isForeground", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setManufacturer(String v) {
        try {
            json.put("manufacturer", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setMappingMd5(String v) {
        try {
            json.put("mappingMD5", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setModel(String v) {
        try {
            json.put("model", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setNativeSdkVersionNumber(long v) {
        try {
            json.put("nativeSDKVersionNumber", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setPackageName(String v) {
        try {
            json.put("packageName", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setProcess(String v) {
        try {
            json.put("process", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    /**
     * Writes the constant 1 under "platform"; the constructor calls it, and calling it again just
     * rewrites the same value.
     */
    public void setPlatform() {
        try {
            json.put("platform", 1);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setRamLeft(int v) {
        try {
            json.put("ramLeft", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setRifleType(int v) {
        try {
            json.put("rifleType", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setRom(String v) {
        try {
            json.put("rom", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    /**
     * Encodes the flag as 1 or 0 rather than a JSON boolean, which is the form isRoot compares
     * against.
     */
    public void setRoot(boolean v) {
        try {
            int number = 0;
            if (v) {
                number = 1;
            }
            json.put("isRoot", number);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setSdcardLeft(int v) {
        try {
            json.put("sdcardLeft", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setSdkVersionNumber(long v) {
        try {
            json.put("sdkVersionNumber", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setStartTimeMillis(long v) {
        try {
            json.put("startTimeMillis", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setSubCrashPage(String v) {
        try {
            json.put("subCrashPage", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setSysVerCode(int v) {
        try {
            json.put("sysVerCode", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setSysVerName(String v) {
        try {
            json.put("sysVerName", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setThreadName(String v) {
        try {
            json.put("threadName", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setUserAttributes(JSONObject userAttributes) {
        try {
            json.put("userAttributes", userAttributes);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public void setUserId(String v) {
        try {
            json.put("userId", v);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
    }

    /**
     * A null exception leaves the report unchanged. Otherwise a nested object is built first and
     * attached as "exceptionInfo" only at the end, so any Throwable along the way, such as one
     * raised by getCategory().value(), is logged and the report keeps whatever exceptionInfo it
     * had before.
     */
    public void setExceptionInfo(RifleException v) {
        if (v == null) {
            return;
        }

        try {
            JSONObject info = new JSONObject();
            // category is always written; name, reason and callStack are added only when non-null,
            // so readers of the report must treat them as optional.
            info.put("category", v.getCategory().value());

            if (v.getName() != null) {
                info.put("name", v.getName());
            }

            if (v.getReason() != null) {
                info.put("reason", v.getReason());
            }

            // Copies the call stack element by element into a JSONArray, keeping its order; an
            // empty stack still yields an empty "callStack" array.
            if (v.getCallStack() != null) {
                JSONArray stackTrace = new JSONArray();
                for (String stack : v.getCallStack()) {
                    stackTrace.put(stack);
                }
                info.put("callStack", stackTrace);
            }

            json.put("exceptionInfo", info);
        } catch (Throwable throwable) {
            RifleLog2.logThrowable(throwable);
        }
    }
}
