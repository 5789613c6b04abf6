package com.talvetra.mls.fun.ud.net;

import java.util.HashMap;
import java.util.Map;

/** The result of one Lua http request as the script gets it: status, body (map or text), cache flag, file path. */
public class HttpResponse {
    private int statusCode = -1;
    private boolean isCache;
    private boolean error = true;
    private String sourceData;
    private Map response;
    private String responseMsg;
    private String path;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }

    /** The raw response text. */
    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }

    public void setResponse(Map response) {
        this.response = response;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The response as text: the raw text if there was one, else the error message (may be null). */
    public String getMessage() {
        return sourceData != null ? sourceData : responseMsg;
    }

    public Map<String, Object> getMessageMap() {
        return response;
    }

    /** What the script's callback gets: the response map, or a map with the error message. */
    public Map toLuaMap() {
        if (response != null) return response;
        Map<String, Object> m = new HashMap<>();
        if (responseMsg != null) m.put("errmsg", responseMsg);
        m.put("errcode", statusCode);
        if (path != null) m.put("path", path);
        return m;
    }
}
