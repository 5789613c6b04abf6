/*
 * Runs face liveness detection over camera frames. processFrame sets up a detection region on the
 * first frame and asks DetectorManager once to prepare its detectors. Once they are ready, it
 * passes each frame to FaceDetector with a FaceDetectionHandler, and FaceCheckTask later calls
 * checkFaces for the detected face. checkFaces first locks onto a main face and its track id, then
 * waits until captureMainFaceImage has added enough images to mMNImages under mListLock. In normal
 * mode it stops there. In action mode it draws random steps, has AliveChecker verify each one, and
 * reports success once mActionCount steps pass. Failures reach the callback on the main thread,
 * and dealRegisterFinished uploads the chosen images and then registers them.
 */
package com.dorviria.xscan.alivedetec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.dorviria.xscan.bean.MNFace;
import com.dorviria.xscan.bean.MNImage;
import com.dorviria.xscan.fun.FaceDetector;
import com.dorviria.xscan.net.listener.IProxyRegisterNetRequest;
import com.dorviria.xscan.net.listener.IProxyUploadImage;
import com.dorviria.xscan.utils.FileUtil;
import com.dorviria.xscan.utils.MDir;
import com.welnotec.videoprocessor.VideoInfo;

import mm.media.detector.DetectorManager;
import mm.media.detector.callback.DetectorPreparedListener;
import com.dorviria.xscan.bean.FrameInfo;
import app.util4.CommonUtils;
import app.util4.ImageUtil;
import app.util4.JsonParser;
import lib.tools.platform.util.ResourceLookup;
import app.util4.ThreadPools;
import app.util4.DebugLog2;
import com.pelrotia.moremo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 活体检测：先采集主人脸图片，动作检测模式下再随机下发动作指令并校验。
 */
@Keep
public class AliveDetector implements IAliveDetector {

    public static final int ERROR_NO_ERROR = 0;
    public static final int ERROR_NO_FACE = -1;
    public static final int ERROR_ID_CHANGED = -2;//人脸id在一次检测过程中发生变化
    public static final int ERROR_TIME_OUT = -3;//检测时间过长
    public static final int ERROR_NOT_ALIVE = -4;//没有活体
    public static final int ERROR_FAILED_TIME_TOO_MANY = -5;
    public static final int ERROR_FACE_NOT_ENOUGH = -6;//脸不够

    /**
     * STEP_FRONT_FACE only marks that no action step has been drawn yet and is never put in
     * mStepPool; the other six are the actions drawn at random and registered with AliveChecker as
     * check types.
     */
    public static final int STEP_FRONT_FACE = 100;
    public static final int STEP_LEFT_FACE = 32;
    public static final int STEP_RIGHT_FACE = 16;
    public static final int STEP_UP_FACE = 64;
    public static final int STEP_DOWN_FACE = 128;
    public static final int STEP_CLOSE_EYES = 4;
    public static final int STEP_OPEN_MOUTH = 8;
    /**
     * mDetectType decides whether checkFaces stops once the main-face images are captured (normal)
     * or goes on to action steps (coordinate).
     */
    public static final int DETECT_TYPE_NORMAL = 0;//默认静默检测
    public static final int DETECT_TYPE_COORDINATE = 1;//动作检测
    /**
     * Static, so every constructor overwrites the prompts and the strings from the most recently
     * constructed instance's context apply to all instances.
     */
    private static final Map<Integer, String> STEP_TEXT_MAP = new HashMap<>();

    /**
     * Only used by getPhotoCountLimit: 4 + 1 caps captured images at 5.
     */
    private static final int NUMS_STEP_NEEDED = 4;
    private static final int NUMS_IMG_NEEDED_NORMAL = 5;
    /**
     * In action mode, 3 images are needed before steps start, and final success needs at least 3 +
     * 2 = 5 images.
     */
    private static final int NUMS_IMG_NEEDED_COOR_IN_ACTION = 2;
    private static final int NUMS_IMG_NEEDED_COOR = 3;
    /**
     * Number of flag-16384 frames within one step before that step is counted in mFakeStep.
     */
    private static final int NUMS_COUNT = 3;
    /**
     * Measured from mStartTimeTotal, the moment the main face was detected, minus paused time.
     */
    private static final int PRE_TIME_LIMIT = 10000;//候补时间，10秒
    private static final int STEP_TIME_LIMIT = 5000;//每一步的限制时间，5秒
    private static final int TOTOL_TIME_LIMIT = 25000;//总的限制时间，25秒

    /**
     * Static lock shared by all instances; it guards mMNImages across checkFaces, the capture
     * tasks on the thread pool, pick5Imgs and init.
     */
    static final Object mListLock = new Object();
    /**
     * Set by startDetect and cleared by stopDetect, onFailure, success and init; processFrame
     * forwards it to FaceDetector.
     */
    boolean isCalledStart;
    /**
     * Gate between the main-face phase and the later phases of checkFaces; captureMainFaceImage
     * adds an image only while it is true.
     */
    boolean mMainFaceDetected;
    IAliveDetector.AliveDetectCallback mAliveDetectCallback;
    private int mCurrentStep = STEP_FRONT_FACE;
    private AliveChecker.CallBack mCallBack;
    private AliveChecker mAliveChecker;
    private FaceDetector mFaceDetector;
    private long mStartTimeTotal = 0;
    private long mStepStartTime = 0;
    private List<Integer> mStepPool = new ArrayList<>();
    /**
     * 0 means no face locked yet; after that, any face with another trackId fails with
     * ERROR_ID_CHANGED.
     */
    private int mCurrentTrackId;
    List<MNImage> mMNImages = new ArrayList<>();

    /**
     * FaceCheckTask sets this back to true after each checkFaces run.
     */
    boolean isFrameReady = true;
    /**
     * Steps whose fake-frame threshold was reached; more than 3 at the end fails with
     * ERROR_NOT_ALIVE.
     */
    private int mFakeStep = 0;
    private int mFakeCount = 0;
    /**
     * Once true, fake frames are no longer counted for the current step; it is cleared whenever a
     * new step is drawn.
     */
    private boolean isCurrentStepCollected = false;
    /**
     * Incremented by the AliveChecker callback registered for each step.
     */
    private int mSuccessedStep = 0;
    boolean isThisStepMainFaceNeedCollect = false;//是否要采集主图

    /**
     * Makes action mode report onMainFaceCaptured once, whereas normal mode reports it on every
     * frame after the count is reached.
     */
    private boolean isMainFaceCallbackFlag = false;

    /**
     * Built from the first frame's size; because it stays non-null afterwards, later frames never
     * recompute it.
     */
    private RectF mMaxRect;
    /**
     * The previous step, whose check type is removed from AliveChecker before the next one is
     * registered.
     */
    private int mLastStep = 0;

    /**
     * Bound to the main looper so onFailure delivers callbacks on the UI thread whatever thread
     * detected the failure.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    int mDetectType = DETECT_TYPE_NORMAL;

    private boolean isPaused;
    private long mPauseBeginTime;
    private long mPausedTime; //暂停的时间
    /**
     * Elapsed session time, clamped at 0, e.g. start 1000, now 13000, paused 2500 gives 9500,
     * still under PRE_TIME_LIMIT.
     */
    private long getDuring(final long currentTime) {
        long during= currentTime - mStartTimeTotal - mPausedTime;
        return during < 0 ? 0 : during;

    }

    /**
     * Same as getDuring but counted from the current step's start, and it subtracts the same
     * mPausedTime.
     */
    private long getStepDuring(long currentTime) {
        long during= currentTime - mStepStartTime - mPausedTime;
        return during < 0 ? 0 : during;

    }

    /**
     * Number of action steps that must pass; the pool holds six steps to draw from.
     */
    private int mActionCount; //指令个数默认为4条

    /**
     * Written by the DetectorManager listener; needPrepareCV makes processFrame request
     * preparation once per init.
     */
    private boolean isCVReady;
    private boolean needPrepareCV = true;

    /**
     * Defaults to silent (normal) detection with 4 action steps.
     */
    public AliveDetector(Context context) {
        this(context,DETECT_TYPE_NORMAL,4);
    }



    public AliveDetector(Context context, int detectType, int actionCount) {


            STEP_TEXT_MAP.put(STEP_FRONT_FACE, ResourceLookup.getString(context, R.string.mn_fake_image_front));
            STEP_TEXT_MAP.put(STEP_LEFT_FACE, ResourceLookup.getString(context, R.string.mn_fake_image_left));
            STEP_TEXT_MAP.put(STEP_RIGHT_FACE, ResourceLookup.getString(context, R.string.mn_fake_image_right));
            STEP_TEXT_MAP.put(STEP_UP_FACE, ResourceLookup.getString(context, R.string.mn_fake_image_up));
            STEP_TEXT_MAP.put(STEP_DOWN_FACE, ResourceLookup.getString(context, R.string.mn_fake_image_down));
            STEP_TEXT_MAP.put(STEP_CLOSE_EYES, ResourceLookup.getString(context, R.string.mn_fake_image_close_eye));
            STEP_TEXT_MAP.put(STEP_OPEN_MOUTH, ResourceLookup.getString(context, R.string.mn_fake_image_open_mouth));
        mDetectType = detectType;
        mActionCount = actionCount;
        mFaceDetector = new FaceDetector();
        init();
    }

    /**
     * Under mListLock, releases the old AliveChecker and restores per-session state so a reset
     * detector starts from main-face detection. The pause fields and mMaxRect are left unchanged.
     */
    private void init() {
        synchronized (mListLock) {
            if (mAliveChecker != null) {
                mAliveChecker.release();
            }
            mAliveChecker = new AliveChecker();
            mCallBack = null;
            mStepPool.clear();
            // Refill the six actions; pollRandomStep removes each one it draws, so no action
            // repeats within a session.
            mStepPool.add(STEP_LEFT_FACE);
            mStepPool.add(STEP_RIGHT_FACE);
            mStepPool.add(STEP_UP_FACE);
            mStepPool.add(STEP_DOWN_FACE);
            mStepPool.add(STEP_CLOSE_EYES);
            mStepPool.add(STEP_OPEN_MOUTH);
            mCurrentStep = STEP_FRONT_FACE;
            isCurrentStepCollected = false;
            mFakeCount = 0;
            mCurrentTrackId = 0;
            mStartTimeTotal = 0;
            mStepStartTime = 0;
            mMainFaceDetected = false;
            isCalledStart = false;
            mFakeStep = 0;
            mSuccessedStep = 0;
            isFrameReady = true;
            needPrepareCV = true;
            isCVReady = false;
            isThisStepMainFaceNeedCollect = false;
            isMainFaceCallbackFlag = false;


            mMNImages.clear();
            mMNImages = new ArrayList<>();
        }
    }

    // 开始动作前需要采集的主人脸图片数
    final int getPreMainFaceCountLimit() {
        // 5 images in normal mode, 3 in action mode.
        return mDetectType == DETECT_TYPE_NORMAL ? NUMS_IMG_NEEDED_NORMAL : NUMS_IMG_NEEDED_COOR;
    }




    /**
     * Called for each detected face via FaceCheckTask. A non-empty pb blocks main-face detection,
     * and getErrorCode maps it to hint 42.
     */
    final void checkFaces(FrameInfo frame, final MNFace face, final String pb) {
        DebugLog2.d("mnFaceErrorCode "+Integer.toBinaryString(face.mFaceErrorCode));
        // Fails as soon as the tracked face is replaced by another track.
        if (mCurrentTrackId != 0 && mCurrentTrackId != face.trackId) {
            onFailure(ERROR_ID_CHANGED, "face changed");
            return;
        }

        final long currentTime = System.currentTimeMillis();
        if (!mMainFaceDetected) {
            // The main face is accepted only with error code 0 and an empty pb, and that frame
            // starts the total timer.
            if (face.mFaceErrorCode == 0 && TextUtils.isEmpty(pb)) {
                //找到最大人脸的情况
                mMainFaceDetected = true;
                if (mCurrentTrackId == 0) {
                    mCurrentTrackId = face.trackId;
                }
                mAliveDetectCallback.onMainFaceDetected();
                mStartTimeTotal = currentTime;
            } else {
                mAliveDetectCallback.onPreStartDetecting(AliveDetectUtils.getErrorCode(face.mFaceErrorCode, pb));
            }
            return;
        }

        // Still waiting for main-face images. After PRE_TIME_LIMIT the failure is posted, but the
        // hint below is still sent on this frame.
        if (mMNImages.size() < getPreMainFaceCountLimit()) {
            if (getDuring(currentTime) > PRE_TIME_LIMIT) {
                onFailure(ERROR_TIME_OUT, "time out");
            }
            mAliveDetectCallback.onPreStartDetecting(AliveDetectUtils.getErrorCode(face.mFaceErrorCode, pb));
            return;
        }

        //正常静默识别检测流程
        if (mDetectType == DETECT_TYPE_NORMAL) {

            if (mAliveDetectCallback != null) {
                Log.e("step_track_","onMainFaceCaptured。。。");
                mAliveDetectCallback.onMainFaceCaptured(mMNImages);
            }

            return;
        } else if(mDetectType == DETECT_TYPE_COORDINATE){
            if(!isMainFaceCallbackFlag){
                //动作检测流程
                if (mAliveDetectCallback != null) {
                    mAliveDetectCallback.onMainFaceCaptured(mMNImages);
                }
                isMainFaceCallbackFlag = true;
            }

        }

        mAliveDetectCallback.onFaceDetecting(AliveDetectUtils.getErrorCode(face.mFaceErrorCode, pb), face.faceRect,
                TextUtils.isEmpty(pb), pb);


        // Nothing returns after this failure, so the rest of this frame is still processed.
        if (getDuring(currentTime) > TOTOL_TIME_LIMIT) {
            onFailure(ERROR_TIME_OUT, "time out");
        }

        boolean shouldCollect = false;
        // A mStepStartTime of 0 means no step is running; the step success callback and the step
        // timeout both reset it to 0.
        if (mStepStartTime == 0) {
            if(mSuccessedStep!=mActionCount) {
                mLastStep = mCurrentStep;
                mStepStartTime = currentTime;
                mCurrentStep = AliveDetectUtils.pollRandomStep(mStepPool);
                mFakeCount = 0;
                isCurrentStepCollected = false;
                isThisStepMainFaceNeedCollect = true;
                // pollRandomStep returns -1 on an empty pool, which is reported as a time-out.
                if (mCurrentStep < 0) {
                    onFailure(ERROR_TIME_OUT, "");
                    return;
                }
                shouldCollect = true;
                mAliveDetectCallback.onStepStart(mCurrentStep,STEP_TEXT_MAP.get(mCurrentStep));
            }
        } else {
            // On step timeout, check whether the steps left can still reach mActionCount. With
            // mActionCount 4, 1 success and 2 steps left, 1 + 2 < 4 fails the session. Otherwise
            // the step is reported failed and the next frame draws another step.
            if (getStepDuring(currentTime) > STEP_TIME_LIMIT) {
                mStepStartTime = 0;
                if(mSuccessedStep + mStepPool.size() < mActionCount){
                    onFailure(ERROR_FAILED_TIME_TOO_MANY, "failed too many times");
                }else {
                    mAliveDetectCallback.onStepResult(mCurrentStep,false,"time out");
                }
                return;
            }
        }

        if (!isCurrentStepCollected) {
            // Frames with bit 16384 set count toward this step; the third such frame marks the
            // step fake and stops counting.
            if ((face.mFaceErrorCode & 16384) != 0) {
                mFakeCount += 1;
                if (mFakeCount >= NUMS_COUNT) {
                    mFakeStep++;
                    isCurrentStepCollected = true;
                }
            }
        }

        // Only on the frame where a new step was drawn. The callback counts a success and clears
        // mStepStartTime so the next frame draws the next step.
        if (shouldCollect) {
            mCallBack = new AliveChecker.CallBack() {
                @Override
                public void onBack(int type) {
                    mSuccessedStep++;
                    mStepStartTime = 0;
                    mAliveDetectCallback.onStepResult(mCurrentStep,true,"");
                }
            };

            // The front placeholder was never registered, so it is not removed.
            if (mLastStep != STEP_FRONT_FACE) {
                mAliveChecker.removeLivingCheckType(mLastStep);
            }
            mAliveChecker.registerLivingCheckType(mCurrentStep, mCallBack);
        }

        // Every action-mode frame past the main-face phase feeds landmarks and angles to
        // AliveChecker, which fires the registered callback when the step's action is seen. Height
        // is passed before width.
        mAliveChecker.checkVideoFrameData(face.origin_landmark_96, face.eulerAngles, frame.height, frame.width);
        // With all steps passed, success needs at least 5 images and no more than 3 fake steps;
        // otherwise it fails.
        if(mSuccessedStep == mActionCount ){
            if(mMNImages.size() >= getPreMainFaceCountLimit() + NUMS_IMG_NEEDED_COOR_IN_ACTION){
                // STEP_CLOSE_EYES - 1 evaluates to 3.
                if (mFakeStep > STEP_CLOSE_EYES - 1) {
                    onFailure(ERROR_NOT_ALIVE, "请真人认证");
                    return;
                }
                isCalledStart = false;
                mAliveDetectCallback.onSuccess(AliveDetectUtils.pick5Imgs(mMNImages));
            }else {
                onFailure(ERROR_FACE_NOT_ENOUGH, "未收集到5张脸");
            }
        }

    }

    /**
     * Clears the start flag at once on the calling thread; the callback itself runs later on the
     * main thread.
     */
    final void onFailure(final int errorCode, final String errorMsg) {
        isCalledStart = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAliveDetectCallback.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void dealRegisterFinished(final List<MNImage> images) {
        if (proxyUploadImage == null) {
            return;
        }
        List<File> files = new ArrayList<>();
        for (MNImage m : images) {
            files.add(m.bitmapInfo.file);
        }
        if (files.isEmpty()) {
            return;
        }
        proxyUploadImage.proxyUploadImage(files, new IProxyUploadImage.UploadImageCallback() {
            @Override
            public void proxyUploadImageResult(String paths) {
                if (proxyRegisterNetRequest == null) {
                    return;
                }
                String payload = AliveDetectUtils.buildRegisterPayload(paths, images);
                if (TextUtils.isEmpty(payload)) {
                    DebugLog2.e("", "byteStr is Empty......!!!!!");
                }
                proxyRegisterNetRequest.proxyRequest(payload, new IProxyRegisterNetRequest.ProxyRequestCallback() {
                    @Override
                    public void proxyRequestResult(String regResp) {
                        if (registerResult != null) {
                            registerResult.registerResult(JsonParser.parsePersonId(regResp));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void pause() {
        isPaused = true;
        mPauseBeginTime = System.currentTimeMillis();
    }

    @Override
    public VideoInfo processFrame(byte[] refBuff, final FrameInfo frame) {
        // && binds tighter than ||, so this is (isPaused && !isCalledStart) || no callback; a
        // paused detector keeps processing while started.
        if (isPaused && !isCalledStart || mAliveDetectCallback == null) {
            return null;
        }

        // The margin is 16% on each side, e.g. 1280x720 gives marginX 204 and marginY 115, so the
        // rect is (204,115,1076,605); RectF.intersect narrows detectRect in place when the two
        // overlap.
        if(mMaxRect == null){
            //首帧时初始化出人脸的有效区域，并与这个区域求交集
            int marginX = (int) (frame.width * 0.16f);
            int marginY = (int) (frame.height * 0.16f);
            mMaxRect = new RectF(marginX,marginY,frame.width-marginX,frame.height-marginY);
            frame.detectRect.intersect(mMaxRect);
            mAliveDetectCallback.onDetectStart();
        }

        // Arguments 1 and 11 are passed through as-is. Readiness needs every entry in the map to
        // be true, and an empty map counts as ready.
        if (needPrepareCV) {
            needPrepareCV = false;
            DetectorManager.getInstance().prepareDetector(new DetectorPreparedListener() {
                @Override
                public void onPrepared(Map<Integer, Boolean> map) {
                    boolean cvReady = true;
                    for (Integer type : map.keySet()) {
                        cvReady = cvReady & map.get(type);
                    }
                    isCVReady = cvReady;
                }
            }, 1, 11);
        }
        // Until the detectors are ready, every frame sends hint -1 and yields no VideoInfo.
        if (!isCVReady) {
            mAliveDetectCallback.onPreStartDetecting(-1);
            return null;
        }

        return mFaceDetector.processFrame(refBuff, frame, isCalledStart, new FaceDetectionHandler(this,frame,refBuff));
    }

    @Override
    public void registerListener(IAliveDetector.AliveDetectCallback callback) {
        mAliveDetectCallback = callback;
    }

    @Override
    public void release() {
        if (mAliveChecker != null) {
            mAliveChecker.release();
        }
        if (mFaceDetector != null) {
            mFaceDetector.release();
        }
    }

    @Override
    public void reset() {
        init();
    }

    @Override
    public void resume() {
        isPaused = false;
        // Before the main face is found no timer has started, so the paused time is zeroed.
        if (mMainFaceDetected) {
            mPausedTime = System.currentTimeMillis() - mPauseBeginTime;
        } else {
            mPausedTime = 0;
        }
    }

    private IProxyRegisterNetRequest proxyRegisterNetRequest;

    @Override
    public void setProxyRegisterNetRequest(IProxyRegisterNetRequest proxy) {
        proxyRegisterNetRequest = proxy;
    }

    private IProxyUploadImage proxyUploadImage;
    private IProxyRegisterNetRequest.RegisterResultCallback registerResult;

    @Override
    public void setProxyUploadImage(IProxyUploadImage proxy) {
        proxyUploadImage = proxy;
    }

    @Override
    public void setRegisterResult(IProxyRegisterNetRequest.RegisterResultCallback result) {
        registerResult = result;
    }




    @Override
    public void startDetect() {
        isCalledStart = true;
    }

    @Override
    public void stopDetect() {
        isCalledStart = false;
    }



    public static class AliveDetectUtils {

        /**
         * Writes nothing if encoding yields null or no file is given.
         */
        public static void writeBitmapBytes(final Bitmap inputImg, final File file) {
            byte[] img = ImageUtil.bitmap2Bytes(inputImg);
            if (img == null || file == null) {
                return;
            }
            FileUtil.writeBytes(img, file);
        }

        public static boolean isFlagSet(int value, int flag) {
            return (value & flag) != 0;
        }

        // 将人脸错误标志位转换为提示码，按顺序第一个命中的标志位生效
        public static int getErrorCode(final int mnFaceErrorCode, final String pb) {
            int result = 0;

            if (isFlagSet(mnFaceErrorCode, 524288)) {
                result = 46;
            } else if (!TextUtils.isEmpty(pb)) {
                result = 42;
            } else if (isFlagSet(mnFaceErrorCode, 131072)) {
                result = 39;
            } else if (isFlagSet(mnFaceErrorCode, 16)) {
                result = 41;
            } else if (isFlagSet(mnFaceErrorCode, 262144)) {
                result = 38;
            } else if (isFlagSet(mnFaceErrorCode, 128)) {
                result = 40;
            } else if (isFlagSet(mnFaceErrorCode, 16384)) {
                result = 43;
            } else if (isFlagSet(mnFaceErrorCode, 65536)) {
                result = 37;
            } else if (isFlagSet(mnFaceErrorCode, 32)) {
                result = 37;
            } else if (isFlagSet(mnFaceErrorCode, 1024)) {
                result = 36;
            } else if (isFlagSet(mnFaceErrorCode, 2048)) {
                result = 35;
            } else if (isFlagSet(mnFaceErrorCode, 1048576)) {
                result = 45;
            }

            return result;
        }

        /**
         * Removes entries from the given list: the first three in capture order, plus up to two
         * random others. The list needs at least 3 entries. With exactly 5 entries, all are
         * returned, the last two in random order.
         */
        public static List<MNImage> pick5Imgs(final List<MNImage> list) {
            final List<MNImage> result = new ArrayList<>(5);
            synchronized (mListLock) {
                result.add(list.remove(0));
                result.add(list.remove(0));
                result.add(list.remove(0));
                if (list.size() > 0) {
                    result.add(list.remove(new Random().nextInt(list.size())));
                }
                if (list.size() > 0) {
                    result.add(list.remove(new Random().nextInt(list.size())));
                }
            }
            return result;
        }

        public static int pollRandomStep(List<Integer> stepPool) {
            int size = stepPool.size();
            if (size == 0) {
                return -1;
            }
            return stepPool.remove(new Random().nextInt(size));
        }

        /**
         * Deletes the local image directory before parsing the GUIDs from the upload reply. It
         * returns "" when no ids come back; otherwise the ids are assigned and the images' PB is
         * returned in Base64.
         */
        public static String buildRegisterPayload(final String paths, final List<MNImage> results) {
            try {
                FileUtil.deleteDir(FileUtil.getDir(MDir.mn_images));
            } catch (Exception e) {
                DebugLog2.e(""+e);
            }
            List<String> idList = JsonParser.parseGuid(paths);
            if (idList == null || idList.isEmpty()) {
                return "";
            }
            assignImageIds(idList, results);
            return CommonUtils.byte2Base64(MNImage.generateCommonPB(results));
        }

        /**
         * Static, so the 200 ms capture throttle is shared across all instances.
         */
        public static long lastCaptureTime = 0L;

        /**
         * Only faces with error code 0 are captured, at most one per 200 ms and up to
         * getPhotoCountLimit images. Decoding and saving run on ThreadPools with argument 3.
         */
        public static void captureMainFaceImage(final AliveDetector aliveDetector, final List<MNImage> mMNImages, final MNFace face, final byte[] refBuff, final FrameInfo frame, final AliveDetectCallback listener) {
            if(face.mFaceErrorCode != 0){
                return;
            }
            long nowTime = System.currentTimeMillis();
            if(nowTime - lastCaptureTime < 200){
                return;
            }
            lastCaptureTime = System.currentTimeMillis();
            synchronized (mListLock) {
                if(mMNImages.size() >= getPhotoCountLimit()){
                    return;
                }
            }

            ThreadPools.execute(3, new Runnable() {
                @Override
                public void run() {
                    final MNImage resultItem = new MNImage();
                    resultItem.faces = new ArrayList<MNFace>() {
                        {
                            add(face);
                        }
                    };

                    final Bitmap bitmap = ImageUtil.decodeBitmap(frame.height, frame.width, frame.isFrontCamera, frame.rotation, frame.format, new float[]{face.faceRect.left, face.faceRect.top, face.faceRect.right, face.faceRect.bottom}, face, refBuff);
                    synchronized (mListLock) {
                        try {
                            // Rechecked under the lock because several tasks can pass the first
                            // check before any of them adds an image.
                            if (mMNImages.size() >= getMaxPhotoCount()) {
                                return;
                            }
                            File file = FileUtil.getFile(MDir.mn_images, "image_" + System.currentTimeMillis());
                            saveBitmap(bitmap, file);
                            resultItem.bitmapInfo = new MNImage.BitmapInfo(file,bitmap.getWidth(),bitmap.getHeight());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        bitmap.recycle();
                        // Added only after the main face is detected, and the capturing listener
                        // gets the growing list.
                        if (mMNImages.size() < getMaxPhotoCount()) {
                            if(aliveDetector.mMainFaceDetected){
                                mMNImages.add(resultItem);
                                if(listener != null ){
                                    listener.onMainFaceCapturing(mMNImages);
                                }
                                Log.e("step_track_","onMainFaceCapturing-"+mMNImages.size());
                            }
                        }
                        DebugLog2.d("添加进了一个bitmap");
                    }
                }
            });


        }

        /**
         * Pairs ids with images by index, and only when both lists hold at least 5 entries.
         */
        public static void assignImageIds(final List<String> ids, final List<MNImage> results) {
            if (ids == null || results == null || ids.size() < 5 || results.size() < 5) {
                return;
            }
            int len = ids.size();
            for (int i = 0; i < len; i++) {
                MNImage result = results.get(i);
                if (result != null) {
                    result.imgId = ids.get(i);
                }
            }
        }

        public static int getPhotoCountLimit() {
            return NUMS_STEP_NEEDED + 1; //5张
        }

        public static void saveBitmap(Bitmap bitmap, File file) {
            writeBitmapBytes(bitmap, file);
        }
        public static int getMaxPhotoCount() {
            return getPhotoCountLimit();
        }

        public static String getFacePositionMessage(final RectF guideRect, final RectF maxFaceRectF) {
            return getFacePositionHint(guideRect, maxFaceRectF);
        }

        /**
         * Tests in order: past the right, left, top or bottom edge, then too large, then smaller
         * than a quarter of the guide width or height. For example, a guide 400 wide and a face 90
         * wide (under 100) gives "距离太远". An empty string means the position is fine.
         */
        public static String getFacePositionHint(RectF guideRect, RectF maxFaceRectF) {
            if (maxFaceRectF.right > guideRect.right) {
                return "超出右边界";
            } else if (maxFaceRectF.left < guideRect.left) {
                return "超出左边界";
            } else if (maxFaceRectF.top < guideRect.top) {
                return "超出上边界";
            } else if (maxFaceRectF.bottom > guideRect.bottom) {
                return "超出下边界";
            } else if (maxFaceRectF.right - maxFaceRectF.left > guideRect.right - guideRect.left
                    || maxFaceRectF.bottom - maxFaceRectF.top > guideRect.bottom - guideRect.top) {
                return "距离太近";
            } else if (maxFaceRectF.right - maxFaceRectF.left < (guideRect.right - guideRect.left) / 4
                    || maxFaceRectF.bottom - maxFaceRectF.top < (guideRect.bottom - guideRect.top) / 4) {
                return "距离太远";
            }
            return "";
        }

    }

}
