/*
 * Tracks app foreground and background changes and page views through Android activity and
 * fragment lifecycle callbacks, and passes launch and page events to the event store. attach
 * registers the activity tracker and starts periodic upload, and each created AppCompatActivity
 * then registers the fragment tracker. Starting the first visible activity counts as entering the
 * app, which may rotate the session id and submit a cold or hot launch event. Stopping the last
 * one records the background time and triggers an upload. Most public operations do nothing unless
 * attach has run and isEnabled is set.
 */
package app.statistics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import stats.event.DeviceInfo
import stats.event.RequireInfoMap
import com.talvetra.mmstatistics.datastore.EventDataStore
import com.talvetra.mmstatistics.event.LaunchEvent
import com.talvetra.mmstatistics.event.PVEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

object StatsController {

    val instance: StatsController get() = this

    private var attached = false

    var isEnabled = false
    var showDebug = false

    var automaticUploadCountThreshold: Int = 30
        set(value) {
            // Zero or negative counts fall back to the default, so setting -5 stores 30.
            field = if (value <= 0) 30 else value
        }

    var automaticUploadInterval: Long = 10 * 60
        set(value) {
            // Values below 10 reset to 600. Once attached, the new interval goes to the store at
            // once; before attach, it applies when attach calls resetAutomaticUploadInterval.
            field = if (value < 10) 10 * 60L else value
            if (attached) {
                EventDataStore.enableAutomaticUpload(field)
            }
        }

    var pagePeriodUploadInterval: Long = 10 * 60
        set(value) {
            // Values below 3 fall back to 600.
            field = if (value < 3) 10 * 60L else value
            if (attached) {
                EventDataStore.enableAutomaticUpload(field)
            }
        }

    var errorLogger: ((title: String, content: String) -> Unit) = { _, _ -> }
    var extraFetcher: (() -> Map<String, String>?) = { null }
    var eventVariable = DeviceInfo()
    var uploadCallback: (arg: File) -> Boolean = { false }
    var userIdFetcher: (() -> String) = { "" }
    var networkFetcher: (() -> Int) = { 0 }
    var networkStatusFetcher: (() -> Boolean) = { true }
    var locationFetcher: (() -> Pair<Double, Double>?) = { null }

    /**
     * Replaced by onAppEnter after a long background gap, or directly by useNewSession.
     */
    internal var sessionId = UUID.randomUUID().toString()
    private var lastBackgroundTime = 0L
    /**
     * Counts activities that are started but not yet stopped, so the changes from 0 to 1 and from
     * 1 to 0 mark entering and leaving the app.
     */
    private var activityCount = AtomicInteger(0)
    /**
     * Stays true until the first enter after attach or detach, so only that launch is built as
     * Cold.
     */
    private var coldLaunch = true

    private val fragmentCallbacks by lazy { FragmentLifecycleTracker() }

    private val activityCallbacks by lazy { ActivityLifecycleTracker() }

    /**
     * Kept so that a later non-manual enter can cancel a launch event that is still pending.
     */
    private var launchJob: Job? = null


    private var requireInfoList = mutableListOf<() -> RequireInfoMap>()

    /**
     * Lazy, so the providers run and are merged only once, on first access; blocks added after
     * that are not included.
     */
    internal val requireInfoMap: RequireInfoMap by lazy {
        requireInfoList.asSequence().map { infoProvider -> infoProvider() }
            .fold(RequireInfoMap()) { acc, info -> acc.append(info) }
    }

    fun addRequireInfo(block: () -> RequireInfoMap): Boolean {
        return requireInfoList.add(block)
    }

    fun attach(application: Application) {
        // A second call only logs, so callbacks are never registered twice.
        if (!attached) {
            attached = true
            EventDataStore.attach(application)
            application.registerActivityLifecycleCallbacks(getActivityTracker())
            resetAutomaticUploadInterval()
        } else {
            Log.e("MMStatistics", "MMStatistics already attached")
        }
    }

    fun onAppBackground() {
        // Recorded whether or not tracking is enabled, because onAppEnter measures the session gap
        // from it.
        lastBackgroundTime = System.currentTimeMillis()
        if (isEnabled) {
            EventDataStore.submitUploadAsync()
        }
    }

    fun detach(application: Application) {
        if (attached) {
            attached = false
            EventDataStore.detach()
            application.unregisterActivityLifecycleCallbacks(getActivityTracker())
            // With 0, the gap on the next enabled enter is far over 15 minutes, so a fresh session
            // id is created.
            lastBackgroundTime = 0
            activityCount.set(0)
            coldLaunch = true
        } else {
            Log.e("MMStatistics", "MMStatistics already detached")
        }
    }

    fun doCleanAsync() {
        if (attached && isEnabled) {
            EventDataStore.cleanAsync()
        }
    }

    fun doUploadAsync() {
        if (attached && isEnabled) {
            EventDataStore.submitUploadAsync()
        }
    }

    internal fun logE(title: String, desc: String = "") {
        errorLogger(title, desc)
    }

    fun onAppEnter(helper: LaunchEvent.LaunchInfoProvider?) {
        if (attached && isEnabled) {
            // a new session starts after more than 15 minutes in the background
            if (abs(System.currentTimeMillis() - lastBackgroundTime) > 15 * 60 * 1000) {
                sessionId = UUID.randomUUID().toString()
            }

            val source = helper?.launchSource ?: LaunchEvent.Source.Other
            // A manual enter leaves any earlier pending launch job running; every other source
            // cancels it.
            if (source != LaunchEvent.Source.Manual) {
                launchJob?.cancel()
            }

            launchJob = GlobalScope.async(EventDataStore.actionBufferCtx) {
                LaunchEvent.create(if (coldLaunch) LaunchEvent.Type.Cold else LaunchEvent.Type.Hot)
                    .source(source)
                    .apply {
                        helper?.launchExtra?.let { putExtras(it) }
                    }
                    .apply {
                        if (source == LaunchEvent.Source.Manual) {
                            // A manual launch waits 500 ms before submitting, and a non-manual
                            // enter during that window cancels it.
                            delay(500)
                        }
                    }
                    .submit()
            }
            coldLaunch = false
        }
    }

    fun resetAutomaticUploadInterval() {
        EventDataStore.enableAutomaticUpload(automaticUploadInterval)
    }

    fun useNewSession() {
        sessionId = UUID.randomUUID().toString()
    }

    class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only AppCompatActivity gives a supportFragmentManager here. Passing true also
            // reports nested child fragments.
            if (activity is AppCompatActivity) {
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(getFragmentTracker(), true)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            if (activityCount.incrementAndGet() == 1) {
                // The activity is used as the launch info provider only if it implements that
                // interface; otherwise the source becomes Other.
                onAppEnter(activity as? LaunchEvent.LaunchInfoProvider)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            PVEvent.onPageEnter(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            PVEvent.onPageExit(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            // The count falls to 0 only when no started activity remains, for example when the
            // user leaves the app.
            if (activityCount.decrementAndGet() == 0) {
                onAppBackground()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (activity is AppCompatActivity) {
                // Uses the same tracker instance that was registered, so unregistering matches it.
                activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(getFragmentTracker())
            }
        }
    }

    /**
     * Reports resumed and paused fragments as page enter and exit, in the same way as activities.
     */
    class FragmentLifecycleTracker : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            PVEvent.onPageEnter(f)
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            PVEvent.onPageExit(f)
        }
    }

    /**
     * Both return one lazily created instance each, so register and unregister calls always get
     * the same object.
     */
    fun getActivityTracker(): ActivityLifecycleTracker = activityCallbacks
    fun getFragmentTracker(): FragmentLifecycleTracker = fragmentCallbacks
}
