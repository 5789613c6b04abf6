/*
 * Holds one native parameter object, picked by a type code, and exposes it through several typed
 * references that may point to the same instance. For code 1, videoParams, faceParams and
 * baseParams are one VideoParams object, so setters that go through different references change
 * the same object. For the other codes, only the references assigned by the constructor are
 * non-null. Most setters write through one reference without checking it, so each setter needs a
 * holder built with a type that sets that reference. getParams hands back the object that matches
 * paramsType.
 */
package app.effect;

import com.welnotec.BaseParams;
import com.welnotec.FaceParams;
import com.welnotec.beauty.XCameraWarpLevelParams;
import com.welnotec.bodylandmark.BodyLandmarkParams;
import com.welnotec.express.ExpressParams;
import com.welnotec.segmentation.SegmentationParams;
import com.welnotec.videoprocessor.VideoParams;

public class ParamsHolder {
    public BaseParams baseParams = null;
    public VideoParams videoParams = null;
    public FaceParams faceParams = null;
    public SegmentationParams segmentationParams = null;
    public BodyLandmarkParams bodyLandmarkParams = null;
    public ExpressParams expressParams = null;

    public int paramsType = 1;

    /**
     * Same setup as type 1. The assignments compile only because VideoParams is a subtype of
     * FaceParams, which is a subtype of BaseParams.
     */
    public ParamsHolder() {
        this.videoParams = new VideoParams();
        this.baseParams = videoParams;
        this.faceParams = videoParams;
        this.paramsType = 1;
    }

    public BaseParams getBaseParams() {
        return baseParams;
    }

    public BodyLandmarkParams getBodyLandmarkParams() {
        return bodyLandmarkParams;
    }

    public ExpressParams getExpressParams() {
        return expressParams;
    }

    public FaceParams getFaceParams() {
        return faceParams;
    }

    /**
     * Returns the reference named by paramsType, which may be null if the constructor did not set
     * it; for example, type 3 returns baseParams, which that constructor leaves unset. Unknown
     * codes return null.
     */
    public BaseParams getParams() {
        switch (paramsType) {
            case 1:
                return videoParams;
            case 2:
                return faceParams;
            case 3:
                return baseParams;
            case 4:
                return segmentationParams;
            case 5:
                return bodyLandmarkParams;
            case 6:
                return expressParams;
            default:
                return null;
        }
    }

    /**
     * Reads through baseParams, so it needs a holder type whose constructor sets that reference.
     */
    public int getRestoreDegree() {
        return baseParams.restore_degree_;
    }

    public int getRotateDegree() {
        return baseParams.rotate_degree_;
    }

    public VideoParams getVideoParams() {
        return videoParams;
    }

    public boolean isFlippedShow() {
        return baseParams.fliped_show_;
    }

    public void setAsynchronousFaceDetect(boolean asynchronousFaceDetect) {
        faceParams.asynchronous_face_detect_ = asynchronousFaceDetect;
    }

    public void setAsynchronousSaveFeatures(boolean asynchronousSaveFeatures) {
        faceParams.asynchronous_save_features_ = asynchronousSaveFeatures;
    }

    public void setBeautySwitch(boolean beautySwitch) {
        videoParams.beauty_switch_ = beautySwitch;
    }

    public void setBodyLandDebugOn(boolean debugOn) {
        bodyLandmarkParams.debug_on_ = debugOn;
    }

    /**
     * Unlike setBodyLandDebugOn, this checks for null and does nothing unless the holder was built
     * with type 5.
     */
    public void setBodyLandDetectSingleFrame(boolean detectSingleFrame) {
        if (bodyLandmarkParams != null) {
            bodyLandmarkParams.detect_single_frame_ = detectSingleFrame;
        }
    }

    public void setBodylandDebugOutput(String debugOutput) {
        bodyLandmarkParams.debug_output_ = debugOutput;
    }

    public void setBusinessType(int businessType) {
        baseParams.business_type_ = businessType;
    }

    /**
     * Input that is null or shorter than 3 is ignored. A missing or too-short target gets a new
     * 3-element array before copying, so {10, 20, 30} ends up as the stored angles either way.
     */
    public void setConstraintEulerAngles(float[] angles) {
        if (angles != null && angles.length >= 3) {
            if (faceParams.constraint_euler_angles_ == null || faceParams.constraint_euler_angles_.length < 3) {
                faceParams.constraint_euler_angles_ = new float[3];
            }
            for (int i = 0; i < angles.length; i++) {
                faceParams.constraint_euler_angles_[i] = angles[i];
            }
        }
    }

    public void setDebugOutput(String debugOutput) {
        faceParams.debug_output_ = debugOutput;
    }

    public void setDetect_single_frame(boolean detectSingleFrame) {
        faceParams.detect_single_frame_ = detectSingleFrame;
    }

    public void setExpressionSwitch(boolean expressionSwitch) {
        videoParams.expression_switch_ = expressionSwitch;
    }

    public void setEyeClassifySwitch(boolean eyeClassifySwitch) {
        videoParams.eye_classify_switch_ = eyeClassifySwitch;
    }

    public void setFaceAlignmentVersion(int faceAlignmentVersion) {
        videoParams.face_alignment_version_ = faceAlignmentVersion;
    }

    public void setFaceDetectDebugOn(boolean debugOn) {
        faceParams.debug_on_ = debugOn;
    }

    public void setFaceWarpGradualSwitch(boolean faceWarpGradualSwitch) {
        videoParams.face_warp_gradual_switch_ = faceWarpGradualSwitch;
    }

    public void setFaceWrapGradualThresh(int faceWarpGradualThresh) {
        videoParams.face_warp_gradual_thresh_ = faceWarpGradualThresh;
    }

    public void setFeatureStrict(boolean featureStrict) {
        faceParams.feature_strict_ = featureStrict;
    }

    public void setFlipedShow(boolean flipedShow) {
        baseParams.fliped_show_ = flipedShow;
    }

    public void setFov(double fov) {
        faceParams.fov_ = fov;
    }

    public void setFrameSkip(int frameSkip) {
        videoParams.video_processor_frame_skip_ = frameSkip;
    }

    public void setImage_quality_controller(boolean imageQualityController) {
        faceParams.image_quality_controller_ = imageQualityController;
    }

    public void setKeypoints_stable_coef(float keypointsStableCoef) {
        faceParams.keypoints_stable_coef_ = keypointsStableCoef;
    }

    public void setMaxFaces(int maxFaces) {
        faceParams.max_faces_ = maxFaces;
    }

    public void setMultifacesSwitch(boolean multifacesSwitch) {
        videoParams.multifaces_switch_ = multifacesSwitch;
    }

    public void setNpdAccelerate(boolean npdAccelerate) {
        faceParams.npd_accelerate_ = npdAccelerate;
    }

    /**
     * expressParams is set only by the type 6 constructor.
     */
    public void setOriginFaceRects(float[][] originFaceRects) {
        expressParams.orig_face_rect_ = originFaceRects;
    }

    public void setOriginLandmarks96(float[][] originLandmarks96) {
        expressParams.origin_landmarks96_ = originLandmarks96;
    }

    public void setPoseEstimationType(int poseEstimationType) {
        videoParams.pose_estimation_type_ = poseEstimationType;
    }

    /**
     * Writes through faceParams, while setPoseEstimationType writes through videoParams; the two
     * exist for holders of different types.
     */
    public void setPose_estimation_type(int poseEstimationType) {
        faceParams.pose_estimation_type_ = poseEstimationType;
    }

    public void setPose_stable_coef(float poseStableCoef) {
        faceParams.pose_stable_coef_ = poseStableCoef;
    }

    /**
     * segmentationParams is set only by the type 4 constructor.
     */
    public void setReset(boolean reset) {
        segmentationParams.reset_ = reset;
    }

    public void setRestoreDegree(int restoreDegree) {
        baseParams.restore_degree_ = restoreDegree;
    }

    public void setRotateDegree(int rotateDegree) {
        baseParams.rotate_degree_ = rotateDegree;
    }

    public void setSaveFeatures(boolean saveFeatures) {
        faceParams.save_features_ = saveFeatures;
    }

    public void setSaveFeaturesVersion(int saveFeaturesVersion) {
        faceParams.save_features_version_ = saveFeaturesVersion;
    }

    public void setScaleFactor(float scaleFactor) {
        baseParams.scale_factor_ = scaleFactor;
    }

    public void setSegmentDebugOn(boolean debugOn) {
        segmentationParams.debug_on_ = debugOn;
    }

    public void setSegmentParamsType(boolean videoMode) {
        segmentationParams.video_mode_ = videoMode;
    }

    public void setSkinSwitch(boolean skinSwitch) {
        videoParams.skin_switch_ = skinSwitch;
    }

    public void setSupperStableMode(boolean supperStableMode) {
        faceParams.supper_stable_mode_ = supperStableMode;
    }

    public void setUseTracking(boolean useTracking) {
        if (bodyLandmarkParams != null) {
            bodyLandmarkParams.use_tracking_ = useTracking;
        }
    }

    public void setUse_mix(boolean useMix) {
        faceParams.use_mix_ = useMix;
    }

    public void setUse_npd(boolean useNpd) {
        faceParams.use_npd_ = useNpd;
    }

    public void setWarpLevel1(float warpLevel1) {
        videoParams.warp_level1_ = warpLevel1;
    }

    public void setWarpLevel2(float warpLevel2) {
        videoParams.warp_level2_ = warpLevel2;
    }

    public void setWarpLevelGroup(XCameraWarpLevelParams xCameraWarpLevelParams) {
        videoParams.warp_level_group_ = xCameraWarpLevelParams;
    }

    public void setWarpType(int warpType) {
        videoParams.warp_type_ = warpType;
    }

    public void setzFar(double zFar) {
        faceParams.zFar_ = zFar;
    }

    public void setzNear(double zNear) {
        faceParams.zNear_ = zNear;
    }

    /**
     * Each code creates one parameter object and assigns it to the references listed under that
     * case; every other reference stays null. Codes outside 1 to 6 create nothing, so getParams
     * returns null and every setter that goes through a reference fails.
     */
    public ParamsHolder(int type) {
        this.paramsType = type;
        switch (type) {
            case 1:
                this.videoParams = new VideoParams();
                this.baseParams = videoParams;
                this.faceParams = videoParams;
                return;
            case 2:
                this.faceParams = new FaceParams();
                this.baseParams = faceParams;
                return;
            case 3:
                // Sets only faceParams, so baseParams stays null for this type, and getParams
                // returns that null.
                this.faceParams = new FaceParams();
                return;
            case 4:
                this.segmentationParams = new SegmentationParams();
                this.baseParams = segmentationParams;
                return;
            case 5:
                this.bodyLandmarkParams = new BodyLandmarkParams();
                this.baseParams = bodyLandmarkParams;
                return;
            case 6:
                this.expressParams = new ExpressParams();
                this.baseParams = expressParams;
                return;
            default:
                return;
        }
    }
}
