/*
 * Four int constants, 0 to 3, in a plain class rather than an enum.
 */
package com.welnotec.handgesture;

public class HandGestureType {
    public final static int HG_ControlRain = 0;
    public final static int HG_HandDance = 1;
    public final static int HG_DrawRainBow = 2;
    public final static int HG_DrawLine = 3;
}
