/*
 * Forwards three-axis sensor readings and a timestamp to native code, with either a long or a
 * float timestamp.
 */
package com.dorviria.xeengine.xnative;

public final class XEGlobalEventDispater {
    public static native void nativeSetSensor(float x, float y, float z, long timesamp);
    public static native void nativeSetSensor(float x, float y, float z, float timesamp);

    /**
     * An int timestamp argument selects this long overload, because long is the more specific
     * widening target.
     */
    public static void dispatchSensorEvent(float x, float y, float z, long timesamp){
        nativeSetSensor(x,y,z,timesamp);
    }

    public static void dispatchSensorEvent(float x, float y, float z, float timesamp){
        nativeSetSensor(x,y,z,timesamp);
    }
}
