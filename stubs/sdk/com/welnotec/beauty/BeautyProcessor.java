/*
 * Stand-in for the vendor CV engine's warp processor (native). Without the engine no warp points
 * are computed: both calls leave the info untouched and answer false, so callers draw the frame
 * unwarped.
 */
package com.welnotec.beauty;

public class BeautyProcessor {
    private boolean released;

    public boolean GetWarpedBodyPoints(BodyWarpParams params, BodyWarpInfo info) {
        return false;
    }

    public boolean GetWarpKeyPoints(BeautyWarpParams params, BeautyWarpInfo info) {
        return false;
    }

    public void Release() {
        released = true;
    }
}
