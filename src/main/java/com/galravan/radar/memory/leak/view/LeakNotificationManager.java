/*
 * Stores each detected leak as a JSON record file in the leak directory, reads those records back
 * as LeakInfo objects for display, and posts the related notifications. onLeakDetected builds the
 * record on the runnable given to RadarThreadUtil.run, writes it under mLock, then moves to the
 * main thread to post a detail notification and a toast that carry the record's file name.
 * getLeakInfo lists the directory under the same lock and runs parse on each file, which reads
 * back the keys onLeakDetected wrote. The leak-count notification is separate: it targets a
 * broadcast receiver, and a tap is forwarded to whatever Runnable was last registered.
 */
package com.galravan.radar.memory.leak.view;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galravan.apm.framework.NotificationUtil;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarFileConfig;
import com.galravan.radar.core.util.RadarIOUtils;
import com.galravan.radar.core.util.RadarThreadUtil;
import com.galravan.radar.memory.leak.LeakUtil;
import com.galravan.radar.memory.leakcanary.LeakTrace;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeakNotificationManager {
    /**
     * Shared by parse and buildPath to turn stored epoch milliseconds into local-time text, so a
     * missing time of 0 prints as the epoch start in the device time zone.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Guards record writes, directory listing and deletion against each other; parsing in
     * getLeakInfo happens after the lock is released.
     */
    private Lock mLock = new ReentrantLock();
    /**
     * Bound to the main looper so the notification and toast in notifyLeakResult run on the UI
     * thread even though onLeakDetected does its work on another runnable.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable mLeakCountClickListener;

    /**
     * A random UUID gives each record a distinct file name, and that name is the only identifier
     * later handed to the detail screen.
     */
    private String buildRecordName() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * leakCountId receives the record's file name from onLeakDetected, not a count.
     */
    private void notifyLeakResult(String leakCountId) {
        Context context = Radar.getContext();

        Intent intentLeakDetail = new Intent();
        // Only the bare file name goes into the "file" extra, not the full path.
        intentLeakDetail.putExtra("file", leakCountId);
        intentLeakDetail.setClass(context, LeakDetailActivity.class);

        NotificationUtil.sendNotification(
                context,
                intentLeakDetail,
                NotificationUtil.IntentType.Activity,
                "点击查看详情",
                "发现内存泄露",
                "发现内存泄露");

        Toast toast = Toast.makeText(Radar.getContext(), "发生内存泄露，具体请看通知栏", Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }

    public static LeakNotificationManager getInstance() {
        return Holder.instance;
    }

    private LeakNotificationManager() {
    }

    /**
     * The nested holder creates the single instance when getInstance first touches Holder, and
     * class initialization runs that once.
     */
    public static final class Holder {
        public static final LeakNotificationManager instance = new LeakNotificationManager();

        private Holder() {
        }
    }

    public void cancelLeakCountNotification() {
        final Context context = Radar.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // the leak count notification is posted with id Integer.MAX_VALUE
        manager.cancel(Integer.MAX_VALUE);
    }

    /**
     * Removes every entry directly inside the leak directory; an empty or unlistable directory
     * (null from listFiles) returns at once, and each delete result is ignored.
     */
    public void deleteRecords() {
        File dir = RadarFileConfig.getLeakDir();
        try {
            mLock.lock();

            File[] files = dir.listFiles();
            if (files == null || files.length == 0) {
                return;
            }

            for (File f : files) {
                f.delete();
            }

        } finally {
            mLock.unlock();
        }
    }

    /**
     * Returns null rather than an empty array when the directory is empty or unlistable, and files
     * that fail to parse are dropped, so the result can be shorter than the file count.
     */
    public LeakInfo[] getLeakInfo() {
        File dir = RadarFileConfig.getLeakDir();
        File[] files;
        try {
            mLock.lock();

            files = dir.listFiles();
        } finally {
            mLock.unlock();
        }

        if (files == null || files.length == 0) {
            return null;
        }

        List<LeakInfo> list = new ArrayList<>(files.length);
        for (File f : files) {
            LeakInfo leakInfo = parse(f);
            if (leakInfo != null) {
                list.add(leakInfo);
            }
        }

        return list.toArray(new LeakInfo[0]);
    }

    /**
     * Keys missing from the JSON fall back to opt defaults: empty page name, time 0, empty paths,
     * isExclude false. Any read or JSON failure is printed and yields null.
     */
    public static LeakInfo parse(File file) {
        String json;
        try {
            json = RadarIOUtils.readStr(file);
            JSONObject jsonObject = new JSONObject(json);
            LeakInfo info = new LeakInfo()
                    .setPageName(jsonObject.optString("pageName"))
                    .setTime(sdf.format(new Date(jsonObject.optLong("time"))))
                    .setPaths(buildPath(jsonObject.optJSONArray("paths")))
                    .setExclude(jsonObject.optBoolean("isExclude"))
                    .setLeakTrace(LeakUtil.buildTrace(jsonObject.optJSONArray("leakList")));
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A null array yields an empty string; an empty entry or a null element is skipped.
     */
    private static String buildPath(JSONArray arr) {

        StringBuilder builder = new StringBuilder();
        if (arr == null) {
            return builder.toString();
        }

        // each entry holds a single page name mapped to its timestamp; newest first
        for (int i = arr.length() - 1; i >= 0; i--) {
            JSONObject jsonObject = arr.optJSONObject(i);
            if (jsonObject == null || jsonObject.length() == 0) {
                continue;
            }
            Iterator iterator = jsonObject.keys();
            // Only the first key of each object is read; any further keys in the same entry are
            // ignored.
            String key = (String) iterator.next();
            builder.append(key);
            builder.append(": ").append(sdf.format(new Date(jsonObject.optLong(key)))).append("\n");
        }

        return builder.toString();
    }

    /**
     * Always posts with id Integer.MAX_VALUE, so a new count replaces the previous notification
     * instead of stacking.
     */
    public void notifyLeakCount(int leakCount) {
        final Context context = Radar.getContext();

        Intent intent = new Intent(context, LeakNotificationBroadcastReceiver.class);
        NotificationUtil.sendNotification(
                context,
                intent,
                NotificationUtil.IntentType.Broadcast,
                "点击分析泄露对象引用链",
                "发现" + leakCount + "个泄露对象",
                "检测到泄露对象",
                Integer.MAX_VALUE
        );
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void onLeakCountClick() {
        if (mLeakCountClickListener != null) {
            mLeakCountClickListener.run();
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one and null clears it.
     */
    public void setLeakCountClickListener(Runnable listener) {
        this.mLeakCountClickListener = listener;
    }

    public void sendProcessingNotification() {
    }

    /**
     * If building the JSON throws, nothing is written and no notification is shown. The paths
     * array is stored as given.
     */
    public void onLeakDetected(final LeakTrace leaks, final JSONArray paths, final String pageName, final boolean isExclude) {
        RadarThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                final File dir = RadarFileConfig.getLeakDir();

                JSONObject info = new JSONObject();
                try {
                    info.put("leakList", LeakUtil.buildJsonInfo(leaks));
                    info.put("paths", paths);
                    info.put("pageName", LeakUtil.getLeakPageName(leaks));
                    info.put("time", System.currentTimeMillis());
                    info.put("isExclude", isExclude);

                    final File file = new File(dir, buildRecordName());
                    try {
                        // The lock covers only the write, so a concurrent getLeakInfo lists either
                        // before the file exists or after its write completes.
                        mLock.lock();
                        RadarIOUtils.writeStr(file, info.toString(), false);
                    } finally {
                        mLock.unlock();
                    }

                    // Posted only after the write returns, so the record already exists by the
                    // time the notification can be tapped.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyLeakResult(file.getName());
                        }
                    });

                } catch (JSONException e) {
                    RadarDebugger.printStackTraces(e);
                }
            }
        });
    }
}
