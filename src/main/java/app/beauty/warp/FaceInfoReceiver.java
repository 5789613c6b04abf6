/*
 * Turns a detected face and its camera frame into beauty-warp parameters for face reshaping.
 * Callers push slider values through changeFaceBeautyValue, which either stores thin-face and
 * big-eye strengths or writes into one shared level-params object, depending on the inherited warp
 * type. createWarpParams later reads those stored values. Each createWarpParams call rewrites the
 * single inherited warpParams object and the reused landmark and angle arrays instead of
 * allocating new ones, so the returned object is shared across frames.
 */
package app.beauty.warp;

import android.text.TextUtils;

import com.welnotec.SingleFaceInfo;
import com.welnotec.beauty.BeautyWarpParams;
import com.welnotec.beauty.XCameraWarpLevelParams;

import app.effect.FaceFrameResult;
import app.vision.util.FaceUtils;

public class FaceInfoReceiver extends FaceWarpBase {

    /**
     * Read only by the non-type-10 branch of fillWarpParams, which wraps it in a one-element array
     * each frame.
     */
    public float thinFaceValue;
    public float bigEyeValue;
    public float[][] landmarks;
    public float[][] eulerAngles;

    /**
     * Passed to the engine in place of the shared level params whenever the warp type is not 10.
     */
    public final XCameraWarpLevelParams[] defaultLevelGroup = new XCameraWarpLevelParams[]{
            new XCameraWarpLevelParams()
    };

    public XCameraWarpLevelParams levelParams = new XCameraWarpLevelParams();
    /**
     * These one-element wrappers are reused every frame; fillWarpParams overwrites their slot
     * before attaching them.
     */
    public XCameraWarpLevelParams[] warpLevelGroup = new XCameraWarpLevelParams[1];
    public float[] thinFaceLevels = new float[1];
    public float[] bigEyeLevels = new float[1];

    @Override
    public BeautyWarpParams createWarpParams(FaceFrameResult frameResult, SingleFaceInfo faceInfo) {
        BeautyWarpParams warpParams = this.warpParams;
        warpParams.image_width_ = frameResult.width;
        warpParams.image_height_ = frameResult.height;
        // Scaling applies only for a positive factor. For example, 1280x720 with 0.5 gives
        // 640x360, and the int cast truncates, so 0.333 turns 1280 into 426.
        if (warpParams.scale_factor_ > 0) {
            warpParams.image_width_ = (int) (frameResult.width * warpParams.scale_factor_);
            warpParams.image_height_ = (int) (frameResult.height * warpParams.scale_factor_);
        }
        warpParams.is_stable_ = true;
        warpParams.multifaces_switch_ = true;
        warpParams.fliped_show_ = frameResult.frontCamera;
        warpParams.restore_degree_ = frameResult.restoreDegree;
        warpParams.rotate_degree_ = frameResult.cameraDegree;
        warpParams.face_warp_gradual_switch_ = true;
        warpParams.warp_type_ = warpType;

        // Both arrays are sized from the first face seen and then reused, with one row for a
        // single face.
        if (landmarks == null) {
            landmarks = new float[1][faceInfo.orig_landmarks_104_.length];
        }

        if (eulerAngles == null) {
            eulerAngles = new float[1][faceInfo.euler_angles_.length];
        }
        // This must run after the landmark array exists, since both branches write into its first
        // row.
        fillWarpParams(warpParams, faceInfo);

        // Unlike landmarks, the angle row is replaced by the face's own array reference, so the
        // row allocated above is dropped on the first call.
        eulerAngles[0] = faceInfo.euler_angles_;

        warpParams.landmarks104_ = landmarks;
        warpParams.euler_angle_ = eulerAngles;
        return warpParams;
    }

    @Override
    public void changeFaceBeautyValue(String w, float val) {
        // Null or empty keys are dropped here, which also keeps null out of the switch in
        // setBeautyLevelValue.
        if (TextUtils.isEmpty(w)) {
            return;
        }
        // Warp type 10 uses the per-feature level group
        if (warpType == 10) {
            setBeautyLevelValue(w, val);
        } else {
            setFaceShapeValue(w, val);
        }
    }

    @Override
    public boolean isNoFaceDetected() {
        // Returns true before any frame result has arrived, as well as when the frame reports zero
        // faces.
        return frameResult == null || frameResult.getMaxFaceCnt() == 0;
    }

    /**
     * Keys other than these two are ignored without any change.
     */
    public final void setFaceShapeValue(final String w, final float val) {
        if ("thin_face".equals(w)) {
            thinFaceValue = val;
        } else if ("big_eye".equals(w)) {
            bigEyeValue = val;
        }
    }

    /**
     * Unknown keys fall through and change nothing. The switch throws on a null key, so direct
     * callers must pass a non-null name.
     */
    public final void setBeautyLevelValue(String w, float level) {
        switch (w) {
            case "jaw_shape":
                levelParams.chin_width_ = level;
                break;
            case "thin_face":
                levelParams.mm_thin_face_ = level;
                break;
            case "nose_tip_size":
                levelParams.nose_tip_size_ = level;
                break;
            case "chin_length":
                levelParams.chin_length_ = level;
                break;
            case "eye_tilt":
                levelParams.eye_tilt_ratio_ = level;
                break;
            case "eye_distance":
                levelParams.eye_distance_ = level;
                break;
            case "big_eye":
                levelParams.eye_size_ = level;
                break;
            case "nose_ridge_width":
                levelParams.nose_ridge_width_ = level;
                break;
            case "forehead":
                levelParams.forehead_ud_ = level;
                break;
            case "mouth_size":
                levelParams.lip_size_ = level;
                break;
            case "nose_lift":
                levelParams.nose_lift_ = level;
                break;
            case "nose_size":
                levelParams.nose_size_ = level;
                break;
            case "shorten_face":
                levelParams.short_face_ = level;
                break;
            case "face_width":
                levelParams.face_width_ = level;
                break;
            case "lip_thickness":
                levelParams.lip_thickness_ = level;
                break;
            case "nose_width":
                levelParams.nose_width_ = level;
                break;

        }
    }

    public final void fillWarpParams(BeautyWarpParams warpParams, SingleFaceInfo faceInfo) {
        if (warpType == 10) {
            // The shared params object is placed in the group, not copied, so later slider changes
            // reach the engine on the next frame.
            warpLevelGroup[0] = levelParams;
            // Type 10 transforms into the row allocated once per receiver, so every frame rewrites
            // the same array. The other branch copies the face's own landmarks into that same row.
            FaceUtils.transformLandMark104Points(landmarks[0], faceInfo.orig_landmarks_104_);
            warpParams.warp_level_group_ = warpLevelGroup;
        } else {
            System.arraycopy(faceInfo.orig_landmarks_104_, 0, landmarks[0], 0, faceInfo.orig_landmarks_104_.length);
            // Current slider values are copied into the reusable one-element arrays at frame time.
            thinFaceLevels[0] = thinFaceValue;
            bigEyeLevels[0] = bigEyeValue;
            warpParams.warp_level1_ = thinFaceLevels;
            warpParams.warp_level2_ = bigEyeLevels;
            warpParams.warp_level_group_ = defaultLevelGroup;
        }
    }

    @Override
    public int getEffectId() {
        return 9;
    }
}
