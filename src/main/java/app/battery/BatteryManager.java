/*
 * Process-wide singleton that fans power-state changes out to registered BatteryControl objects
 * and uses AlarmManager to step them into sleep. stopAction pauses each live control and schedules
 * a type-1 alarm 30 seconds ahead. SleepAlarmReceiver then calls intoShallowSleep and schedules a
 * type-2 alarm that triggers intoDeepSleep, so deep sleep lands 3 minutes after the stop.
 * startAction cancels the pending alarm and restores each live control. initSleepAlarm must run
 * first with a Context, or scheduling only logs and returns.
 */
package app.battery;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BatteryManager {

    /**
     * Created lazily by getInstance. The null check is repeated inside the class lock so two
     * racing first callers create one instance.
     */
    public static BatteryManager instance;
    /**
     * Weak references, so registration alone does not keep a control alive. Cleared entries stay
     * in the list and are skipped during fan-out.
     */
    public List<WeakReference<BatteryControl>> controls = new ArrayList<>();
    public AlarmManager alarmManager;
    /**
     * Latest PendingIntent handed to AlarmManager, kept so startAction can cancel a pending sleep
     * step.
     */
    public PendingIntent alarmIntent;
    /**
     * Saved by initSleepAlarm to build the alarm broadcast; scheduleAlarm returns early while it
     * is null.
     */
    public Context context;

    public static BatteryManager getInstance() {
        if (instance == null) {
            synchronized (BatteryManager.class) {
                if (instance == null) {
                    instance = new BatteryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passing null clears context but leaves any earlier alarmManager in place; scheduling still
     * stops because context is null.
     */
    public void initSleepAlarm(Context context) {
        this.context = context;
        if (context != null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
    }

    /**
     * Ignores null and any control already present by identity (==), so repeated registration
     * keeps a single entry.
     */
    public synchronized void addBatteryControl(BatteryControl batteryControl) {
        if (batteryControl != null) {
            if (!controls.isEmpty()) {
                for (WeakReference<BatteryControl> reference : controls) {
                    //已经添加过了
                    if (reference.get() == batteryControl) {
                        return;
                    }
                }
            }
            MDLog.i("battery_manager", String.format("%s is add", batteryControl.getClass().toString()));
            controls.add(new WeakReference<>(batteryControl));
        }
    }

    public synchronized void removeBatteryControl(BatteryControl batteryControl) {
        if (!controls.isEmpty()) {
            // Walks backwards so a removal does not shift the indexes still to visit. Every entry
            // whose referent is the same object is removed.
            for (int i = controls.size() - 1; i >= 0; i--) {
                WeakReference<BatteryControl> reference = controls.get(i);
                if (reference.get() == batteryControl) {
                    MDLog.i("battery_manager", String.format("%s is remove", batteryControl.getClass().toString()));
                    controls.remove(reference);
                }
            }
        }
    }

    public synchronized void startAction() {
        MDLog.i("battery_manager", "start action");
        //取消定时唤醒
        if (alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
        }
        if (!controls.isEmpty()) {
            for (WeakReference<BatteryControl> reference : controls) {
                BatteryControl batteryControl = reference.get();
                if (batteryControl != null) {
                    batteryControl.restoreAction();
                }
            }
        }
    }

    public synchronized void stopAction() {
        MDLog.i("battery_manager", "stop action");
        // The shallow-sleep step is scheduled before controls are paused. If initSleepAlarm was
        // skipped, controls are still paused but no sleep follows.
        scheduleAlarm(1);
        if (!controls.isEmpty()) {
            for (WeakReference<BatteryControl> reference : controls) {
                BatteryControl batteryControl = reference.get();
                if (batteryControl != null) {
                    batteryControl.pauseAction();
                }
            }
        }
    }

    public synchronized void intoShallowSleep() {
        MDLog.i("battery_manager", "shallow sleep");
        if (!controls.isEmpty()) {
            for (WeakReference<BatteryControl> reference : controls) {
                BatteryControl batteryControl = reference.get();
                if (batteryControl != null) {
                    batteryControl.shallowSleep();
                }
            }
        }
    }

    public synchronized void intoDeepSleep() {
        MDLog.i("battery_manager", "deep sleep");
        if (!controls.isEmpty()) {
            for (WeakReference<BatteryControl> reference : controls) {
                BatteryControl batteryControl = reference.get();
                if (batteryControl != null) {
                    batteryControl.deepSleep();
                }
            }
        }
    }

    /**
     * Request code 2266 with FLAG_CANCEL_CURRENT cancels and replaces any earlier pending
     * broadcast for this receiver, so a new step supersedes the previous one.
     */
    public final void scheduleAlarm(int sleepType) {
        if (context == null || alarmManager == null) {
            MDLog.i("battery_manager", "sleep alarm not init");
            return;
        }

        try {
            Intent intent = new Intent(context, SleepAlarmReceiver.class);
            intent.putExtra("intent_sleep_type", sleepType);
            VdsAgent.onPendingIntentGetBroadcastBefore(context, 2266, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 2266, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            VdsAgent.onPendingIntentGetBroadcastAfter(context, 2266, intent, PendingIntent.FLAG_CANCEL_CURRENT, broadcast);
            alarmIntent = broadcast;

            // Trigger time in wall-clock milliseconds, matching RTC_WAKEUP. Example: a stop at
            // time 0 sets type 1 for 30,000 ms. The receiver then sets type 2 for 30,000 + 150,000
            // = 180,000 ms. Any other type fires at the current time.
            long message = System.currentTimeMillis();
            if (sleepType == 1) {
                //30秒后让app进入浅睡眠
                message += 30 * 1000;
            } else if (sleepType == 2) {
                //停止3分钟后让app进入深睡眠，浅睡眠前已过30秒
                message = message + 3 * 60 * 1000 - 30 * 1000;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Android M引入Doze模式后普通闹钟会被延迟，使用setExactAndAllowWhileIdle()让闹钟在空闲时也能准时触发
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, message, alarmIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // android4.4之后set()不再保证准时，使用setExact()
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, message, alarmIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, message, alarmIntent);
            }
        } catch (Throwable e) {
            MDLog.i("battery_manager", String.format("start alarm fail! %s", e.toString()));
        }
    }

    public static class SleepAlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            // A missing extra reads as 0, which matches neither case, so the broadcast does
            // nothing.
            int sleepType = intent.getIntExtra("intent_sleep_type", 0);
            switch (sleepType) {
                // Shallow sleep chains the deep-sleep alarm, so one stopAction yields both stages
                // unless startAction cancels in between.
                case 1: {
                    //进入浅睡眠
                    BatteryManager.getInstance().intoShallowSleep();
                    //稍后进入深睡眠
                    BatteryManager.scheduleSleepAlarm(BatteryManager.getInstance(), 2);
                    break;
                }
                case 2: {
                    //进入深睡眠
                    BatteryManager.getInstance().intoDeepSleep();
                    break;
                }
            }
        }
    }

    /**
     * Static wrapper the receiver uses to call scheduleAlarm on the singleton.
     */
    public static void scheduleSleepAlarm(BatteryManager batteryManager, int sleepType) {
        batteryManager.scheduleAlarm(sleepType);
    }
}
