/*
 * Output object passed to HandGesture.ProcessFrame, exposing one public MMBox array.
 */
package com.welnotec.handgesture;

import com.welnotec.MMBox;

public class HandGestureInfo {
    
    public MMBox[] hand_gesture_results_;
    
}
