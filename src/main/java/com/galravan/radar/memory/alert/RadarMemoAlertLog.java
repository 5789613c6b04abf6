/*
 * A memory alert log entry that adds the page, the memory sizes, the page path and the Java or
 * native type to the base JSON from IRadarLog.
 */
package com.galravan.radar.memory.alert;

import com.galravan.radar.core.IRadarLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内存暴增埋点
 *
 * <p>如果要添加落脚点，则在#toJson 中进行添加字段
 */
public class RadarMemoAlertLog extends IRadarLog {
    /**
     * Stored in memoryType and written to JSON as is, telling which channel triggered the alert.
     */
    public static final int TYPE_JAVA = 0x01;
    public static final int TYPE_NATIVE = 0x02;

    private String pageName;
    /**
     * Both sizes are whole megabytes, as MemoryAlertKit passes them.
     */
    private long totalRam;
    private long currentRam;
    private JSONArray pagePath;
    private int memoryType;

    public RadarMemoAlertLog(String pageName, long totalRam, long currentRam, int memoryType, JSONArray pagePath) {
        this.pageName = pageName;
        this.totalRam = totalRam;
        this.currentRam = currentRam;
        this.memoryType = memoryType;
        this.pagePath = pagePath;
    }

    public long getCurrentRam() {
        return currentRam;
    }

    public int getMemoryType() {
        return memoryType;
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = super.toJson();
        // If a put throws, the error is only printed and the object is returned with the fields
        // added before it.
        try {
            object.put("pageName", pageName);
            object.put("totalRam", totalRam);
            object.put("currentRam", currentRam);
            object.put("pagePath", pagePath);
            object.put("memoryType", memoryType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public int getType() {
        // Returns the same type code as MemoryAlertKit.getType.
        return 4;
    }
}
