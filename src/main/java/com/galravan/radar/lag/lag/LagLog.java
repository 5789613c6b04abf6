/*
 * Holds one detected main-thread lag: its start and end times, CPU rate, page name and path, and
 * the sampled stacks. toJson adds these to the base JSON from IRadarLog. As a side effect, it
 * writes the stacks to a file in the stack directory named by the log id, and puts only that
 * file's name in the JSON. Each toJson call rewrites that file.
 */
package com.galravan.radar.lag.lag;

import android.text.TextUtils;

import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarFileConfig;
import com.galravan.radar.core.util.RadarIOUtils;
import com.galravan.radar.core.util.RadarUtil;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡顿数据封装实体类
 */
public class LagLog extends IRadarLog {

    private long blockStartTime;
    private long blockEndTime;
    private float cpuRate;
    private String pageName;
    /**
     * Stack snapshots sampled during the lag. When this is null, nothing is saved and the JSON
     * gets no stackfile key.
     */
    private List<StackTraceElement[]> stackTraceElements;
    private JSONArray pagePath;

    public LagLog(long blockStartTime) {
        this.blockStartTime = blockStartTime;
    }

    /**
     * Returns the file's name, or null if there are no stacks or the write failed. A failed write
     * deletes the partial file, so the debug line then reports a length of 0.
     */
    private String saveLagInfo() {
        if (stackTraceElements == null) {
            return null;
        }
        String fileName = null;
        File stackFile = new File(RadarFileConfig.getStackDir(), getLogId());
        String stackJson = RadarUtil.buildBacktrace(stackTraceElements);
        if (RadarIOUtils.writeStr(stackFile, stackJson, false)) {
            fileName = stackFile.getName();
        } else {
            stackFile.delete();
        }
        RadarDebugger.d("LogWriterImpl--LagLog 保持堆栈 " + stackFile.getAbsolutePath() + " file-size:" + stackFile.length());
        return fileName;
    }

    /**
     * @return 耗时
     */
    public long blockTime() {
        // Uses whatever units the caller set. LagWatcher passes milliseconds, for example start
        // 1000 and end 1300 give 300.
        return blockEndTime - blockStartTime;
    }

    public long getBlockEndTime() {
        return blockEndTime;
    }

    public long getBlockStartTime() {
        return blockStartTime;
    }

    public float getCpuRate() {
        return cpuRate;
    }

    public String getPageName() {
        return pageName;
    }

    public JSONArray getPagePath() {
        return pagePath;
    }

    public void setBlockEndTime(long blockEndTime) {
        this.blockEndTime = blockEndTime;
    }

    public void setBlockStartTime(long blockStartTime) {
        this.blockStartTime = blockStartTime;
    }

    public void setCpuRate(float cpuRate) {
        this.cpuRate = cpuRate;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPagePath(JSONArray pagePath) {
        this.pagePath = pagePath;
    }

    public void setStackTraceElements(List<StackTraceElement[]> stackTraceElements) {
        this.stackTraceElements = stackTraceElements;
    }

    @Override
    public JSONObject toJson() {
        JSONObject root = super.toJson();
        try {
            root.put("pageName", pageName);
            root.put("totalTime", blockTime());
            root.put("pagePath", pagePath);
            root.put("cpuRate", cpuRate);

            //保持堆栈信息
            String stackFileName = saveLagInfo();
            // stackfile is omitted when there were no stacks or the write failed.
            if (!TextUtils.isEmpty(stackFileName)) {
                root.put("stackfile", stackFileName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public int getType() {
        return 1;
    }
}
