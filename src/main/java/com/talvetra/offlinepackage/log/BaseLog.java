package com.talvetra.offlinepackage.log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One record of the offline-package log: when it began and ended; LogStore writes it out under
 * its key.
 */
public abstract class BaseLog {
    protected long startTime;
    protected long endTime;

    public void onStart() {
        startTime = System.currentTimeMillis();
    }

    public void onEnd() {
        endTime = System.currentTimeMillis();
    }

    /** Only records that were started and ended are written. */
    public boolean canRecord() {
        return startTime > 0 && endTime >= startTime;
    }

    public String getKey() {
        return getClass().getSimpleName() + "_" + startTime;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("start", startTime).put("end", endTime);
    }
}
