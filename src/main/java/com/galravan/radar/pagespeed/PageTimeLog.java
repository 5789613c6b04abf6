/*
 * Timing record for one page launch. startTime is set in onBeforeCreate. createTime is measured
 * when the wrapper first attaches. Measure and layout times add up over passes, and drawTime and
 * endTime are set at the first draw. totalTime is endTime minus startTime. toJson writes these
 * figures and, if stack traces were attached, saves them to a file named by the log id.
 */
package com.galravan.radar.pagespeed;

import android.text.TextUtils;

import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarFileConfig;
import com.galravan.radar.core.util.RadarIOUtils;
import com.galravan.radar.core.util.RadarUtil;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageTimeLog extends IRadarLog {

    // 各阶段耗时
    private long startTime;
    /**
     * endTime stays 0 until onDrawFinished, so totalTime before then is 0 minus startTime, a
     * negative value.
     */
    private long endTime;

    //测量时间 测量（measure）所有 View 的宽/高, 累加
    private long measureTime = 0;
    //布局时间 确定所有 View 的位置, 累加
    private long layoutTime = 0;
    //绘制时间 把所有 View 对应的元素绘制到屏幕上 只需要一个
    private long drawTime = 0;

    /**
     * The wrapper calls onAfterResume from its first onAttachedToWindow, so this is the time from
     * startTime to that attach.
     */
    private long createTime; //OnAfterResume - OnBeforeCreate

    /**
     * Set by PageLaunchTimeKit to the tracked pair's hash and checked again in onFinish.
     */
    private long id;

    private String pageName;

    private JSONArray pagePath;
    private List<StackTraceElement[]> mStackTraceElements;

    @Override
    public int getType() {
        return 2;
    }

    public void addLayoutTime(long time) {
        // Adds rather than overwrites, because layout can run several times before the first draw.
        // For example, passes of 3 ms and 5 ms give 8.
        this.layoutTime += time;
        RadarDebugger.d("PageTimeLog-onLayout " + this.layoutTime);
    }

    public void addMeasureTime(long time) {
        this.measureTime += time;
        RadarDebugger.d("PageTimeLog-addMeasureTime " + time + "/" + measureTime);
    }

    public long getId() {
        return id;
    }

    public JSONArray getPagePath() {
        return pagePath;
    }

    public void onAfterResume() {
        this.createTime = System.currentTimeMillis() - this.startTime;
        RadarDebugger.d("PageTimeLog-onAfterResume " + createTime);
    }

    public void onBeforeCreate() {
        startTime = System.currentTimeMillis();
    }

    public void onDrawFinished(long time) {
        // Overwrites the value; the wrapper calls this only once, since it drops the log after the
        // first draw.
        this.drawTime = time;
        this.endTime = System.currentTimeMillis();
        RadarDebugger.d("PageTimeLog-onDraw " + time + "  total=" + (this.endTime - this.startTime));
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPagePath(JSONArray pagePath) {
        this.pagePath = pagePath;
    }

    public void setStackTraceElements(List<StackTraceElement[]> elementsList) {
        this.mStackTraceElements = elementsList;
    }

    @Override
    public JSONObject toJson() {

        JSONObject baseJson = super.toJson();
        // Catching Throwable means a JSON or file error still returns baseJson, holding whatever
        // keys were put before the failure.
        try {
            baseJson.put("pageName", pageName);
            baseJson.put("totalTime", totalTime());
            baseJson.put("pagePath", pagePath);
            baseJson.put("create", createTime);
            baseJson.put("measure", measureTime);
            baseJson.put("layout", layoutTime);
            baseJson.put("draw", drawTime);
            // The stack file is written during toJson, so each call writes it again.
            String stackFile = saveStackTrace();
            if (!TextUtils.isEmpty(stackFile)) {
                baseJson.put("stackfile", stackFile);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return baseJson;
    }

    public long totalTime() {
        // Example: startTime 1000 and endTime 1450 give 450 ms.
        return this.endTime - this.startTime;
    }

    private String saveStackTrace() {
        if (mStackTraceElements == null) {
            return null;
        }

        String newFileName = null;
        // The file is named by getLogId() inside the stack directory, and that name is what goes
        // into the "stackfile" key.
        File stackTraceFile = new File(RadarFileConfig.getStackDir(), getLogId());

        boolean result = RadarIOUtils.writeStr(stackTraceFile, RadarUtil.buildBacktrace(mStackTraceElements), false);
        // On a failed write the file is deleted and null is returned, so toJson leaves out
        // "stackfile".
        if (result) {
            newFileName = stackTraceFile.getName();
        } else {
            stackTraceFile.delete();
        }

        // This log line also runs after a failed write, when the length shown is that of a deleted
        // file.
        RadarDebugger.d("LogWriterImpl--PageTimeLog 保持堆栈 " + stackTraceFile.getAbsolutePath() + " file-size:" + stackTraceFile.length());
        return newFileName;
    }
}
