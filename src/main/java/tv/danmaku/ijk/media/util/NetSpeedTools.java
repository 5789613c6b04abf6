/*
 * Runs network speed measurements one at a time and returns their results synchronously:
 * startPingTest uses a TcpPing task and startPusherSpeedTest uses an ijkStrMeasurer task. Each
 * stamps the returned ResultBean with the caller's task id, target and task type. The static task
 * field holds whichever task is running, so starting a new test first stops any earlier one, and
 * stopSpeedTest can stop the current one. Instances separately relay SpeedTask completion
 * callbacks to the listeners given through the two setters.
 */
package tv.danmaku.ijk.media.util;

import android.text.TextUtils;

import java.io.IOException;

import tv.danmaku.ijk.media.streamer.ijkStrMeasurer;
import tv.danmaku.ijk.media.util.netspeedutil.PingTaskInfo;
import tv.danmaku.ijk.media.util.netspeedutil.ResultBean;
import tv.danmaku.ijk.media.util.netspeedutil.SpeedTask;
import tv.danmaku.ijk.media.util.netspeedutil.TaskInfo;
import tv.danmaku.ijk.media.util.netspeedutil.TcpPing;

/**
 * 网络工具类，包括PingTest, pushUrlTest
 */

public class NetSpeedTools implements SpeedTask.OnPushCompleteListener, SpeedTask.OnPingCompleteListener {

    /**
     * Shared by all the static methods and non-null only between creating a task and receiving its
     * result, so at most one test is tracked at a time.
     */
    private static SpeedTask task;

    /**
     * ping 返回结果
     */
    public interface OnPingCompleteListener{
        public void OnPingComplete(PingTaskInfo result);

    }

    /**
     *  推流测速返回结果
     *
     */
    public interface OnTaskCompleteListener {
        public void OnTaskComplete(TaskInfo result);
    }

    private OnTaskCompleteListener mOnTaskCompleteListener = null;
    private OnPingCompleteListener mOnPingCompleteListener = null;


    /**
     * ping test
     * @param ip            远端ip
     * @param measureInfo   任务 id
     * @param protocal      任务类型
     * @return ping 结果
     */
    public static ResultBean startPingTest(String ip, int interval, int count, int timeout, int packetSize, String measureInfo, int protocal) {
        ResultBean result = new ResultBean();
        // A null or empty ip yields a bean with blank ip and cdnip, and no test is started.
        if (TextUtils.isEmpty(ip)) {
            result.setIp("");
            result.setCdnip("");
            return result;
        }
        // Stops a task still held from an earlier call before replacing it.
        if (task != null) {
            task.stopTestSpeed();
            task = null;
        }
        // If creating or running the ping throws, result is still the empty bean made above and is
        // returned without task id, domain or type.
        try {
            task = new TcpPing(ip, interval, count, timeout, packetSize);
            result = task.startTask(ip);
            result.setTaskid(measureInfo);
            result.setDomain(ip);
            result.setTasktype(protocal);
            task = null;

        } catch (IOException e) {

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 推流测速
     */
    public static ResultBean startPusherSpeedTest(String url, int interval, String measureInfo,  int protocal) {
        if (TextUtils.isEmpty(url)) {
            ResultBean result = new ResultBean();
            result.setIp("");
            result.setCdnip("");
            return result;
        }
        if (task != null) {
            task.stopTestSpeed();
            task = null;
        }
        task = new ijkStrMeasurer(url, interval);
        ResultBean result = task.startTask(url);
        result.setTaskid(measureInfo);
        result.setUrl(url);
        result.setTasktype(protocal);
        task = null;

        return result;
    }

    /**
     * 停止测速任务
     */
    public static int stopSpeedTest() {
        // Returns 0 whether or not a task was running, and only has an effect while a start method
        // holds a task.
        if(task != null) {
            task.stopTestSpeed();
        }
        return  0;
    }

    @Override
    public void OnPingComplete(PingTaskInfo result) {
        // Null results are dropped; otherwise the result goes to the registered listener, if there
        // is one.
        if (null == result) {
            return;
        }

        if (null != this.mOnPingCompleteListener) {
            this.mOnPingCompleteListener.OnPingComplete(result);
        }
    }

    @Override
    public void OnPushComplete(TaskInfo result) {
        if (null == result) {
            return;
        }

        if (null != this.mOnTaskCompleteListener) {
            this.mOnTaskCompleteListener.OnTaskComplete(result);
        }
    }

    public void setOnPingCompleteListener(OnPingCompleteListener listener) {
        this.mOnPingCompleteListener = listener;
    }

    public void setOnTaskCompleteListener(OnTaskCompleteListener listener) {
        this.mOnTaskCompleteListener = listener;
    }
}
