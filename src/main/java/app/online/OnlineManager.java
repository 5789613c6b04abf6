/*
 * Tracks whether the app is in the foreground and reports each switch as a tracking event. The
 * lifecycle callbacks onAppEnter and onAppExit delegate to forceOnline and forceOffline. Those set
 * the online flag and send an "online" or "downline" event through uploadOnlineState. A new
 * upper-case UUID trace id links a foreground session's online and downline events, and it is
 * cleared after going offline. A launch source set through setOnlineType while offline is attached
 * to the next online event, then cleared.
 */
package app.online;

import android.util.Pair;

import com.galravan.mdlog.MDLog;
import com.pelrotia.moremo.statistics.StasticsUtils;

import app.util3.StringUtils;

import app.lifecycle.AppLifecycleListener;

import java.util.UUID;

/**
 * 前后台切换管理
 * 前后台切换监控,统计上报
 */
public class OnlineManager implements AppLifecycleListener {
    /**
     * Created lazily by getInstance under the class lock.
     */
    public static OnlineManager instance;
    public String traceId = "";
    /**
     * Stays true until the first onAppEnter finishes, so only the first online event is tagged
     * cold.
     */
    public boolean coldLaunch = true;
    public boolean online = false;
    //启动来源
    public String openSource;
    //启动来源id
    public String openSourceValue;

    public static OnlineManager getInstance(){
        // The lock is taken on every call, even after creation, so two threads cannot both create
        // an instance.
        synchronized (OnlineManager.class){
            if(instance == null){
                instance = new OnlineManager();
            }
        }
        return instance;
    }

    /**
     * 后台切换到前台
     */
    @Override
    public void onAppEnter() {
        // forceOnline runs before coldLaunch is cleared, so the first foreground report says
        // "cold" and every later one says "hot".
        forceOnline();
        coldLaunch = false;
    }

    /**
     * 前台切换到后台
     */
    @Override
    public void onAppExit() {
        forceOffline();
    }

    /**
     * 切到后台
     */
    public void forceOffline() {
        online = false;
        MDLog.i("OnlineManager", "nora online监控 切换到后台了" + traceId);
        // The downline event is sent before clearTraceId, so it carries the same id as the
        // session's online event. The nulls send opentype, opensource and sourcevalue as null.
        uploadOnlineState("downline", traceId, null, null,null);
        clearTraceId();
    }

    /**
     * 切到前台
     */
    public void forceOnline() {
        online = true;
        traceId = UUID.randomUUID().toString().toUpperCase();
        MDLog.i("OnlineManager", "nora online监控 切换到前台了" + traceId);
        uploadOnlineState("online", traceId, coldLaunch, openSource,openSourceValue);
        // Clearing after the upload reports a launch source once; later foreground switches send
        // null unless setOnlineType runs again while offline.
        clearOnlineType();
    }

    /**
     * 上报
     *
     * @param state      状态：online || downline
     * @param traceId    id
     * @param coldLaunch 是否是冷启动
     * @param opensource 打开启动源
     * @param sourcevalue 打开启动源id
     */
    public final void uploadOnlineState(String state, String traceId, Boolean coldLaunch,String opensource,String sourcevalue) {
        String tag = "OnlineManager";
        try {
            // A null coldLaunch sends a null opentype, true sends "cold" and false sends "hot"; an
            // exception from the upload is logged here instead of propagating to the lifecycle
            // callbacks.
            StasticsUtils.uploadTrackData("app_online_status_change",
                    new Pair("state", state),
                    new Pair("sourceid", traceId),
                    new Pair("opentype", coldLaunch != null ? (coldLaunch ? "cold" : "hot") : null),
                    new Pair("opensource",opensource),
                    new Pair("sourcevalue",sourcevalue));
            MDLog.i(tag, "uploadOnlineState : traceId=" + traceId + ",state=" + state + ",coldLaunch="+coldLaunch);
        } catch (Exception e) {
            MDLog.e(tag, "uploadOnlineState : traceId=" + traceId + ",state=" + state + ",coldLaunch="+coldLaunch+" [error]");
            MDLog.printErrStackTrace(tag, e);
        }
    }

    /**
     * 切换到后台,清楚traceId
     */
    public void clearTraceId() {
        if (!StringUtils.isEmpty(traceId)) {
            traceId = "";
        }
    }

    /**
     * 清除启动源信息
     */
    public final void clearOnlineType(){
        openSource = null;
        openSourceValue = null;
    }

    /**
     * 设置启动来源
     */
    public void setOnlineType(String openSource,String openSourceValue){
        // Ignored while online, so a source only applies to the next forceOnline.
        if(!online){
            this.openSource = openSource;
            this.openSourceValue = openSourceValue;
        }
    }
}
