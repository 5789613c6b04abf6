/*
 * Gives the battery charge level through a lazily created singleton. Below API 21 the constructor
 * registers a receiver for battery-changed broadcasts and caches their "level" extra. On API 21
 * and later, every call queries BatteryManager's capacity property instead.
 */
package com.galravan.radar.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.galravan.radar.core.Radar;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RadarBattery {
    /**
     * Written only by the pre-API-21 receiver, and it stays 0 until the first broadcast arrives.
     */
    private int battery;

    private RadarBattery() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("android.intent.action.BATTERY_CHANGED");
            Radar.getContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    VdsAgent.onBroadcastReceiver(this, context, intent);
                    // The raw level extra is stored without dividing by the scale extra, while the
                    // newer path returns capacity as a percentage.
                    battery = intent.getIntExtra("level", 0);
                    RadarDebugger.d("battery update: " + battery);
                }
            }, intentfilter);
        }


    }

    public static RadarBattery get() {
        return Holder.battery;
    }

    public int getBattery() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return battery;
        } else {
            BatteryManager batterymanager = (BatteryManager) Radar.getContext().getSystemService(Context.BATTERY_SERVICE);
            // Queried fresh on each call, so this branch needs no receiver or cached state.
            return batterymanager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }

    }

    public static class Holder {
        private static RadarBattery battery = new RadarBattery();

        private Holder() {
        }
    }
}
