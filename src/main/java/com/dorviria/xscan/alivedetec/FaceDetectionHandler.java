/*
 * Handles one camera frame's face-detection result for an AliveDetector. When no face is found, it
 * reports a pre-start code, or a "face lost" failure if a main face was already seen. Otherwise it
 * takes the first face and, when that face's position raises no warning, captures main-face images
 * into the detector's shared list. It then posts a FaceCheckTask to the detector's handler. The
 * list size is read under AliveDetector.mListLock, and the detector's isFrameReady flag is cleared
 * here each time a task is posted.
 */
package com.dorviria.xscan.alivedetec;

import android.text.TextUtils;

import com.dorviria.xscan.bean.MNFace;
import com.dorviria.xscan.fun.FaceDetector;

import com.dorviria.xscan.bean.FrameInfo;

import java.util.List;

/**
 * 人脸检测回调：人脸位置合格时采集主人脸图片，帧就绪时投递人脸检查任务
 */
public class FaceDetectionHandler implements FaceDetector.DetectionCallback {
    public final AliveDetector aliveDetector;
    /**
     * The frame this callback belongs to: frameInfo.detectRect is the area the face position is
     * checked against, and frameData is what each capture is taken from.
     */
    public final FrameInfo frameInfo;
    public final byte[] frameData;

    public FaceDetectionHandler(AliveDetector detector, FrameInfo frameInfo, byte[] data) {
        this.aliveDetector = detector;
        this.frameInfo = frameInfo;
        this.frameData = data;
    }

    @Override
    public void onDetected(boolean has, List<MNFace> lstFace) {
        if (!has) {
            aliveDetector.mAliveDetectCallback.onPreStartDetecting(-1);
            return;
        }
        // A positive detection can still come with an empty list; whether this counts as a failure
        // depends on mMainFaceDetected.
        if (lstFace.size() < 1) {
            if (aliveDetector.mMainFaceDetected) {
                aliveDetector.onFailure(-1, "face lost");
            } else {
                aliveDetector.mAliveDetectCallback.onPreStartDetecting(44);
            }
            return;
        }
        // Only the first face in the list is used, both for capture and for the check task.
        MNFace face = lstFace.get(0);
        // 人脸位置无告警时才采集主人脸图片
        String warnMessage = AliveDetector.AliveDetectUtils.getFacePositionMessage(frameInfo.detectRect, face.faceRect);
        if (TextUtils.isEmpty(warnMessage)) {
            int existCount = 0;
            synchronized (AliveDetector.mListLock) {
                existCount = aliveDetector.mMNImages.size();
            }
            // 检测类型0：最多采集5张主人脸图
            if (aliveDetector.mDetectType == 0 && existCount < 5) {
                AliveDetector.AliveDetectUtils.captureMainFaceImage(aliveDetector, aliveDetector.mMNImages, face,
                                                      frameData, frameInfo, aliveDetector.mAliveDetectCallback);
            }
            // Type 1 captures until getPreMainFaceCountLimit() images exist, then at most two more
            // while isThisStepMainFaceNeedCollect is set. For example, with a limit of 3 and 3
            // images stored, one capture is tried, and the flag clears once the list holds 4.
            if (aliveDetector.mDetectType == 1) {
                synchronized (AliveDetector.mListLock) {
                    existCount = aliveDetector.mMNImages.size();
                }
                if (existCount < aliveDetector.getPreMainFaceCountLimit()) {
                    AliveDetector.AliveDetectUtils.captureMainFaceImage(aliveDetector, aliveDetector.mMNImages, face,
                                                          frameData, frameInfo, aliveDetector.mAliveDetectCallback);
                } else if (aliveDetector.isThisStepMainFaceNeedCollect &&
                        existCount < aliveDetector.getPreMainFaceCountLimit() + 2) {
                    AliveDetector.AliveDetectUtils.captureMainFaceImage(aliveDetector, aliveDetector.mMNImages, face,
                                                          frameData, frameInfo, aliveDetector.mAliveDetectCallback);
                    // 本步骤采集到新图后不再采集
                    synchronized (AliveDetector.mListLock) {
                        // The flag clears only if the capture actually added an image, so a
                        // capture that added nothing is tried again on a later frame.
                        if (aliveDetector.mMNImages.size() > existCount) {
                            aliveDetector.isThisStepMainFaceNeedCollect = false;
                        }
                    }
                }
            }
        }
        // 上一帧处理完成后才投递新的检查任务
        if (aliveDetector.isFrameReady && aliveDetector.isCalledStart) {
            // Cleared before posting, so later frames skip queueing until isFrameReady is set true
            // again. The task receives warnMessage even when it is non-empty.
            aliveDetector.isFrameReady = false;
            aliveDetector.mHandler.post(new FaceCheckTask(this, face, warnMessage));
        }
    }
}
