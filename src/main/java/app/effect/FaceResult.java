/*
 * Wraps one face's SingleFaceInfo and FaceAttribute and exposes their fields through getters. Each
 * getter reads straight from one of the two objects, so both must be set with setInfo and
 * setAttribute before the matching getters run; a missing one throws NullPointerException. Array
 * getters return the wrapped arrays themselves, so a caller that writes into one changes the
 * wrapped data.
 */
package app.effect;

import com.welnotec.SingleFaceInfo;
import com.welnotec.videoprocessor.FaceAttribute;

/**
 * 人脸信息
 */
public class FaceResult
{

    public SingleFaceInfo singleFaceInfo;

    public FaceAttribute faceAttribute;

    /**
     * Getters that read singleFaceInfo need setInfo to have been called first.
     */
    public float[] getCameraMatrix()
    {
        return singleFaceInfo.camera_matrix_;
    }

    public float[] getEulerAngles()
    {
        return singleFaceInfo.euler_angles_;
    }

    /**
     * Getters that read faceAttribute, such as this one, need setAttribute to have been called
     * first.
     */
    public int getExpression()
    {
        return faceAttribute.expression_;
    }

    public float getFaceProb()
    {
        return singleFaceInfo.face_prob_;
    }

    public float[] getFaceRect()
    {
        return singleFaceInfo.face_rect_;
    }

    public float getFaceRotateDegree_2d()
    {
        return singleFaceInfo.face_rotate_degree_2d_;
    }

    public byte[] getFeatures()
    {
        return singleFaceInfo.features_;
    }

    public float[] getLandmarks104()
    {
        return singleFaceInfo.landmarks_104_;
    }

    public float[] getLandmarks68()
    {
        return singleFaceInfo.landmarks_68_;
    }

    public float[] getLandmarks96()
    {
        return singleFaceInfo.landmarks_96_;
    }

    public float getLeftEyeCloseProb()
    {
        return faceAttribute.left_eye_close_prob_;
    }

    public float[] getModelviewMatrix()
    {
        return singleFaceInfo.modelview_matrix_;
    }

    /**
     * The orig_ getters read separate fields of SingleFaceInfo from the plain rect, angle and
     * landmark getters.
     */
    public float[] getOrigFaceRect()
    {
        return singleFaceInfo.orig_face_rect_;
    }

    public float getOrigFaceRotateDegree2D()
    {
        return singleFaceInfo.orig_face_rotate_degree_2d_;
    }

    public float[] getOriglandmarks_104()
    {
        return singleFaceInfo.orig_landmarks_104_;
    }

    public float[] getOriglandmarks_68()
    {
        return singleFaceInfo.orig_landmarks_68_;
    }

    public float[] getOriglandmarks_96()
    {
        return singleFaceInfo.orig_landmarks_96_;
    }

    public float[] getProjectionMatrix()
    {
        return singleFaceInfo.projection_matrix_;
    }

    public float[] getProjectionMatrixOpengl()
    {
        return singleFaceInfo.projection_matrix_opengl_;
    }

    public float getRightEyeCloseProb()
    {
        return faceAttribute.right_eye_close_prob_;
    }

    public float[] getRotationMatrix()
    {
        return singleFaceInfo.rotation_matrix_;
    }

    public float[] getRotationVector()
    {
        return singleFaceInfo.rotation_vector_;
    }

    public int[] getSkinThreshold()
    {
        return faceAttribute.skin_threshold_;
    }

    public int getTrackingId()
    {
        return singleFaceInfo.tracking_id_;
    }

    public float[] getTranslationVector()
    {
        return singleFaceInfo.translation_vector_;
    }

    /**
     * Warped landmark getters read faceAttribute, unlike the other landmark getters, which read
     * singleFaceInfo.
     */
    public float[] getWarpedLandmarks104()
    {
        return faceAttribute.warped_landmarks104_;
    }

    public float[] getWarpedLandmarks68()
    {
        return faceAttribute.warped_landmarks68_;
    }

    public float[] getWarpedLandmarks96()
    {
        return faceAttribute.warped_landmarks96_;
    }

    /**
     * Returns the int field as stored; despite the is prefix, it is not a boolean.
     */
    public int isFeaturesGoodQuality()
    {
        return singleFaceInfo.features_quality_;
    }

    public int isGoodQuality()
    {
        return singleFaceInfo.quality_;
    }

    /**
     * Stores the reference without copying, so the getters see later changes made to that object.
     */
    public void setAttribute(FaceAttribute faceAttribute)
    {
        this.faceAttribute = faceAttribute;
    }

    public void setInfo(SingleFaceInfo singleFaceInfo)
    {
        this.singleFaceInfo = singleFaceInfo;
    }

    /**
     * Writes into the wrapped FaceAttribute instead of replacing it, so anyone else holding that
     * object sees the change; setAttribute must have run first.
     */
    public void setWarpedLandmark104(float[] warpedLandmarks104)
    {
        faceAttribute.warped_landmarks104_ = warpedLandmarks104;
    }
}
