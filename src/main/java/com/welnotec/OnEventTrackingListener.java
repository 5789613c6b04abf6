/*
 * Callback interface whose single method receives a tracking event identifier string.
 */
package com.welnotec;

public interface OnEventTrackingListener {
    void onEventTrackingCallBack(String trackingEventID);
}
