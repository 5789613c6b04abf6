/*
 * Tracks which Activity is in front and which Activity and Fragment classes were opened since the
 * last drain, using lifecycle callbacks registered once when the lazily built singleton is
 * constructed. The Activity create and resume hooks overwrite the shared currentPage snapshot with
 * names that are resolved through the configured page name provider and cached per Activity.
 * Destroying that same Activity resets the snapshot to a "Background" placeholder. A
 * started-Activity counter turns its 0→1 and 1→0 transitions into onAppEnter and onAppExit calls
 * to registered listeners. Created Activities and Fragments add their names to pageHistory, which
 * drainPageHistory hands out and empties.
 */
package com.mm.rifle;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.lifecycle.ActivityLifecycleAdapter;
import app.lifecycle.ActivityLifecycleMonitor;
import app.lifecycle.FragmentLifecycleListener;
import app.lifecycle.FragmentLifecycleRegistry;

public class PageTracker {

    /**
     * Callbacks driven by the Activity start/stop counter: onAppEnter when the count rises to 1,
     * and onAppExit when it falls back to 0.
     */
    public interface AppStateListener {
        void onAppEnter();

        void onAppExit();
    }

    /**
     * Holder idiom: the instance, and with it every lifecycle registration, is created on the
     * first getInstance call, and JVM class initialization runs that only once, even if several
     * threads make the first call.
     */
    private static class SingletonHolder {
        private static final PageTracker instance = new PageTracker();
    }

    /**
     * Distinct names seen since the last drain: full Activity page names and Fragment class names.
     * Because it is a HashSet, reopening a page adds nothing and insertion order is lost.
     */
    private Set<String> pageHistory = new HashSet<>();
    /**
     * The only snapshot instance, never replaced, only overwritten field by field. After the
     * tracked Activity is destroyed it holds "Background" as page and simple name, with a null
     * hash and a null secondary name.
     */
    private PageInfo currentPage = new PageInfo();
    /**
     * Stays null until the first addAppStateListener call, which is why the start/stop hooks test
     * for null before iterating.
     */
    private Set<AppStateListener> appStateListeners;
    private boolean recordPageHistory;

    private PageTracker() {
        // Read only here. If RifleConfig.strategy is still null at the first getInstance call,
        // lifecycle logging stays off for the rest of the process.
        recordPageHistory = RifleConfig.strategy != null && RifleConfig.strategy.isRecordPageHistory();

        // Activity
        ActivityLifecycleMonitor.registerLifeCycleListener(new ActivityLifecycleAdapter() {
            // into background when: appStartedCount == 0
            // into foreground when: appStartedCount == 1
            private int appStartedCount;

            // Fills the snapshot and records the page in history. Create is the only Activity
            // event that adds to pageHistory, so an Activity that is merely resumed after a drain
            // is not listed again.
            @Override
            public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {
                super.beforeActivityCreate(activity, savedInstanceState);
                String pageName = getPageName(activity, false);
                currentPage.setActivityHash(activity.hashCode());
                currentPage.setPageName(pageName);
                currentPage.setSimpleName(activity.getClass().getSimpleName());
                currentPage.setSecondaryPageName(getSecondaryPageName(activity));

                // A failure while adding is logged here instead of being thrown into the lifecycle
                // dispatch.
                try {
                    // [Main Thread] add active pages
                    pageHistory.add(pageName);
                } catch (Throwable e) {
                    RifleLog2.logThrowable(e);
                }
            }

            @Override
            public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {
                super.afterActivityCreate(activity, savedInstanceState);
                if (recordPageHistory) {
                    RifleLog.i("Rifle", "%s(%d)  Created", getPageName(activity, false), activity.hashCode());
                }
            }

            // Refills the same four fields so that an Activity brought back, for example by back
            // navigation, becomes current again. After the first call the names usually come from
            // the per-Activity caches.
            @Override
            public void beforeActivityResume(Activity activity) {
                super.beforeActivityResume(activity);
                String pageName = getPageName(activity, false);
                currentPage.setActivityHash(activity.hashCode());
                currentPage.setPageName(pageName);
                currentPage.setSimpleName(activity.getClass().getSimpleName());
                currentPage.setSecondaryPageName(getSecondaryPageName(activity));
            }

            @Override
            public void afterActivityResume(Activity activity) {
                super.afterActivityResume(activity);
                if (recordPageHistory) {
                    RifleLog.i("Rifle", "%s(%d)  Resumed", getPageName(activity, false), activity.hashCode());
                }
            }

            @Override
            public void afterActivityPause(Activity activity) {
                super.afterActivityPause(activity);
                if (recordPageHistory) {
                    RifleLog.i("Rifle", "%s(%d)  Paused", getPageName(activity, false), activity.hashCode());
                }
            }

            @Override
            public void afterActivityDestroy(Activity activity) {
                super.afterActivityDestroy(activity);
                // The reset happens only when the destroyed Activity is the one recorded last. The
                // null check is required because comparing the Integer field with an int unboxes
                // it, and after clear() that would throw.
                if (currentPage.activityHash != null && currentPage.activityHash == activity.hashCode()) {
                    currentPage.clear();
                    currentPage.setPageName("Background");
                    currentPage.setSimpleName("Background");
                }
                if (recordPageHistory) {
                    // The name is still available here because the weak cache keeps the entry
                    // while the Activity object is referenced.
                    RifleLog.i("Rifle", "%s(%d)  Destroyed", getPageName(activity, false), activity.hashCode());
                }
            }

            // Example: A starts (1, AppEnter), B starts (2), A stops (1), B stops (0, AppExit). On
            // Android a new Activity is started before the previous one stops, so moving between
            // screens keeps the count above zero.
            @Override
            public void afterActivityStart(Activity activity) {
                super.afterActivityStart(activity);
                appStartedCount++;
                if (appStartedCount == 1) {
                    // app comes to foreground
                    if (recordPageHistory) {
                        RifleLog.i("Rifle", "AppEnter");
                    }
                    if (appStateListeners != null) {
                        for (AppStateListener listener : appStateListeners) {
                            listener.onAppEnter();
                        }
                    }
                }
            }

            @Override
            public void afterActivityStop(Activity activity) {
                super.afterActivityStop(activity);
                appStartedCount--;
                if (appStartedCount == 0) {
                    // app goes to background
                    if (recordPageHistory) {
                        RifleLog.i("Rifle", "AppExit");
                    }
                    if (appStateListeners != null) {
                        for (AppStateListener listener : appStateListeners) {
                            listener.onAppExit();
                        }
                    }
                }
            }
        });

        // Fragments arrive as plain Objects, so only their class name and hashCode are used.
        // Fragment events never change currentPage.
        FragmentLifecycleRegistry.registerFragmentLifecycleCallbacks(new FragmentLifecycleListener() {
            // 某些第三方框架可能会上报（Fragment 的 LifecycleObserver 的 ON_CREATE 事件），如：
            // androidx.lifecycle.ReportFragment
            private boolean shouldLog(String fragName) {
                return !fragName.contains("androidx.lifecycle.ReportFragment");
            }

            @Override
            public void onFragmentCreated(Object fm, Object f, Bundle savedInstanceState) {
                super.onFragmentCreated(fm, f, savedInstanceState);
                if (f == null) {
                    return;
                }
                String fragName = f.getClass().getName();
                try {
                    // [Main Thread] add active pages
                    pageHistory.add(fragName);
                } catch (Throwable e) {
                    RifleLog2.logThrowable(e);
                }
                // The ReportFragment filter only gates logging, so that fragment's name is still
                // added to pageHistory above.
                if (recordPageHistory && shouldLog(fragName)) {
                    RifleLog.i("Rifle", "%s(%d)  Created", fragName, f.hashCode());
                }
            }

            @Override
            public void onFragmentResumed(Object fm, Object f) {
                super.onFragmentResumed(fm, f);
                // Resume, pause and destroy only produce log lines, so they return at once when
                // recording is off.
                if (!recordPageHistory || f == null) {
                    return;
                }
                String fragName = f.getClass().getName();
                if (!shouldLog(fragName)) {
                    return;
                }
                RifleLog.i("Rifle", "%s(%d)  Resumed", fragName, f.hashCode());
            }

            @Override
            public void onFragmentPaused(Object fm, Object f) {
                super.onFragmentPaused(fm, f);
                if (!recordPageHistory || f == null) {
                    return;
                }
                String fragName = f.getClass().getName();
                if (!shouldLog(fragName)) {
                    return;
                }
                RifleLog.i("Rifle", "%s(%d)  Paused", fragName, f.hashCode());
            }

            @Override
            public void onFragmentDestroyed(Object fm, Object f) {
                super.onFragmentDestroyed(fm, f);
                if (!recordPageHistory || f == null) {
                    return;
                }
                String fragName = f.getClass().getName();
                if (!shouldLog(fragName)) {
                    return;
                }
                RifleLog.i("Rifle", "%s(%d)  Destroyed", fragName, f.hashCode());
            }
        });
    }

    /**
     * Lifecycle events that happen before the first call are not seen, so the start counter only
     * reflects Activities started after that call.
     */
    public static PageTracker getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Null before any Activity has been created, and "Background" after the current Activity is
     * destroyed.
     */
    public String getCurrentPageName() {
        return currentPage.pageName;
    }

    public String getCurrentSimpleName() {
        return currentPage.simpleName;
    }

    /**
     * Unlike the page names, this can be null at any time, because the provider may return null or
     * there may be no provider.
     */
    public String getCurrentSecondaryPageName() {
        return currentPage.secondaryPageName;
    }

    /**
     * Copies and then clears, so each name is returned by only one drain until it is seen again.
     * The result is an empty array when nothing was recorded, and null if the copy throws.
     */
    public String[] drainPageHistory() {
        String[] pageRecords = null;
        try {
            pageRecords = pageHistory.toArray(new String[0]);
            pageHistory.clear();
        } catch (Throwable e) {
            RifleLog2.logThrowable(e);
        }
        return pageRecords;
    }

    /**
     * A null listener is ignored. Because the listeners are kept in a HashSet, a listener added
     * twice is notified only once.
     */
    public void addAppStateListener(AppStateListener listener) {
        if (listener == null) {
            return;
        }
        if (appStateListeners == null) {
            appStateListeners = new HashSet<>();
        }
        appStateListeners.add(listener);
    }

    /**
     * The private constructor means only PageTracker creates the one currentPage. Its public
     * fields are read directly by the getters and by afterActivityDestroy.
     */
    public static class PageInfo {

        public Integer activityHash;
        public String pageName;
        public String simpleName;
        public String secondaryPageName;

        private PageInfo() {
        }

        public void setActivityHash(Integer activityHash) {
            this.activityHash = activityHash;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setSimpleName(String simpleName) {
            this.simpleName = simpleName;
        }

        public void setSecondaryPageName(String secondaryPageName) {
            this.secondaryPageName = secondaryPageName;
        }

        public void clear() {
            activityHash = null;
            pageName = null;
            simpleName = null;
            secondaryPageName = null;
        }
    }

    /**
     * Weak keys let destroyed Activities be collected without explicit removal. Each Activity has
     * one Pair2: first holds its simple name and second its full page name.
     */
    public static Map<Activity, Pair2<String, String>> pageNameCache;

    /**
     * Every call site in this file passes false, so in practice only the second slot of the cached
     * pair gets filled.
     */
    private static String getPageName(Activity activity, boolean simpleName) {
        return resolvePageName(activity, simpleName);
    }

    private static String resolvePageName(Activity activity, boolean simpleName) {
        Pair2<String, String> cached = null;

        // 优先缓存取
        if (pageNameCache == null) {
            pageNameCache = new WeakHashMap<>();
        } else {
            // If the pair exists but the requested slot is null, execution falls through and
            // reuses the same pair, so the other slot is kept.
            cached = pageNameCache.get(activity);
            if (cached != null) {
                if (simpleName && cached.first != null) {
                    return cached.first;
                } else if (!simpleName && cached.second != null) {
                    return cached.second;
                }
            }
        }

        String result = null;
        if (RifleConfig.strategy != null && RifleConfig.strategy.getPageNameProvider() != null) {
            IPageNameProvider pageNameProvider = RifleConfig.strategy.getPageNameProvider();
            result = pageNameProvider.getPageName(activity);
        }

        Class<? extends Activity> clazz = activity.getClass();
        String clzSimpleName = clazz.getSimpleName();
        String clzName = clazz.getName();

        if (!simpleName) {
            // Example for com.app.MainActivity: provider returns "Home", result "Home". Provider
            // returns "MainActivity" or nothing, result "com.app.MainActivity".
            if (TextUtils.isEmpty(result) || clzSimpleName.equals(result)) {
                result = clzName;
            }
        } else {
            if (TextUtils.isEmpty(result)) {
                result = clzSimpleName;
            }
        }

        // The result is non-null on both branches, so the next lookup for this Activity and flag
        // is served from the cache and the provider is asked only once.
        if (cached == null) {
            cached = new Pair2<>();
        }
        if (simpleName) {
            cached.first = result;
        } else {
            cached.second = result;
        }
        pageNameCache.put(activity, cached);
        return result;
    }

    public static Map<Activity, String> secondaryPageNameCache;

    private static String getSecondaryPageName(Activity activity) {
        return fetchSecondaryPageName(activity);
    }

    /**
     * Only non-null provider results are cached. A null answer, or having no strategy or no
     * provider, means this method resolves again on every call.
     */
    private static String fetchSecondaryPageName(Activity activity) {
        // 优先缓存取
        if (secondaryPageNameCache == null) {
            secondaryPageNameCache = new WeakHashMap<>();
        } else {
            String name = secondaryPageNameCache.get(activity);
            if (name != null) {
                return name;
            }
        }

        String result = null;
        if (RifleConfig.strategy != null && RifleConfig.strategy.getPageNameProvider() != null) {
            IPageNameProvider pageNameProvider = RifleConfig.strategy.getPageNameProvider();
            result = pageNameProvider.getSecondaryPageName(activity);

            if (result != null) {
                secondaryPageNameCache.put(activity, result);
            }
        }
        return result;
    }
}
