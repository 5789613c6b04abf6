/*
 * Result holder for one detected face: validity, bounds, orientation, error code, occlusion and
 * blink flags, landmark count and track id. obtain returns a new box with detected false.
 */
package app.scan.result;

import android.graphics.RectF;

public class FaceBox {
    public boolean valid;
    public RectF bounds;
    public int orientation;
    public int errorCode;

    public boolean occluded;
    public boolean blinking;
    public boolean detected;
    public int landmarkCount;
    public int trackId;

    public static FaceBox obtain() {
        FaceBox box = new FaceBox();
        box.detected = false;
        return box;
    }
}
