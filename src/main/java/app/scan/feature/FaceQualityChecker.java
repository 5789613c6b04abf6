/*
 * Runs the type-11 face-quality detector over a frame and turns its per-face results into bit
 * flags OR-ed into each MNFace's mFaceErrorCode. faceQualityDetect obtains the detector lazily,
 * then calls fillParams to copy angles, track ids, landmarks and option switches into the shared
 * params. It then processes the frame into a fresh info object. Liveness failures are counted
 * across calls, per track id and in total. release frees the detector and logs the total once.
 */
package app.scan.feature;

import com.dorviria.xscan.bean.MNFace;
import com.welnotec.MMFrame;
import com.welnotec.facequality.FaceQuality;
import com.welnotec.facequality.FaceQualityInfo;
import com.welnotec.facequality.FaceQualityParams;
import com.welnotec.facequality.SingleFaceQualityInfo;

import app.util4.DebugLog2;
import app.util4.LogRouter;
import mm.media.detector.DetectorManager;

import java.util.HashMap;
import java.util.List;

public class FaceQualityChecker {

    public FaceQualityParams params;
    public FaceQualityInfo info;
    public FaceQuality detector;

    /**
     * Run of liveness failures per track id, kept across calls; a passing frame stores 0 for that
     * track.
     */
    public HashMap<Integer, Integer> failCountByTrack = new HashMap<>();
    public int lowLivenessCount = 0;
    /**
     * Guards release so the liveness total is logged at most once per instance.
     */
    public boolean reported = false;

    public FaceQualityChecker() {
        params = new FaceQualityParams();
    }

    //quality params
    public final void fillParams(final List<MNFace> mNFaces, final QualityOptions options) {

        // The arrays are built parallel to mNFaces. A face with missing or short angles keeps a
        // zero angle row and gets bit 1. A face without landmarks gets bit 2, and its null or
        // empty entry is still passed on.
        final int faceNum = mNFaces.size();
        float[][] faceAngles = new float[faceNum][3];
        int[] faceTrackingIds = new int[faceNum];
        float[][] faceLandmarkInfos = new float[faceNum][];

        for (int i = 0; i < faceNum; i++) {
            MNFace mnFace = mNFaces.get(i);
            float[] angles = mnFace.eulerAngles;
            if (angles == null || angles.length < 3) {
                mnFace.mFaceErrorCode |= 1;
            } else {
                faceAngles[i] = angles;
            }
            faceTrackingIds[i] = mnFace.trackId;

            faceLandmarkInfos[i] = mnFace.origin_landmark_96;
            if (faceLandmarkInfos[i] == null || faceLandmarkInfos[i].length == 0) {
                mnFace.mFaceErrorCode |= 2;
            }
        }

        params.face_occlusion_switch_ = options.strict;
        params.liveness_detect_switch_ = options.livenessEnabled;
        params.motion_blur_detect_switch_ = true;
        params.motion_blur_result_threshold_ = options.strict ? 0.9f : 0.6f;

        params.evaluate_single_frame_ = true;
        params.multi_euler_angles_ = faceAngles;
        params.multi_tracking_id_ = faceTrackingIds;
        params.multi_origin_landmarks_96_ = faceLandmarkInfos;
        params.strict_quality_switch_ = options.strict;
        params.fliped_show_ = options.flipped;
        params.restore_degree_ = options.restoreDegree;
        params.rotate_degree_ = options.rotateDegree;

        // A new info object is made per call, so the previous frame's results are not read back.
        info = new FaceQualityInfo();
    }

    // returns 0 on success, -1 no usable faces, -2 processing failed, -3 no result, -4 no detector
    public int faceQualityDetect(final MMFrame mmFrame,
                                 final QualityOptions options,
                                 final List<MNFace> mNFaces) {
        // The detector is created once and kept until release. If the manager returns null, -4 is
        // returned and creation is retried on the next call.
        if (detector == null) {
            detector = (FaceQuality) DetectorManager.getInstance().
                    syncNewDetector(11);
        }

        if (detector == null) {
            return -4;
        }

        // Only the first face's landmarks are checked here; later faces without landmarks go on,
        // carrying bit 2 from fillParams.
        if (mNFaces == null || mNFaces.size() == 0 ||
                mNFaces.get(0).origin_landmark_96 == null) {
            return -1;
        }

        if (detector != null) {
            fillParams(mNFaces, options);
            final boolean qualityDetectResult = detector.ProcessFrame(mmFrame, params, info);
            if (!qualityDetectResult) {
                return -2;
            }

            if (info.facesqualityinfo_ == null || info.facesqualityinfo_.length == 0) {
                return -3;
            }

            // error or good
            for (int i = 0; i < info.facesqualityinfo_.length; i++) {
                final MNFace face = mNFaces.get(i);
                final SingleFaceQualityInfo fqi = info.facesqualityinfo_[i];
                int qualityCode = fqi.face_qality_flag;
                float score = fqi.quality_score;
                int poseType = fqi.faceposetype_;
                int occflag = fqi.occflag_;
                int liveness = fqi.liveness_;
                int block = fqi.motion_blur_;

                DebugLog2.debug("blur_score==>" + fqi.motion_blur_score_);
                DebugLog2.debug("occflag_==>" + occflag);
                DebugLog2.debug("liveness_==>" + liveness);
                DebugLog2.debug("face_qality_flag==>" + qualityCode);

                // liveness fail limitation check
                Integer countObj = failCountByTrack.get(face.trackId);
                // count is this track's stored run before this frame; it is incremented below only
                // if this frame fails liveness.
                int count = countObj == null ? 0 : countObj;

                // The raw code is stored first; code 1 adds no quality flag, and unknown codes
                // other than 2 to 5 add none either.
                face.features_good_quality = qualityCode;// 存入真实质量结果
                if (qualityCode != 1) {
                    DebugLog2.error("实际脸部质量错误码是：：：" + qualityCode);

                    if (qualityCode == 2) {
                        face.mFaceErrorCode |= 16;
                    } else if (qualityCode == 3) {
                        face.mFaceErrorCode |= 32;
                    } else if (qualityCode == 4) {
                        // For code 4, brightness above 200 or below 90 picks the flag; values from
                        // 90 to 200 add no flag.
                        if (fqi.Brightness > 200) {
                            face.mFaceErrorCode |= 131072;
                        } else if (fqi.Brightness < 90) {
                            face.mFaceErrorCode |= 262144;
                        }
                    } else if (qualityCode == 5) {
                        face.mFaceErrorCode |= 128;
                    }
                }
                if (poseType == -1) {
                    face.mFaceErrorCode |= 0x200;
                }
                if (poseType == 2) {
                    face.mFaceErrorCode |= 0x400;
                }
                if (occflag == 1) {
                    face.mFaceErrorCode |= 0x800;
                }
                if (block == 1) {
                    face.mFaceErrorCode |= 0x10000;
                }

                // count liveness error
                if (liveness == 0) {
                    face.mFaceErrorCode |= 0x4000;
                    lowLivenessCount += 1;
                    failCountByTrack.put(face.trackId, ++count);
                } else {
                    failCountByTrack.put(face.trackId, 0);
                }

                // non-strict is 0.5 and strict is 0.9
                float threshold = options.strict ? 0.9f : 0.5f;
                if (score <= threshold) {
                    face.mFaceErrorCode |= 0x100000;
                }

                if (count >= 3) {
                    face.mFaceErrorCode |= 0x4000;
                } else if (face.mFaceErrorCode == 0) {
                    DebugLog2.error("gooooooooooooooooooooooooooooooood 得分：：：" + score);
                }
            }

            return 0;
        }
        return 0;
    }

    /**
     * After this, the next faceQualityDetect creates a new detector. The total is divided by 10
     * with integer division before logging, so 27 is logged as 2.
     */
    public void release() {
        if (detector != null) {
            detector.Release();
            detector = null;
        }

        if (reported == false) {
            LogRouter.log("faceFaceCount", String.valueOf(lowLivenessCount / 10));
            reported = true;
        }
    }

    /**
     * Per-call switches: strict turns on occlusion and strict-quality checks and raises both the
     * blur and score thresholds. obtain returns a new instance with every field false or 0.
     */
    public static class QualityOptions {
        public boolean strict;
        public boolean flipped;
        public boolean livenessEnabled;
        public int restoreDegree;
        public int rotateDegree;

        public static QualityOptions obtain() {
            return new QualityOptions();
        }
    }
}
