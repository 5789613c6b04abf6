/*
 * Holds one camera frame's face-processing output and reshapes the native per-face data into
 * parallel per-face arrays. A producer fills it by setting a VideoInfo directly or through a
 * FacerigResult. adjustMMCVInfo then copies each SingleFaceInfo entry into faceRects, landmarks96,
 * the matrices, features and the faceAttributes list, all indexed the same way as
 * videoInfo.facesinfo_. The warp-point setters write through to videoInfo. Anything that replaces
 * videoInfo afterwards drops those values unless adjustMMCVInfo is run again.
 */
package app.effect;

import com.welnotec.SingleFaceInfo;
import com.welnotec.beauty.BodyWarpInfo;
import com.welnotec.videoprocessor.FaceAttribute;
import com.welnotec.videoprocessor.VideoInfo;

import app.face.info.BodyLandData;

import java.util.ArrayList;
import java.util.List;

public class FaceFrameResult {
    public byte[] frameData;
    public int width = 0;
    public int height = 0;
    public int dataFormatType = 17;
    public boolean frontCamera = false;
    public int cameraDegree = 0;
    public int restoreDegree = 0;
    public byte[][] features;
    public boolean videoMode = true;
    public float rotationHint = -1;
    public byte[] faceSegmentBuf;
    public float[][] faceRects;
    public float[][] landmarks96;
    public float[][] faceModelViewMatrix;
    public float[][] faceProjectionMatrix;//only for OpenGL
    public float[][] originLandmarks96;
    public float[][] originFaceRects;
    /**
     * One FaceResult per entry of videoInfo.facesinfo_, in the same order; adjustMMCVInfo empties
     * and rebuilds it.
     */
    public List<FaceResult> faceAttributes = new ArrayList<>();
    /**
     * Starts as an empty VideoInfo, so the warp-point setters can write into it before any
     * detection result is attached.
     */
    public VideoInfo videoInfo = new VideoInfo();
    public FacerigResult singleFaceRigInfo;
    public BodyLandData bodyLandData;
    public BodyWarpInfo bodyWarpInfo;

    /**
     * Also stored in videoInfo by the setters, and read back from videoInfo by adjustMMCVInfo, so
     * the two copies can differ only between those calls.
     */
    public float[] srcWarpPoints;
    public float[] dstWarpPoints;

    public BodyLandData getBodyLandData() {
        return bodyLandData;
    }

    public BodyWarpInfo getBodyWarpInfo() {
        return bodyWarpInfo;
    }

    public int getDataFormatType() {
        return dataFormatType;
    }

    public void setDataFormatType(int dataFormatType) {
        this.dataFormatType = dataFormatType;
    }

    public float[] getDstWarpPoints() {
        return dstWarpPoints;
    }

    /**
     * An out-of-range index falls back to the first face rather than failing: with 2 faces, index
     * 5 returns face 0. Returns null when the list is empty, for example before adjustMMCVInfo has
     * run.
     */
    public FaceResult getFaceAttributeInfo(int index) {
        if (index >= faceAttributes.size()) {
            index = 0;
        }
        return faceAttributes.size() > 0 ? faceAttributes.get(index) : null;
    }

    public float[][] getFaceModeViewMatrix() {
        return this.faceModelViewMatrix;
    }

    public float[][] getFaceProjectionMatrixForOpengl() {
        return this.faceProjectionMatrix;
    }

    public float[][] getFaceRects() {
        return this.faceRects;
    }

    public byte[] getFaceSegmentBuf() {
        return faceSegmentBuf;
    }

    public byte[][] getFeatures() {
        return this.features;
    }

    public int getHeight() {
        return this.height;
    }

    public float[][] getLandmarks96() {
        return landmarks96;
    }

    /**
     * Counts the entries in the current videoInfo, not faceAttributes, so the two can disagree if
     * videoInfo was replaced without calling adjustMMCVInfo.
     */
    public int getMaxFaceCnt() {
        if (videoInfo.facesinfo_ != null) {
            return videoInfo.facesinfo_.length;
        }
        return 0;
    }

    public float[][] getOriginFaceRects() {
        return this.originFaceRects;
    }

    public float[][] getOriginLandmarks96() {
        return originLandmarks96;
    }

    public FacerigResult getSingleFaceRigInfo() {
        return singleFaceRigInfo;
    }

    public float[] getSrcWarpPoints() {
        return srcWarpPoints;
    }

    public VideoInfo getVideoInfo() {
        return this.videoInfo;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Checks only the arrays inside bodyWarpInfo; the srcWarpPoints and dstWarpPoints fields of
     * this class are not consulted.
     */
    public boolean hasBodyWrapInfo() {
        if (bodyWarpInfo == null) {
            return false;
        }
        return (bodyWarpInfo.src_warp_points_ == null || (bodyWarpInfo.dst_warp_points_ == null)) ? false : true;
    }

    public boolean isVideoMode() {
        return this.videoMode;
    }

    public void setBodyLandData(BodyLandData bodyLandData) {
        this.bodyLandData = bodyLandData;
    }

    public void setBodyWarpInfo(BodyWarpInfo bodyWarpInfo) {
        this.bodyWarpInfo = bodyWarpInfo;
    }

    public void setCameraDegree(int cameraDegree) {
        this.cameraDegree = cameraDegree;
    }

    public void setDeviceDegree(int deviceDegree) {
    }

    /**
     * Writes into the current videoInfo object, so a later setVideoInfo discards this value there
     * while the field here keeps it.
     */
    public void setDstWarpPoints(float[] dstWarpPoints) {
        this.dstWarpPoints = dstWarpPoints;
        this.videoInfo.dst_warp_points_ = this.dstWarpPoints;
    }

    public void setFaceSegmentBuf(byte[] faceSegmentBuf) {
        this.faceSegmentBuf = faceSegmentBuf;
    }

    public void setFrameData(byte[] frameData) {
        this.frameData = frameData;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRestoreDegree(int restoreDegree) {
        this.restoreDegree = restoreDegree;
    }

    /**
     * A null rig result, or one without a VideoInfo, stores the rig but leaves videoInfo and every
     * per-face array as they were. Otherwise the rig's VideoInfo replaces this one and the
     * per-face arrays are rebuilt with warp mode 0, so the landmarks are not replaced by warped
     * ones.
     */
    public void setSingleFaceRigInfo(FacerigResult facerigResult) {
        this.singleFaceRigInfo = facerigResult;
        if (singleFaceRigInfo!=null && singleFaceRigInfo.videoInfo != null) {
            this.videoInfo = singleFaceRigInfo.videoInfo;
            adjustMMCVInfo();

        }
    }

    public void setSrcWarpPoints(float[] srcWarpPoints) {
        this.srcWarpPoints = srcWarpPoints;
        this.videoInfo.src_warp_points_ = this.srcWarpPoints;
    }

    /**
     * Replaces the object without rebuilding the per-face arrays; call adjustMMCVInfo afterwards
     * to refresh them.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void adjustMMCVInfo() {
        adjustMMCVInfo(0);
    }


    /**
     * Any nonzero warpMode swaps in the warped landmarks from faces_attributes_ wherever they
     * exist. The method changes the shared SingleFaceInfo objects in place, so its effects are
     * visible to every other holder of this VideoInfo.
     */
    public void adjustMMCVInfo(int warpMode) {
        // The list is emptied even when videoInfo or facesinfo_ is null; in that case the array
        // fields keep whatever the previous call left in them.
        this.faceAttributes.clear();
        if (this.videoInfo != null && videoInfo.facesinfo_ != null) {

            int maxFaceCnt = videoInfo.facesinfo_.length;
            this.features = null;
            // Each row is replaced below by a reference into a SingleFaceInfo, so these arrays
            // share storage with the native result and do not copy it.
            faceModelViewMatrix = new float[maxFaceCnt][16];
            faceProjectionMatrix = new float[maxFaceCnt][16];
            faceRects = new float[maxFaceCnt][4];
            originLandmarks96 = new float[maxFaceCnt][4];
            landmarks96 = new float[maxFaceCnt][4];
            originFaceRects = new float[maxFaceCnt][4];
            // The warp points are read back from videoInfo, which replaces any values set on this
            // object since videoInfo was last assigned.
            srcWarpPoints = videoInfo.src_warp_points_;
            dstWarpPoints = videoInfo.dst_warp_points_;
            for (int faceIndex = 0; faceIndex < maxFaceCnt; faceIndex++) {
                FaceResult faceResult = new FaceResult();

                SingleFaceInfo singleFaceInfo = this.videoInfo.facesinfo_[faceIndex];
                faceResult.setInfo(singleFaceInfo);
                // Attributes are attached only when the attribute array is non-empty, and are
                // matched to faces by the same index.
                if (this.videoInfo.faces_attributes_ != null && videoInfo.faces_attributes_.length > 0) {
                    faceResult.setAttribute(this.videoInfo.faces_attributes_[faceIndex]);

                }
                this.faceAttributes.add(faceIndex, faceResult);

                this.faceModelViewMatrix[faceIndex] = singleFaceInfo.modelview_matrix_;
                this.faceProjectionMatrix[faceIndex] = singleFaceInfo.projection_matrix_opengl_;
                this.faceRects[faceIndex] = singleFaceInfo.face_rect_;
                this.originLandmarks96[faceIndex] = singleFaceInfo.orig_landmarks_96_;
                this.originFaceRects[faceIndex] = singleFaceInfo.orig_face_rect_;
                // The unwarped 104 landmarks are saved before the warp step can overwrite them.
                // Because this runs on every call, a second call after a warped one records the
                // already-warped points as the originals.
                singleFaceInfo.orig_landmarks_104_ = singleFaceInfo.landmarks_104_;
                // a non-zero mode replaces the landmarks with the warped ones
                if (warpMode != 0) {
                    FaceAttribute faceAttribute = this.videoInfo.faces_attributes_[faceIndex];
                    if (faceAttribute.warped_landmarks68_ != null) {
                        singleFaceInfo.landmarks_68_ = faceAttribute.warped_landmarks68_;
                    }
                    if (faceAttribute.warped_landmarks96_ != null) {
                        singleFaceInfo.landmarks_96_ = faceAttribute.warped_landmarks96_;
                    }
                    if (faceAttribute.warped_landmarks104_ != null) {
                        singleFaceInfo.landmarks_104_ = faceAttribute.warped_landmarks104_;
                    }
                }
                // Read after the warp step, so with a nonzero warpMode this holds the warped 96
                // landmarks whenever they were available.
                this.landmarks96[faceIndex] = singleFaceInfo.landmarks_96_;
                //特征值保存的部分
                if (singleFaceInfo.features_quality_ == 1) {
                    byte[] faceFeatures = singleFaceInfo.features_;
                    if (faceFeatures != null && faceFeatures.length > 0) {
                        // features stays null unless at least one face passes, and faces that do
                        // not pass keep null rows. For example, with 3 faces where only face 1 has
                        // quality 1 and data, the result is [null, f1, null].
                        if (this.features == null) {
                            this.features = new byte[maxFaceCnt][];
                        }
                        this.features[faceIndex] = faceFeatures;
                    }
                }
            }
        }
    }
}
