package com.galravan.radar.memory.leak;

import android.app.Activity;

import com.galravan.radar.core.Kit;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.pagepath.PageCallback;
import com.galravan.radar.core.pagepath.PageManager;
import com.galravan.radar.memory.leak.bean.LeakTag;
import com.galravan.radar.memory.leak.bean.LeakType;
import com.galravan.radar.memory.leak.view.LeakNotificationManager;
import com.galravan.radar.memory.leakcanary.LeakTrace;

import org.json.JSONArray;

import app.lifecycle.ActivityLifecycleAdapter;
import app.lifecycle.FragmentLifecycleListener;
import app.lifecycle.FragmentLifecycleRegistry;

/**
 * Watches destroyed activities (and fragments, when the config asks) for leaks through a
 * {@link LeakCaptor}. Each leak found is recorded as a {@link RadarMemoLeakLog}. With foreground
 * analysis on, a found leak count is shown as a notification, the heap is analysed when it is
 * tapped, and each trace is kept for the leak list screen and notified; otherwise the
 * heap is analysed after the app goes to the background.
 */
public class MemoryLeakKit extends Kit {

    private LeakCaptor<LeakTag> captor;

    @Override
    public int getType() {
        return TYPE_MEMORY_LEAK;
    }

    @Override
    public void innerStart() {
        final boolean foreground = Radar.getConfig().isAnalyzeLeakForeground();
        captor = new LeakCaptor<>(!foreground);
        captor.setLeakCallback(new LeakCaptor.LeakCallback<LeakTag>() {
            @Override
            public void onLeakDetected(LeakTrace leakTrace, LeakTag tag, boolean ignored) {
                onLeak(leakTrace, tag, ignored, foreground);
            }
        });
        captor.setLeakInterpolator(new LeakCaptor.LeakInterpolator() {
            @Override
            public void startAnalyze() {
                if (foreground) {
                    LeakNotificationManager.getInstance().cancelLeakCountNotification();
                }
            }

            @Override
            public boolean onLeaked(int leakCount, boolean onAppBackground) {
                if (!foreground) {
                    return true;
                }
                // In the foreground the heap is dumped only when the developer taps the count.
                LeakNotificationManager.getInstance().notifyLeakCount(leakCount);
                return false;
            }
        });
        if (foreground) {
            LeakNotificationManager.getInstance().setLeakCountClickListener(new Runnable() {
                @Override
                public void run() {
                    captor.analyzeLeak();
                }
            });
        }

        PageManager.getInstance().setActivityLifeCycleCallback(new ActivityLifecycleAdapter() {
            @Override
            public void afterActivityDestroy(Activity activity) {
                if (isRunning()) {
                    captor.onComponentDestroyed(activity, tagOf(activity, LeakType.ACTIVITY));
                }
            }
        });
        if (Radar.getConfig().isMonitorFragment()) {
            FragmentLifecycleRegistry.registerFragmentLifecycleCallbacks(new FragmentLifecycleListener() {
                @Override
                public void onFragmentDestroyed(Object fm, Object f) {
                    super.onFragmentDestroyed(fm, f);
                    if (isRunning() && f != null) {
                        captor.onComponentDestroyed(f, tagOf(f, LeakType.FRAGMENT));
                    }
                }
            });
        }
        PageManager.getInstance().registerCallback(new PageCallback() {
            @Override
            public void onAppForeground() {
                captor.onEnterApp();
            }

            @Override
            public void onAppBackground() {
                if (isRunning()) {
                    captor.onExitApp();
                }
            }
        });
    }

    private static LeakTag tagOf(Object component, LeakType type) {
        return new LeakTag(PageManager.getInstance().getAllPaths(), component.getClass().getName(), type);
    }

    private void onLeak(LeakTrace leakTrace, LeakTag tag, boolean ignored, boolean foreground) {
        RadarMemoLeakLog log = new RadarMemoLeakLog();
        log.setLeakTrace(leakTrace);
        if (tag != null) {
            log.setPagePath(tag.getPagePathArray());
            log.setCompletePageName(tag.getCurrentPageName());
        }
        if (!ignored) {
            recordLog(log);
        }
        if (foreground) {
            LeakNotificationManager.getInstance().onLeakDetected(leakTrace,
                    tag == null || tag.getPagePathArray() == null ? new JSONArray() : tag.getPagePathArray(),
                    tag == null ? "" : tag.getCurrentPageName(), ignored);
        }
    }
}
