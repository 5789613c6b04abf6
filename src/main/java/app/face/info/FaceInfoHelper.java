/*
 * Reduces one tracked face's detection result to an int of bit flags and sends per-face data to
 * the running face engine's event dispatcher. setFaceInfo builds FaceInfoEntry objects and asks
 * getFaceFlags for each entry's flags. getFaceFlags combines getMouthState, the expression value
 * and getEyeFlags. getEyeFlags writes the static eye-closed fields that getFaceFlags reads right
 * after for its wink logic, so that call must come first. Wink counters persist per face key
 * across frames, but the other static fields are shared by all faces and every caller.
 */
package app.face.info;

import app.effect.FaceFrameResult;
import app.effect.FaceResult;
import app.effect.FacerigResult;
import app.render.engine.FaceEngine;
import app.render.engine.data.face.FaceInfoEntry;
import com.dorviria.xeengine.xnative.XEEventDispatcher;
import com.welnotec.SingleFaceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns one face's detection result into a bit-flag word and sends per-face data to the engine.
 * The wink counters are kept per face index, so they carry over between frames.
 */
public class FaceInfoHelper {
    /**
     * Landmark indices into a flat array that holds x at i and y at i + 68. A and B give the first
     * distance in getMouthState, and C and D give the second.
     */
    public static int pointIndexA = 0;
    public static int pointIndexB = 16;
    public static int pointIndexC = 62;
    public static int pointIndexD = 66;

    /**
     * Set by getEyeFlags: 1 when the left eye's closed probability is at least 0.7, otherwise 0.
     */
    public static int leftEyeClosed = 0;

    /**
     * 0 means a left wink is reported for the current frame. getFaceFlags assigns both wink states
     * before it reads them.
     */
    public static int leftWinkState = 1;
    /**
     * Working copy of the current face's count of consecutive frames with only the left eye
     * closed. It is loaded from faceWinkCounts and written back on each call.
     */
    public static int leftWinkCount = 0;

    public static int rightEyeClosed = 0;

    public static int rightWinkState = 0;
    public static int rightWinkCount = 0;

    // Left and right wink counts for each face index.
    private static final Map<Integer, int[]> faceWinkCounts = new HashMap<Integer, int[]>();

    /**
     * Bits: 0–1 mouth state (1 or 2), 2 left open, 3 left closed, 4 left wink, 5 right open, 6
     * right closed, 7 right wink, 8 either wink, 9 expression 2, 10 expression 1. Returns 0 for a
     * null frame or a missing face. Example: mouth 1, both eyes open, expression 0 gives 1 | 4 |
     * 32 = 37.
     */
    public static int getFaceFlags(FaceFrameResult frameResult, int faceIndex) {
        int faceFlag = 0;
        if (frameResult == null) {
            return faceFlag;
        }

        // An index at or past the max face count falls back to face 0, so it shares face 0's
        // result and wink counters. For example, with a max of 2, index 3 uses key 0.
        int faceKey = faceIndex >= frameResult.getMaxFaceCnt() ? 0 : faceIndex;
        FaceResult faceResult = frameResult.getFaceAttributeInfo(faceKey);
        if (faceResult != null) {
            faceFlag |= getMouthState(faceResult.getLandmarks68());
            if (faceResult.getExpression() == 1) {
                faceFlag |= 1 << 10;
            } else if (faceResult.getExpression() == 2) {
                faceFlag |= 1 << 9;
            }

            // Must run before the wink checks, because it refreshes leftEyeClosed and
            // rightEyeClosed for this face.
            faceFlag |= getEyeFlags(faceResult);

            // Counter pairs are created on first use of a key and then kept, so counting continues
            // on the next frame for the same face.
            int[] winkCounts = faceWinkCounts.get(faceKey);
            if (winkCounts == null) {
                winkCounts = new int[2];
                faceWinkCounts.put(faceKey, winkCounts);
            }
            leftWinkCount = winkCounts[0];
            rightWinkCount = winkCounts[1];

            // left eye wink
            if (rightEyeClosed == 0 && leftEyeClosed == 1) {
                // A wink is reported only from the second consecutive frame with just this eye
                // closed. Count 1 gives state 1, and count 2 or more gives state 0. Any other eye
                // combination resets the count, including both eyes closed.
                ++leftWinkCount;
                if (leftWinkCount > 1) {
                    leftWinkState = 0;
                } else {
                    leftWinkState = 1;
                }
            } else {
                leftWinkCount = 0;
                leftWinkState = 1;
            }

            // right eye wink
            if (rightEyeClosed == 1 && leftEyeClosed == 0) {
                ++rightWinkCount;
                if (rightWinkCount > 1) {
                    rightWinkState = 0;
                } else {
                    rightWinkState = 1;
                }
            } else {
                rightWinkCount = 0;
                rightWinkState = 1;
            }
            // Writes the counts back so the next frame for this face continues from them.
            winkCounts[0] = leftWinkCount;
            winkCounts[1] = rightWinkCount;

            boolean isNeededWink = false;
            if (leftWinkState == 0) {
                faceFlag |= 1 << 4;
                isNeededWink = true;
            }

            if (rightWinkState == 0) {
                faceFlag |= 1 << 7;
                isNeededWink = true;
            }

            if (isNeededWink) {
                faceFlag |= 1 << 8;
            }

        }

        return faceFlag;
    }

    /**
     * The threshold is inclusive: 0.7 counts as closed. Exactly one of bits 2/3 and one of bits
     * 5/6 is set. Example: left 0.8 and right 0.1 give 8 | 32 = 40. As a side effect, the method
     * updates the static eye-closed fields.
     */
    public static int getEyeFlags(FaceResult fr) {
        double POE_EYE_THRESHOLD = 0.7;
        int eyeFlag = 0;
        float lefteyeClosedProb = fr.getLeftEyeCloseProb();
        float righteyeClosedProb = fr.getRightEyeCloseProb();

        if (lefteyeClosedProb >= POE_EYE_THRESHOLD) {
            leftEyeClosed = 1;
        } else {
            leftEyeClosed = 0;
        }

        if (righteyeClosedProb >= POE_EYE_THRESHOLD) {
            rightEyeClosed = 1;
        } else {
            rightEyeClosed = 0;
        }

        if (leftEyeClosed == 0) {
            eyeFlag |= 1 << 2;
        } else {
            eyeFlag |= 1 << 3;
        }

        if (rightEyeClosed == 0) {
            eyeFlag |= 1 << 5;
        } else {
            eyeFlag |= 1 << 6;
        }

        return eyeFlag;
    }

    /**
     * Returns 2 for null landmarks. Otherwise the array must hold at least 135 values, since
     * indices up to 66 + 68 are read. The result is 1 when the C–D distance exceeds a tenth of the
     * A–B distance. Example: A–B of 100 and C–D of 12 gives 12 > 10, so 1.
     */
    public static int getMouthState(float[] pLandmarks) {
        int state = 2;
        if (pLandmarks == null) {
            state = 2;
        } else {
            float distMouseVer = (float) ((Math.hypot(pLandmarks[pointIndexA] - pLandmarks[pointIndexB],
                    pLandmarks[pointIndexA + 68] - pLandmarks[pointIndexB + 68])));
            float distMouseHor = (float) ((Math.hypot(pLandmarks[pointIndexC] - pLandmarks[pointIndexD],
                    pLandmarks[pointIndexC + 68] - pLandmarks[pointIndexD + 68])));

            if (distMouseHor > distMouseVer * 1.0f / 10) {
                state = 1;
            } else {
                state = 2;
            }
        }

        return state;
    }

    /**
     * Returns without dispatching when the frame is null, the engine is missing or not running, or
     * there is no dispatcher. Otherwise exactly one of the two paths below dispatches.
     */
    public static void setFaceInfo(FaceFrameResult faceFrameResult) {
        if (faceFrameResult == null) {
            return;
        }
        boolean dispatched = false;

        FaceEngine faceEngine = FaceEngineHolder.get();
        if (faceEngine == null || !faceEngine.isRunning()) {
            return;
        }
        XEEventDispatcher eventDispatcher = faceEngine.getEventDispatcher();
        if (eventDispatcher == null) return;
        List<FaceInfoEntry> faceInfos = new ArrayList<FaceInfoEntry>();

        FacerigResult rigInfo = faceFrameResult.getSingleFaceRigInfo();
        AnimojiConfig.getUseAnimojiFaceRig();
        // Rig path: non-empty rig scores produce at most one entry, built from the first face info
        // and the flags of face 0.
        if (null != rigInfo) {
            float[] scores = rigInfo.getFacerigScores();
            if (scores != null && scores.length > 0) {
                SingleFaceInfo[] infos = faceFrameResult.singleFaceRigInfo.videoInfo.facesinfo_;
                if (infos != null && infos.length > 0) {
                    FaceInfoEntry faceInfoEntry = new FaceInfoEntry();
                    faceInfoEntry.trackingId = infos[0].tracking_id_;
                    float[] eulerAngles = infos[0].euler_angles_;
                    if (eulerAngles != null && eulerAngles.length >= 3) {
                        faceInfoEntry.eulerX = eulerAngles[0];
                        faceInfoEntry.eulerY = eulerAngles[1];
                        faceInfoEntry.eulerZ = eulerAngles[2];
                    }

                    faceInfoEntry.faceFlags = getFaceFlags(faceFrameResult, 0);

                    faceInfoEntry.landmarks68 = infos[0].landmarks_68_;
                    faceInfoEntry.faceRect = infos[0].face_rect_;
                    faceInfoEntry.cameraMatrix = infos[0].camera_matrix_;
                    faceInfoEntry.rotationMatrix = infos[0].rotation_matrix_;
                    faceInfoEntry.rotationVector = infos[0].rotation_vector_;
                    faceInfoEntry.translationVector = infos[0].translation_vector_;
                    faceInfoEntry.projectionMatrix = infos[0].projection_matrix_;
                    faceInfoEntry.modelviewMatrix = infos[0].modelview_matrix_;
                    faceInfoEntry.landmarks96 = infos[0].landmarks_96_;

                    // When V3 eulers exist, the scores become 54 values: 3 eulers, then 51 V3
                    // scores. The copies need at least 3 eulers and 51 scores.
                    float[] rigeuler = rigInfo.facerigInfo.facerigV3_eulers_;
                    if (rigeuler != null) {
                        faceInfoEntry.facerigScores = rigeuler;
                        // 3 euler angles followed by 51 facerig scores
                        float[] eularAndScores = new float[54];
                        System.arraycopy(rigeuler, 0, eularAndScores, 0, 3);
                        System.arraycopy(rigInfo.facerigInfo.facerigV3_scores_, 0, eularAndScores, 3, 51);
                        faceInfoEntry.facerigScores = eularAndScores;
                    }

                    faceInfoEntry.facerigEnabled = 1;
                    faceInfoEntry.srcWarpPoints = faceFrameResult.getSrcWarpPoints();
                    faceInfoEntry.dstWarpPoints = faceFrameResult.getDstWarpPoints();
                    faceInfos.add(faceInfoEntry);
                }
                // Set even when no face info exists, so an empty list is dispatched and the
                // per-face path is skipped.
                dispatched = true;
                eventDispatcher.dispatchFaceInfo(faceInfos);
            }
        }

        if (dispatched) return;

        // Per-face path, used only when the rig path did not dispatch. A count of zero or less
        // dispatches null while the engine still runs.
        int maxFaceCount = faceFrameResult.getMaxFaceCnt();
        if (maxFaceCount <= 0) {
            if (faceEngine.isRunning()) {
                eventDispatcher.dispatchFaceInfo(null);
            }
            return;
        }

        // Faces with a null result are skipped, so list positions need not match face indices.
        // facesinfo_ is read by i before that check, so it needs at least maxFaceCount elements.
        for (int i = 0; i < maxFaceCount; i++) {
            FaceResult faceResult = faceFrameResult.getFaceAttributeInfo(i);
            SingleFaceInfo sfi = faceFrameResult.getVideoInfo().facesinfo_[i];
            if (faceResult != null) {
                FaceInfoEntry faceInfo = new FaceInfoEntry();
                faceInfo.faceFlags = getFaceFlags(faceFrameResult, i);
                // Warped landmarks are preferred, and the raw ones are used only when the warped
                // array is null.
                faceInfo.landmarks68 = faceResult.getWarpedLandmarks68() == null ? faceResult.getLandmarks68() : faceResult.getWarpedLandmarks68();
                faceInfo.landmarks96 = faceResult.getWarpedLandmarks96() == null? faceResult.getLandmarks96() : faceResult.getWarpedLandmarks96();
                faceInfo.landmarks137 = sfi.landmarks_137_;
                faceInfo.trackingId = faceResult.getTrackingId();
                float[] eulerAngles = faceResult.getEulerAngles();
                if (eulerAngles != null && eulerAngles.length >= 3) {
                    faceInfo.eulerX = eulerAngles[0];
                    faceInfo.eulerY = eulerAngles[1];
                    faceInfo.eulerZ = eulerAngles[2];
                }
                // Treats the source rect as two corners and sends origin plus size. For example,
                // [10, 20, 110, 220] becomes [10, 20, 100, 200].
                faceInfo.faceRect = new float[]{faceResult.getFaceRect()[0], faceResult.getFaceRect()[1],
                        faceResult.getFaceRect()[2] - faceResult.getFaceRect()[0],
                        faceResult.getFaceRect()[3] - faceResult.getFaceRect()[1]};
                faceInfo.cameraMatrix = faceResult.getCameraMatrix();
                faceInfo.rotationMatrix = faceResult.getRotationMatrix();
                faceInfo.rotationVector = faceResult.getRotationVector();
                faceInfo.translationVector = faceResult.getTranslationVector();
                faceInfo.projectionMatrix = faceResult.getProjectionMatrixOpengl();
                faceInfo.modelviewMatrix = faceResult.getModelviewMatrix();
                if (faceFrameResult.getSingleFaceRigInfo() != null) {
                    faceInfo.facerigScores = faceFrameResult.getSingleFaceRigInfo().getFacerigScores();
                }
                faceInfo.srcWarpPoints = faceFrameResult.getSrcWarpPoints();
                faceInfo.dstWarpPoints = faceFrameResult.getDstWarpPoints();
                // Rig is flagged enabled only when scores were actually attached above.
                faceInfo.facerigEnabled = faceInfo.facerigScores == null ? 0 : 1;
                faceInfos.add(faceInfo);
            }
        }
        // The list is dispatched even when it is empty because every face result was null.
        eventDispatcher.dispatchFaceInfo(faceInfos);
    }
}
