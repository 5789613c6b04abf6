/*
 * Extracts face feature vectors from a frame and stores each returned vector on the MNFace at the
 * same index. processFrame first fills the shared params from the options and face list. It then
 * calls the extractor under the object's lock, the same lock release takes, so the extractor
 * cannot be freed during an extraction. After release every processFrame call returns false.
 */
package app.scan.feature;

import com.dorviria.xscan.bean.MNFace;
import com.welnotec.MMFrame;
import com.welnotec.facefeatures.FaceFeatures;
import com.welnotec.facefeatures.FaceFeaturesInfo;
import com.welnotec.facefeatures.FaceFeaturesParams;

import java.util.List;

public class FeatureExtractor {
    /**
     * Yaw, pitch and roll style limits are handed to the extractor as constraint_euler_angles_ on
     * every call; the array itself is assigned, not copied.
     */
    public float[] angleThresholds = new float[]{40f, 45f, 360};

    public FaceFeaturesParams params;
    public FaceFeatures extractor;
    public FaceFeaturesInfo featuresInfo;

    public FeatureExtractor() {
        this.extractor = new FaceFeatures();
        this.params = new FaceFeaturesParams();
    }

    /**
     * A face with missing or short angles is skipped entirely and leaves zero angles, track id 0
     * and a null landmark entry at its index, whereas the quality checker still copies the track
     * id and landmarks.
     */
    public final void fillParams(final FeatureOptions options, final List<MNFace> mNFaces) {
        final int faceNum = mNFaces.size();
        float[][] faceAngles = new float[faceNum][3];
        int[] faceTrackingIds = new int[faceNum];
        float[][] faceLandmarkInfos = new float[faceNum][];
        for (int i = 0; i < faceNum; i++) {
            MNFace mnFace = mNFaces.get(i);
            float[] angles = mnFace.eulerAngles;
            if (angles == null || angles.length < 3) {
                continue;
            }
            faceAngles[i] = angles;
            faceTrackingIds[i] = mnFace.trackId;
            faceLandmarkInfos[i] = mnFace.origin_landmark_96;
        }
        params.quality_detect_switch_ = false;
        params.big_features_version_ = options.bigFeaturesVersion;
        params.feature_strict_ = options.strictFeature;
        params.constraint_euler_angles_ = angleThresholds;
        params.multi_euler_angles_ = faceAngles;
        params.multi_tracking_id_ = faceTrackingIds;
        params.multi_landmarks_96_ = faceLandmarkInfos;

        featuresInfo = new FaceFeaturesInfo();
    }

    public boolean processFrame(final MMFrame mmFrame, FeatureOptions options,
                                final List<MNFace> mnFaces) {
        fillParams(options, mnFaces);

        params.extact_single_frame_ = true;
        synchronized (this) {
            boolean success = extractor != null &&
                    extractor.ExtractFeaturesV3(mmFrame, params, featuresInfo);
            if (success) {
                for (int i = 0; i < mnFaces.size(); i++) {
                    byte[][] featuers_big_features_ = featuresInfo.featuers_big_features_;
                    // Only faces with a returned vector at their index are updated; with three
                    // faces and two vectors, the third keeps its earlier features.
                    if (featuers_big_features_ != null && featuers_big_features_.length >= (i + 1)) {
                        mnFaces.get(i).features = featuers_big_features_[i];
                    }
                }
                return true;
            }
            return false;
        }
    }

    public void release() {
        synchronized (this) {
            if (extractor != null) {
                extractor.Release();
                extractor = null;
            }
        }
    }

    /**
     * obtain returns a fresh instance with version 0, strictFeature false and eulerAngles null.
     */
    public static class FeatureOptions {
        public int bigFeaturesVersion;
        public float[] eulerAngles;
        public boolean strictFeature;

        public static FeatureOptions obtain() {
            return new FeatureOptions();
        }
    }
}
