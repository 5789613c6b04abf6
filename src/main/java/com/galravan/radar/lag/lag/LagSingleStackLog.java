/*
 * Holds a lag record with a single ThreadInfo in place of sampled stacks, and no CPU rate. toJson
 * adds the page name, duration and path to the base JSON from IRadarLog. It also writes the thread
 * as a one-element JSON array to a file in the stack directory named by the log id, and records
 * the file name under "stackfile". Each toJson call rewrites that file.
 */
package com.galravan.radar.lag.lag;

import android.text.TextUtils;

import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.ThreadInfo;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarFileConfig;
import com.galravan.radar.core.util.RadarIOUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LagSingleStackLog extends IRadarLog {

    private long blockStartTime;
    private long blockEndTime;
    private String pageName;
    private JSONArray pagePath;
    private ThreadInfo threadInfo;

    public LagSingleStackLog(long blockStartTime) {
        this.blockStartTime = blockStartTime;
    }

    /**
     * Returns the written file's name, or null when thread info is missing, the array is empty, or
     * the write fails.
     */
    private String saveLogStackInfo(){
        if (threadInfo == null){
            return null;
        }
        String fileName = null;

        JSONArray stackArray = getStackJson();
        if (stackArray == null || stackArray.length() == 0){
            RadarDebugger.e("LogWriterImpl--saveLogStackInfo empty stack-json-array");
            return null;
        }

        File stackFile = new File(RadarFileConfig.getStackDir(), getLogId());
        String stackContent = stackArray.toString();
        // A failed write deletes the partial file, so the debug line after it reports a length of
        // 0.
        if (RadarIOUtils.writeStr(stackFile, stackContent, false)){
            fileName = stackFile.getName();
        }else{
            stackFile.delete();
        }
        RadarDebugger.d("LogWriterImpl--saveLogStackInfo 保持堆栈 " + stackFile.getAbsolutePath() + " file-size:" + stackFile.length());

        return fileName;
    }

    /**
     * @return 耗时
     */
    public long blockTime() {
        // A plain difference of the two stored times, in whatever units the setters received.
        return blockEndTime - blockStartTime;
    }

    /**
     * Wraps threadInfo.toJson() in a new one-element array on each call; returns null when no
     * thread info is set.
     */
    public JSONArray getStackJson() {
        if (threadInfo == null){
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(threadInfo.toJson());
        return jsonArray;
    }

    /**
     * 设置结束时间
     * @param blockEndTime blockEndTime
     */
    public void setBlockEndTime(long blockEndTime) {
        this.blockEndTime = blockEndTime;
    }

    /**
     * 设置开始时间
     * @param blockStartTime blockStartTime
     */
    public void setBlockStartTime(long blockStartTime) {
        this.blockStartTime = blockStartTime;
    }

    /**
     * 设置页面名称
     * @param pageName pageName
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * 设置路径
     * @param pagePath pagePath
     */
    public void setPagePath(JSONArray pagePath) {
        this.pagePath = pagePath;
    }

    /**
     * 设置线程信息
     * @param threadInfo threadInfo
     */
    public void setThreadInfo(ThreadInfo threadInfo) {
        this.threadInfo = threadInfo;
    }

    @Override
    public JSONObject toJson() {
        JSONObject root = super.toJson();
        try {
            root.put("pageName", pageName);
            root.put("totalTime", blockTime());

            root.put("pagePath", pagePath);

            //保持堆栈信息
            String stackFileName = saveLogStackInfo();
            // stackfile is left out whenever saveLogStackInfo returned null or an empty name.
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
