/*
 * Base for log records that subclasses define through canRecord, getName and toJsonObject. Each
 * record takes its key from its creation time in milliseconds and caches its name.
 */
package app.web.kit.core.log.record;

import org.json.JSONObject;

public abstract class BaseLogRecord {

    /**
     * 日志纪录的key
     */
    public String logKey = System.currentTimeMillis() + "";

    /**
     * 日志的名字
     */
    public String name;

    /**
     * 日志ID
     */
    public String logID;

    public BaseLogRecord() {
        // The overridden getName runs before subclass fields are initialised, so it must not
        // depend on them.
        name = getName();
    }

    /**
     * 是否可以纪录日志
     */
    public abstract boolean canRecord();

    /**
     * 获得日志的名字 具体日志实现类中实现
     */
    public abstract String getName();

    /**
     * 转换为jsonobject
     */
    public abstract JSONObject toJsonObject();

    /**
     * 日志ID
     */
    public String getLogID() {
        return logID;
    }

    public String getLog_key() {
        return logKey;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public boolean isDebugLog() {
        return false;
    }
}
