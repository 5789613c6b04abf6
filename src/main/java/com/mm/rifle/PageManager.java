/*
 * Tracks the app's current top activity, the pages visited since the last read, and moves between
 * foreground and background. It does this by hooking the activity and fragment lifecycle
 * registries inside the singleton's private constructor. On each activity create or resume,
 * mTopActivity receives the activity's hash code, resolved page name, simple class name and
 * secondary page name. Destroying that same activity resets the snapshot to Background. Activity
 * and fragment creations add names to pageRecords, which getActivityRecords drains, and a
 * start/stop counter notifies registered listeners when the app is entered and left.
 */
package com.mm.rifle;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import h.g.a.a.a.ActivityLifecycleListener;
import h.g.a.a.a.LifecycleRegistry;
import h.g.a.a.a.FragmentLifecycleRegistry;
import h.g.a.a.a.FragmentLifecycleListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class PageManager {
    /**
     * Name written into the snapshot once the tracked top activity is destroyed.
     */
    private static final String BACKGROUND = "Background";
    /**
     * Weak keys let cached names go away with their activity instead of keeping it in memory.
     */
    private static Map<Activity, Pair<String, String>> mActivityStringWeakHashMap;
    /**
     * Caches only non-null secondary names, so a null answer is asked for again on the next call.
     */
    private static Map<Activity, String> mCrashPageWeakMap;
    private Set<IAppEventListener> mAppEventListeners;
    /**
     * Names recorded since the last getActivityRecords call; because it is a set, a page created
     * twice appears once.
     */
    private Set<String> pageRecords = new HashSet();
    /**
     * The same object is reused for the whole lifetime: fields are overwritten or cleared, never
     * the instance replaced.
     */
    private PageInfo mTopActivity = new PageInfo();
    /**
     * Read once at construction, so a later change to the strategy does not toggle lifecycle
     * logging.
     */
    private boolean printPageHistory;

    /**
     * onEnterApp fires when the first activity starts; onExitApp fires when the last started
     * activity stops.
     */
    public interface IAppEventListener {
        void onEnterApp();

        void onExitApp();
    }

    /**
     * The holder idiom builds the manager, and with it the lifecycle hooks, on the first
     * getInstance call.
     */
    public static class Holder {
        public static final PageManager INSTANCE = new PageManager();

        private Holder() {
        }
    }

    // Cached per activity: the short page name in first, the full page name in second
    private static String getActivityName(Activity activity, boolean returnSimpleName) {
        // Example: with no provider, asking for the simple name gives e.g. MainActivity and asking
        // for the full name gives the fully qualified class name. A provider name equal to the
        // simple name is widened to the full class name when the full name is asked for.
        String str;
        // The first call only creates the map and skips the lookup, since nothing can be cached
        // yet.
        if (mActivityStringWeakHashMap == null) {
            mActivityStringWeakHashMap = new WeakHashMap();
        } else {
            Pair<String, String> pair = mActivityStringWeakHashMap.get(activity);
            if (pair != null) {
                if (returnSimpleName && pair.first != null) {
                    return (String) pair.first;
                }
                if (!returnSimpleName && pair.second != null) {
                    return (String) pair.second;
                }
            }
        }
        // A null or empty provider name falls back to the class names below.
        if (Global.strategy == null || Global.strategy.getPageNameProvider() == null) {
            str = null;
        } else {
            str = Global.strategy.getPageNameProvider().getPageName(activity);
        }
        Class cls = activity.getClass();
        String simpleName = cls.getSimpleName();
        String name = cls.getName();
        if (returnSimpleName) {
            if (TextUtils.isEmpty(str)) {
                str = simpleName;
            }
        } else if (TextUtils.isEmpty(str) || simpleName.equals(str)) {
            str = name;
        }
        // Fetches the pair again so that filling one half keeps the other half already cached.
        Pair<String, String> pair2 = mActivityStringWeakHashMap.get(activity);
        if (pair2 == null) {
            pair2 = new Pair<>();
        }
        if (returnSimpleName) {
            pair2.first = str;
        } else {
            pair2.second = str;
        }
        mActivityStringWeakHashMap.put(activity, pair2);
        return str;
    }

    public static PageManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns the provider's secondary page name for the activity, or null when no provider is set
     * or it gives none.
     */
    private static String getSubCrashName(Activity activity) {
        if (mCrashPageWeakMap == null) {
            mCrashPageWeakMap = new WeakHashMap();
        } else {
            String str = mCrashPageWeakMap.get(activity);
            if (str != null) {
                return str;
            }
        }
        if (Global.strategy == null || Global.strategy.getPageNameProvider() == null) {
            return null;
        }
        String secondaryPageName = Global.strategy.getPageNameProvider().getSecondaryPageName(activity);
        if (secondaryPageName == null) {
            return secondaryPageName;
        }
        mCrashPageWeakMap.put(activity, secondaryPageName);
        return secondaryPageName;
    }

    /**
     * Drains the records: it returns them and empties the set, so each name is reported in one
     * batch only. On a thrown error it returns whatever array was built, possibly null, and the
     * set may stay filled.
     */
    public String[] getActivityRecords() {
        String[] strArr = null;
        try {
            strArr = (String[]) this.pageRecords.toArray(new String[0]);
            this.pageRecords.clear();
            return strArr;
        } catch (Throwable th) {
            CrashLog.printErrStackTrace(th);
            return strArr;
        }
    }

    /**
     * Simple class name of the tracked activity, or Background after it is destroyed; null before
     * any activity is created.
     */
    public String getCrashPageName() {
        return this.mTopActivity.crashPage;
    }

    /**
     * Null after the tracked activity is destroyed, because clear leaves this field unset.
     */
    public String getSubCrashPageName() {
        return this.mTopActivity.subCrashPage;
    }

    /**
     * Null listeners are ignored; the set is created on first registration, and a listener added
     * twice is kept once.
     */
    public void registerAppEventListener(IAppEventListener iAppEventListener) {
        if (iAppEventListener != null) {
            if (this.mAppEventListeners == null) {
                this.mAppEventListeners = new HashSet();
            }
            this.mAppEventListeners.add(iAppEventListener);
        }
    }

    /**
     * Page name from getActivityName with the full-name option, or Background after the tracked
     * activity is destroyed.
     */
    public String topActivityName() {
        return this.mTopActivity.activityName;
    }

    public void unRegisterAppEventListener(IAppEventListener iAppEventListener) {
        if (iAppEventListener != null && this.mAppEventListeners != null) {
            this.mAppEventListeners.remove(iAppEventListener);
        }
    }

    /**
     * Fields are written in place by the lifecycle callbacks. hashCode holds activity.hashCode(),
     * so a later destroy can tell whether it is the tracked activity.
     */
    public static class PageInfo {
        public String activityName;
        public String crashPage;
        public Integer hashCode;
        public String subCrashPage;

        /**
         * Only the enclosing manager creates it.
         */
        private PageInfo() {
        }

        /**
         * Resets every field to null; the destroy callback then sets both names to Background.
         */
        public void clear() {
            this.crashPage = null;
            this.subCrashPage = null;
            this.hashCode = null;
            this.activityName = null;
        }

        public void setActivityName(String str) {
            this.activityName = str;
        }

        public void setCrashPage(String str) {
            this.crashPage = str;
        }

        public void setHashCode(Integer num) {
            this.hashCode = num;
        }

        public void setSubCrashPage(String str) {
            this.subCrashPage = str;
        }
    }

    /**
     * Runs once, because the holder builds a single instance. Page-history logging is on only when
     * a strategy exists and asks for it.
     */
    private PageManager() {
        this.printPageHistory = Global.strategy != null && Global.strategy.isRecordPageHistory();
        LifecycleRegistry.registerLifeCycleListener(new ActivityLifecycleListener() {
            // Number of activities started but not yet stopped; a move from 0 to 1 means entering
            // the app, and a move from 1 to 0 means leaving it.
            private int mFinalCount;

            public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {
                super.afterActivityCreate(activity, savedInstanceState);
                if (PageManager.this.printPageHistory) {
                    RifleLog.i("Rifle", "%s(%d)  Created", PageManager.getActivityName(activity, false), Integer.valueOf(activity.hashCode()));
                }
            }

            public void afterActivityDestroy(Activity activity) {
                super.afterActivityDestroy(activity);
                // Only destroying the tracked activity resets the snapshot. Example: if A is
                // resumed after B, destroying B leaves A as top.
                if (!(PageManager.this.mTopActivity.hashCode == null || PageManager.this.mTopActivity.hashCode.intValue() != activity.hashCode())) {
                    PageManager.this.mTopActivity.clear();
                    // Marks the app as having no live top page until another activity is created
                    // or resumed.
                    PageManager.this.mTopActivity.setActivityName(PageManager.BACKGROUND);
                    PageManager.this.mTopActivity.setCrashPage(PageManager.BACKGROUND);
                }
                if (PageManager.this.printPageHistory) {
                    RifleLog.i("Rifle", "%s(%d)  Destroyed", PageManager.getActivityName(activity, false), Integer.valueOf(activity.hashCode()));
                }
            }

            public void afterActivityPause(Activity activity) {
                super.afterActivityPause(activity);
                if (PageManager.this.printPageHistory) {
                    RifleLog.i("Rifle", "%s(%d)  Paused", PageManager.getActivityName(activity, false), Integer.valueOf(activity.hashCode()));
                }
            }

            public void afterActivityResume(Activity activity) {
                super.afterActivityResume(activity);
                if (PageManager.this.printPageHistory) {
                    RifleLog.i("Rifle", "%s(%d)  Resumed", PageManager.getActivityName(activity, false), Integer.valueOf(activity.hashCode()));
                }
            }

            public void afterActivityStart(Activity activity) {
                super.afterActivityStart(activity);
                this.mFinalCount++;
                // Example: opening A raises the count to 1 and fires onEnterApp; starting B before
                // A stops raises it to 2 and fires nothing.
                if (this.mFinalCount == 1) {
                    if (PageManager.this.printPageHistory) {
                        RifleLog.i("Rifle", "AppEnter");
                    }
                    if (PageManager.this.mAppEventListeners != null) {
                        // Listeners run inside the lifecycle callback, in HashSet iteration order,
                        // which is undefined.
                        Iterator it = PageManager.this.mAppEventListeners.iterator();
                        while (it.hasNext()) {
                            ((IAppEventListener) it.next()).onEnterApp();
                        }
                    }
                }
            }

            public void afterActivityStop(Activity activity) {
                super.afterActivityStop(activity);
                this.mFinalCount--;
                // Only the stop that brings the count back to 0 fires onExitApp; stops that leave
                // other activities started do not.
                if (this.mFinalCount == 0) {
                    if (PageManager.this.printPageHistory) {
                        RifleLog.i("Rifle", "AppExit");
                    }
                    if (PageManager.this.mAppEventListeners != null) {
                        Iterator it = PageManager.this.mAppEventListeners.iterator();
                        while (it.hasNext()) {
                            ((IAppEventListener) it.next()).onExitApp();
                        }
                    }
                }
            }

            public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {
                super.beforeActivityCreate(activity, savedInstanceState);
                // Fills the snapshot at create time and records the name in pageRecords; resume
                // refills it, so returning to an earlier activity makes it top again.
                String activityName = PageManager.getActivityName(activity, false);
                PageManager.this.mTopActivity.setHashCode(Integer.valueOf(activity.hashCode()));
                PageManager.this.mTopActivity.setActivityName(activityName);
                PageManager.this.mTopActivity.setCrashPage(activity.getClass().getSimpleName());
                PageManager.this.mTopActivity.setSubCrashPage(PageManager.getSubCrashName(activity));
                // A failing add is logged instead of propagating out of the callback.
                try {
                    PageManager.this.pageRecords.add(activityName);
                } catch (Throwable th) {
                    CrashLog.printErrStackTrace(th);
                }
            }

            public void beforeActivityResume(Activity activity) {
                super.beforeActivityResume(activity);
                // Same fields as at create, but nothing is added to pageRecords, so only creations
                // count as visits.
                String activityName = PageManager.getActivityName(activity, false);
                PageManager.this.mTopActivity.setHashCode(Integer.valueOf(activity.hashCode()));
                PageManager.this.mTopActivity.setActivityName(activityName);
                PageManager.this.mTopActivity.setCrashPage(activity.getClass().getSimpleName());
                PageManager.this.mTopActivity.setSubCrashPage(PageManager.getSubCrashName(activity));
            }
        });
        FragmentLifecycleRegistry.registerFragmentLifecycleCallbacks(new FragmentLifecycleListener() {
            // Keeps androidx ReportFragment, the lifecycle helper fragment, out of the log only;
            // it is still recorded in pageRecords.
            private boolean shouldPrint(String str) {
                return true ^ str.contains("androidx.lifecycle.ReportFragment");
            }

            public void onFragmentCreated(Object FragmentManager, Object Fragment, Bundle savedInstanceState) {
                super.onFragmentCreated(FragmentManager, Fragment, savedInstanceState);
                if (Fragment != null) {
                    // Fragments are recorded by full class name, never through the page-name
                    // provider.
                    String name = Fragment.getClass().getName();
                    try {
                        PageManager.this.pageRecords.add(name);
                    } catch (Throwable th) {
                        CrashLog.printErrStackTrace(th);
                    }
                    if (PageManager.this.printPageHistory && shouldPrint(name)) {
                        RifleLog.i("Rifle", "%s(%d)  Created", name, Integer.valueOf(Fragment.hashCode()));
                    }
                }
            }

            public void onFragmentDestroyed(Object FragmentManager, Object Fragment) {
                super.onFragmentDestroyed(FragmentManager, Fragment);
                // Destroy, pause and resume for fragments only log; they never touch the snapshot
                // or the records.
                if (PageManager.this.printPageHistory && Fragment != null) {
                    String name = Fragment.getClass().getName();
                    if (shouldPrint(name)) {
                        RifleLog.i("Rifle", "%s(%d)  Destroyed", name, Integer.valueOf(Fragment.hashCode()));
                    }
                }
            }

            public void onFragmentPaused(Object FragmentManager, Object Fragment) {
                super.onFragmentPaused(FragmentManager, Fragment);
                if (PageManager.this.printPageHistory && Fragment != null) {
                    String name = Fragment.getClass().getName();
                    if (shouldPrint(name)) {
                        RifleLog.i("Rifle", "%s(%d)  Paused", name, Integer.valueOf(Fragment.hashCode()));
                    }
                }
            }

            public void onFragmentResumed(Object FragmentManager, Object Fragment) {
                super.onFragmentResumed(FragmentManager, Fragment);
                if (PageManager.this.printPageHistory && Fragment != null) {
                    String name = Fragment.getClass().getName();
                    if (shouldPrint(name)) {
                        RifleLog.i("Rifle", "%s(%d)  Resumed", name, Integer.valueOf(Fragment.hashCode()));
                    }
                }
            }
        });
    }
}
