/*
 * Receives face-detection frame results, and a call that closes detection by times.
 */
package camera.control;

import app.effect.FaceFrameResult;

public interface DetectCallback {

    void closeDetectByTimes();

    void onWelnotecDetectInfo(FaceFrameResult result);
}
