/*
 * Tracks activity and fragment lifecycles as a single shared instance. It counts started
 * activities to tell foreground from background, and it notifies PageCallback listeners when the
 * count rises to one or falls to zero or below. It also remembers the last created or resumed
 * activity, keeps the latest page events as name-to-timestamp JSON objects, and collects the names
 * of pages created since the last read. One listener registered in the constructor updates this
 * state and then forwards each event to an optional ActivityLifecycleAdapter, so that adapter sees
 * the state already updated.
 */
package com.galravan.radar.core.pagepath;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import com.galravan.radar.core.util.RadarUtil;

import app.lifecycle.ActivityLifecycleAdapter;
import app.lifecycle.ActivityLifecycleMonitor;
import app.lifecycle.FragmentLifecycleListener;
import app.lifecycle.FragmentLifecycleRegistry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageManager {

    /**
     * Returned by both last-activity getters when no activity is remembered; isEmptyActivityName
     * tests for it.
     */
    public static final String EMPTY_ACTIVITY_NAME = "DO_NOT_EXIT_ACTIVITY";

    /**
     * Capacity of pagePaths; recordPage drops the oldest event once this many are held.
     */
    private static final int MAX_COUNT = 15;

    /**
     * Suffixes appended to page names in pagePaths that tell which lifecycle step recorded the
     * event.
     */
    private static final String PAGE_ACTION_CREATE = "create";
    private static final String PAGE_ACTION_RESUME = "resume";
    private static final String PAGE_ACTION_DESTROY = "destroy";

    /**
     * Started minus stopped activities: afterActivityStart increments it and afterActivityStop
     * decrements it, and a positive value means the app is in the foreground.
     */
    private int activityCount = 0;
    /**
     * A HashSet, so registering the same callback twice keeps one entry, and the order of
     * notification is unspecified.
     */
    @Nullable
    private Set<PageCallback> callbacks = new HashSet<>();
    /**
     * FIFO of single-entry JSON objects, each mapping a decorated page name to the event time in
     * milliseconds.
     */
    private ArrayBlockingQueue<JSONObject> pagePaths = new ArrayBlockingQueue<>(MAX_COUNT);
    /**
     * Full page names of created activities plus fragment class names, without duplicates, held
     * until getActivityRecords empties the set.
     */
    private Set<String> pageRecords = new HashSet<>();
    /**
     * Identity of the activity last created or resumed; the hash code lets afterActivityDestroy
     * clear these fields only when that same activity goes away.
     */
    private String lastActivityName = null;
    private String lastActivityCompleteName;
    private int lastActivityHashCode;

    /**
     * Optional adapter from the caller; each hook forwards to it only after the manager's own
     * bookkeeping is done.
     */
    private ActivityLifecycleAdapter mActivityLifeCycleCallback;

    private PageManager() {

        ActivityLifecycleMonitor.registerLifeCycleListener(new ActivityLifecycleAdapter() {
            @Override
            public void beforeActivityCreate(Activity newActivity, Bundle savedInstanceState) {
                super.beforeActivityCreate(newActivity, savedInstanceState);


                // The full form of the page name goes into pageRecords, while saveLastActivityName
                // stores both the short and the full form.
                String activityName = RadarUtil.getPageName(newActivity, true);
                saveLastActivityName(newActivity);
                pageRecords.add(activityName);

                // Forwarding comes last, so the adapter can already read the updated last-activity
                // fields.
                if (mActivityLifeCycleCallback != null) {
                    mActivityLifeCycleCallback.beforeActivityCreate(newActivity, savedInstanceState);
                }
            }

            @Override
            public void beforeActivityStart(Activity activity) {
                super.beforeActivityStart(activity);


                if (mActivityLifeCycleCallback != null) {
                    mActivityLifeCycleCallback.beforeActivityStart(activity);
                }
            }

            @Override
            public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {
                super.afterActivityCreate(activity, savedInstanceState);


                recordPage(activity, PAGE_ACTION_CREATE);

                if (mActivityLifeCycleCallback != null) {
                    mActivityLifeCycleCallback.afterActivityCreate(activity, savedInstanceState);
                }
            }

            @Override
            public void afterActivityStart(Activity activity) {
                super.afterActivityStart(activity);

                activityCount++;
                // Only the step from zero to one started activity counts as coming to the
                // foreground. Example: A starts (count 1, listeners fire), B starts (2, nothing),
                // A stops (1, nothing).
                if (activityCount == 1) {
                    for (PageCallback callback : callbacks) {
                        callback.onAppForeground();
                    }
                }
                if (mActivityLifeCycleCallback != null) {
                    mActivityLifeCycleCallback.afterActivityStart(activity);
                }
            }

            @Override
            public void beforeActivityResume(Activity activity) {
                super.beforeActivityResume(activity);
                // Resuming updates the remembered activity, so it follows the activity the user
                // returns to and not only the newest one created.
                saveLastActivityName(activity);

                if (mActivityLifeCycleCallback != null) {
                    mActivityLifeCycleCallback.beforeActivityResume(activity);
                }
            }

            @Override
            public void afterActivityResume(Activity activity) {
                super.afterActivityResume(activity);

                recordPage(activity, PAGE_ACTION_RESUME);
                if (mActivityLifeCycleCallback != null) {
                    mActivityLifeCycleCallback.afterActivityResume(activity);
                }
            }

            @Override
            public void beforeActivityPause(Activity activity) {
                super.beforeActivityPause(activity);
                if (mActivityLifeCycleCallback != null) {
                    mActivityLifeCycleCallback.beforeActivityPause(activity);
                }
            }

            @Override
            public void afterActivityPause(Activity activity) {
                super.afterActivityPause(activity);


                if (mActivityLifeCycleCallback != null) {
                    mActivityLifeCycleCallback.afterActivityPause(activity);
                }
            }

            @Override
            public void beforeActivityStop(Activity activity) {
                super.beforeActivityStop(activity);
                if (mActivityLifeCycleCallback != null) {
                    mActivityLifeCycleCallback.beforeActivityStop(activity);
                }
            }

            @Override
            public void afterActivityStop(Activity activity) {
                super.afterActivityStop(activity);

                activityCount--;
                // Continuing the example, B stopping takes the count from 1 to 0 and fires
                // onAppBackground; a count below zero fires it again.
                if (activityCount <= 0) {
                    for (PageCallback callback : callbacks) {
                        callback.onAppBackground();
                    }
                }
                if (mActivityLifeCycleCallback != null) {
                    mActivityLifeCycleCallback.afterActivityStop(activity);
                }
            }

            @Override
            public void beforeActivityDestroy(Activity activity) {
                super.beforeActivityDestroy(activity);
                if (mActivityLifeCycleCallback != null) {
                    mActivityLifeCycleCallback.beforeActivityDestroy(activity);
                }
            }

            @Override
            public void afterActivityDestroy(Activity activity) {
                super.afterActivityDestroy(activity);


                recordPage(activity, PAGE_ACTION_DESTROY);
                // Clears the remembered names only if the destroyed activity is the remembered
                // one, compared by hashCode; destroying an older activity leaves them unchanged.
                if (activity.hashCode() == lastActivityHashCode) {
                    clearLastActivityName();
                }

                if (mActivityLifeCycleCallback != null) {
                    mActivityLifeCycleCallback.afterActivityDestroy(activity);
                }
            }
        });

        FragmentLifecycleRegistry.registerFragmentLifecycleCallbacks(new FragmentLifecycleListener() {

            @Override
            public void onFragmentCreated(Object fragmentManager, Object fragment, Bundle savedInstanceState) {
                super.onFragmentCreated(fragmentManager, fragment, savedInstanceState);

                // A null fragment is skipped; otherwise its full class name is recorded as is,
                // without page-name formatting.
                if (fragment == null) return;

                pageRecords.add(fragment.getClass().getName());
            }

        });
    }

    /**
     * Restores the state that exists before any activity, so both getters fall back to
     * EMPTY_ACTIVITY_NAME.
     */
    private void clearLastActivityName() {
        lastActivityHashCode = 0;
        lastActivityName = null;
        lastActivityCompleteName = null;
    }

    /**
     * The first call initializes Holder, which builds the instance and registers both lifecycle
     * listeners.
     */
    public static PageManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Marks the action strings passed to recordPage; it is kept only in source and has no runtime
     * effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }

    private void recordPage(Activity activity, @Action String action) {
        if (activity == null) return;

        String pageName = RadarUtil.getPageName(activity);
        // Evicts the oldest event first, so the offer below has room in the bounded queue.
        if (pagePaths.size() >= MAX_COUNT) {
            pagePaths.poll();
        }

        // Example: MainActivity whose page name is "home", recorded on resume, gives
        // {"MainActivity_home_resume": time}; a page name of "MainActivity" gives
        // "MainActivity_resume".
        String simpleName = activity.getClass().getSimpleName();
        // prefix the activity's simple name unless the page name already contains it, then append the action
        if (!pageName.contains(simpleName)) {
            pageName = simpleName + "_" + pageName + "_" + action;
        } else {
            pageName = pageName + "_" + action;
        }

        JSONObject obj = new JSONObject();
        try {
            // If put throws, the trace is printed and the empty object is still queued.
            obj.put(pageName, System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        pagePaths.offer(obj);
    }

    /**
     * The short name feeds getLastActivityName, and the full name (second argument true) feeds
     * getLastActivityCompleteName.
     */
    private void saveLastActivityName(Activity activity) {
        lastActivityName = RadarUtil.getPageName(activity);
        lastActivityCompleteName = RadarUtil.getPageName(activity, true);
        lastActivityHashCode = activity.hashCode();
    }


    /**
     * Returns the collected names and clears them, so each name is reported once per read until it
     * is seen again.
     */
    public String[] getActivityRecords() {
        String[] pageArray = pageRecords.toArray(new String[0]);
        pageRecords.clear();
        return pageArray;
    }

    /**
     * Copies the events oldest first into a new array without removing them; at most MAX_COUNT
     * entries.
     */
    public JSONArray getAllPaths() {
        JSONArray paths = new JSONArray();
        for (JSONObject obj : pagePaths) {
            paths.put(obj);
        }
        return paths;
    }

    /**
     * Never returns null; with no remembered activity it returns EMPTY_ACTIVITY_NAME.
     */
    public String getLastActivityCompleteName() {
        return lastActivityCompleteName != null ? lastActivityCompleteName : PageManager.EMPTY_ACTIVITY_NAME;
    }

    public String getLastActivityName() {
        return (lastActivityName != null) ? lastActivityName : PageManager.EMPTY_ACTIVITY_NAME;
    }

    /**
     * True while at least one activity is started, as counted in activityCount.
     */
    public boolean isAppForeground() {
        return activityCount > 0;
    }

    public boolean isEmptyActivityName(String pageName) {
        return PageManager.EMPTY_ACTIVITY_NAME.equals(pageName);
    }

    /**
     * Adding a callback already present has no further effect; it is then notified on each
     * foreground and background change.
     */
    public void registerCallback(PageCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Replaces any previous adapter; passing null stops the forwarding, since every hook checks
     * for null.
     */
    public void setActivityLifeCycleCallback(ActivityLifecycleAdapter mActivityLifeCycleCallback) {
        this.mActivityLifeCycleCallback = mActivityLifeCycleCallback;
    }

    /**
     * Removing a callback that was never registered does nothing.
     */
    public void ungisterCallback(PageCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * The JVM initializes this class once, on first use, and that is when it builds INSTANCE.
     */
    public static final class Holder {
        private static final PageManager INSTANCE = new PageManager();

        private Holder() {}
    }
}
