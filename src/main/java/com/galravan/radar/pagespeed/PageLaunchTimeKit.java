/*
 * Measures how long an activity takes from just before onCreate to its first draw, and logs
 * launches that are too slow. When an activity is created, a PageTimeLog is started and paired
 * with it. After onCreate, the content view is wrapped in a RadarActivityRootViewWrapper that
 * times measure, layout and draw. After the first draw the wrapper calls back into onFinish, which
 * keeps only totals in the allowed window and adds page paths and stack traces before handing the
 * log to RadarLogManager. innerStart must run first to register the lifecycle callbacks; stop
 * undoes that.
 */
package com.galravan.radar.pagespeed;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.galravan.radar.core.Kit;
import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.log.RadarLogManager;
import com.galravan.radar.core.pagepath.PageManager;
import com.galravan.radar.core.stacktrace.StackTraceFetcher;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarUtil;

import app.lifecycle.ActivityLifecycleAdapter;
import app.lifecycle.ActivityLifecycleMonitor;

import java.util.List;

public class PageLaunchTimeKit extends Kit implements RadarActivityRootViewWrapper.PageListener {

    /**
     * Static gate read by beforeActivityCreate. It is set from isRunning() in innerStart and
     * cleared in stop, so no new launches are tracked while the kit is stopped.
     */
    private static boolean ENABLE = false;

    /**
     * Stack collection is switched on when an activity starts creating and off in onFinish. attach
     * and detach follow the kit's start and stop.
     */
    private StackTraceFetcher mStackTraceFetcher = new StackTraceFetcher(false);

    // 设置最小采集时间, 默认为200ms
    private static final long DEFAULT_MIN_COST_TIME = 200L;
    /**
     * Replaced by the configured value in innerStart. Launches whose total is at or below it are
     * dropped.
     */
    private static long minCostTime = DEFAULT_MIN_COST_TIME;
    private static final long MAX_COST_TIME = 5 * 1000L;  // 5s

    /**
     * Only one launch is tracked at a time. A later beforeActivityCreate replaces the pair, so the
     * earlier page's onFinish then fails the id check.
     */
    private Pair<Activity, PageTimeLog> mTaskPair;

    // 记录 activity 启动的生命周期事件
    private ActivityLifecycleAdapter mCallbacksAdapter = new ActivityLifecycleAdapter() {

        public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {
            if (!ENABLE) {
                RadarDebugger.d("RadarPageTime 未开启");
                return;
            }

            if (activity == null) {
                return;
            }

            mStackTraceFetcher.setNeedStackNow(true);

            RadarDebugger.d("beforeActivityCreate: " + activity.hashCode());
            PageTimeLog radarLog = new PageTimeLog();
            radarLog.onBeforeCreate();
            radarLog.setPageName(RadarUtil.getPageName(activity));
            radarLog.setCompletePageName(RadarUtil.getPageName(activity, false));


            mTaskPair = Pair.create(activity, radarLog);
            // The log's id is the hash of this exact pair. onFinish compares it with the current
            // pair's hash to tell whether the log still belongs to the tracked launch.
            radarLog.setId(mTaskPair.hashCode());
        }

        @Override
        public void afterActivityDestroy(Activity activity) {

            // Clearing on destroy stops the kit from holding the activity. Any late callback for
            // that page is then ignored.
            if (mTaskPair != null && mTaskPair.first == activity) {
                mTaskPair = null;
            }
        }

        @Override
        public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {
            // Only the activity registered in beforeActivityCreate gets wrapped; other activities'
            // callbacks are skipped.
            if (mTaskPair == null || mTaskPair.first != activity) {
                return;
            }

            PageTimeLog radarLog = mTaskPair.second;
            if (radarLog == null) {
                return;
            }
            hookDecorView(activity, radarLog);
        }
    };

    private void hookDecorView(Activity activity, PageTimeLog radarLog) {
        if (radarLog == null) {
            return;
        }

        // The wrapper is placed between the DecorView and its first child, so the wrapper's
        // measure, layout and draw calls enclose those of the whole content.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View vContent = decorView.getChildAt(0);

        // 内容视图不是 DecorView 的直接子 View 时不处理
        if (vContent.getParent() != decorView) {
            return;
        }

        RadarDebugger.d("hookDecorView");

        RadarActivityRootViewWrapper radarActivityRootViewWrapper = new RadarActivityRootViewWrapper(activity.getApplicationContext());
        // The child must be removed from the DecorView before addView, because Android rejects
        // adding a view that already has a parent.
        decorView.removeView(vContent);
        radarActivityRootViewWrapper.addView(vContent);
        decorView.addView(radarActivityRootViewWrapper);
        radarActivityRootViewWrapper.setListener(this);
        radarActivityRootViewWrapper.setTimeLog(radarLog);
    }

    @Override
    public void innerStart() {
        ActivityLifecycleMonitor.registerLifeCycleListener(mCallbacksAdapter);
        minCostTime = ConfigManager.getInstance().getPageTimeMillis();
        ENABLE = isRunning();
        mStackTraceFetcher.attach();
    }

    @Override
    public int getType() {
        return 2;
    }


    @Override
    public void onFinish(PageTimeLog radarPageTime) {

        // 获取堆栈信息
        List<StackTraceElement[]> stackTraceElementsList = mStackTraceFetcher.getStackTraceList();
        mStackTraceFetcher.setNeedStackNow(false);

        if (radarPageTime != null && mTaskPair != null) {
            // A mismatch means the log belongs to a launch that has since been replaced or
            // destroyed, so it is discarded.
            if (radarPageTime.getId() != mTaskPair.hashCode()) {
                return;
            }
            long totalCostTime = radarPageTime.totalTime();

            // Keeps only totals in (minCostTime, 5000]. With minCostTime 200, a total of 200 ms is
            // dropped, 201 ms is logged, and 5001 ms is dropped.
            if (totalCostTime > MAX_COST_TIME || totalCostTime <= minCostTime) {
                return;
            }

            RadarDebugger.e("页面超时! " + totalCostTime);

            radarPageTime.setPagePath(PageManager.getInstance().getAllPaths());
            radarPageTime.setStackTraceElements(stackTraceElementsList);

            RadarLogManager.getInstance().add(radarPageTime);
        }
    }

    @Override
    public void stop() {
        super.stop();
        mStackTraceFetcher.detach();
        ActivityLifecycleMonitor.unRegisterLifeCycleListener(mCallbacksAdapter);
        ENABLE = false;
    }
}
