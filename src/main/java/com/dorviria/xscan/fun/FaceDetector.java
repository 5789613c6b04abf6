/*
 * Runs a native face detector over either a still image file or camera preview frames, and turns
 * its output into lists of MNFace. processBitmap asks for a new VideoProcessor on every call and
 * decodes the file to ARGB. It runs one frame, collects faces and extracts features, then drops
 * small faces, sorts by area and releases the processor. processFrame creates one shared processor
 * on the first call and reports no faces until it exists. After that, each checked frame goes to a
 * worker thread for detection, quality check and feature extraction, and frames that arrive while
 * one is in flight are skipped. The shared processor and checkers are guarded by the instance
 * monitor, which release() also takes.
 */
package com.dorviria.xscan.fun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.util.Log;

import androidx.annotation.Keep;

import com.dorviria.xscan.bean.CodeMNImage;
import com.dorviria.xscan.bean.MNFace;
import com.dorviria.xscan.bean.MNImage;
import com.dorviria.xscan.constance.ErrorCode;
import com.welnotec.MMFrame;
import com.welnotec.SingleFaceInfo;
import com.welnotec.videoprocessor.VideoInfo;
import com.welnotec.videoprocessor.VideoParams;
import com.welnotec.videoprocessor.VideoProcessor;

import mm.media.detector.DetectorManager;
import mm.media.detector.callback.DetectorCreatedListener;
import com.dorviria.xscan.bean.FrameInfo;
import app.scan.feature.FeatureExtractor;
import app.scan.feature.FaceQualityChecker;
import app.util4.ImageUtil;
import app.util4.ThreadPools;
import app.util4.DebugLog2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 人脸检测
 */

@Keep
public class FaceDetector {
    private static final String TAG = "lclclc_" + FaceDetector.class.getCanonicalName();

    public static final int NO_ERROR = 0;
    /**
     * Returned by collectFaces when videoInfo or its face array is null or empty.
     */
    public static final int ERROR_PROGRESS_NO_FACE = -1;


    /**
     * 总面积过小 最小检测阈值
     */
    public static final float FACE_RECT_MIN_AREA_LIMIT =         0f;
    public static final float FACE_RECT_MIN_RELATIVE_LIMIT =     0f;

    /**
     * 绝对尺寸过小 最小检测阈值
     * 短边小于该阈值的图片将停止检测
     */
    public static final int FACE_RECT_MIN_ABS_LIMIT =            128;

    /**
     * Static and shared by all instances; processBitmap copies it into the video params debug
     * flag.
     */
    public static boolean DEBUG = false;
    /**
     * One-shot flag. The next processed frame is saved via ImageUtil.saveBitmap, then the flag
     * clears itself.
     */
    public static boolean shot = false;
    /**
     * Passed to saveBitmap for each one-shot save and then incremented, so successive saves get
     * successive numbers.
     */
    public int index;


    /**
     * Every path inside the listener ends in exactly one onFinish or onError. The callback runs on
     * whichever thread delivers the detector-created event.
     */
    public void processBitmap(final String path, final ProcessCallback callback) {
        // errorCode keeps its default unless the image is too small.
        final CodeMNImage result = new CodeMNImage();

        DetectorManager.getInstance().asyncNewDetector(1, new DetectorCreatedListener() {
            @Override
            public void onCreated(int classID, Object handle) {
                // The handle may be null. Each use is guarded, so in that case detection is
                // skipped and the result carries an empty face list instead of an error.
                VideoProcessor videoProcessor = (VideoProcessor) handle;

                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // The EXIF orientation becomes the rotate degree, because createVideoParams takes
                // restore first and rotate second.
                int degree = ImageUtil.getExifOrientation(path);

                VideoInfo videoInfo = new VideoInfo();
                byte[] data = bitmap == null ? null : ImageUtil.getArgbByte(bitmap);
                if (data == null) {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    if (videoProcessor != null) {
                        videoProcessor.Release();
                    }
                    callback.onError("decode bitmap failed: " + path);
                    return;
                }

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // Format 4 uses a row stride of width*4 bytes, one ARGB int per pixel; for
                // example, a 640-wide image has 2560 bytes per row.
                MMFrame mmFrame = DetectorUtils.createFrame(data, 4, width, height, width * 4);
                VideoParams videoParams = DetectorUtils.createVideoParams(0, degree, false, DEBUG);
                // These override createVideoParams defaults so the detector treats the bitmap as a
                // standalone frame rather than a video stream.
                videoParams.detect_single_frame_ = true;
                videoParams.use_npd_ = false;
                videoParams.debug_on_ = DEBUG;

                //过滤小尺寸图片
                if (Math.min(width, height) < FACE_RECT_MIN_ABS_LIMIT) {
                    result.errorCode = ErrorCode.Feature.AVATAR_BLUR;
                    bitmap.recycle();
                    callback.onFinish(result);
                    if (videoProcessor != null) {
                        videoProcessor.Release();
                    }
                    return;
                }

                // Without a processor, videoInfo stays empty and collectFaces adds nothing.
                if (videoProcessor != null) {
                    videoProcessor.ProcessFrame(mmFrame, videoParams, videoInfo);
                }

                // 采集
                FaceQualityChecker.QualityOptions qualityConfig = new FaceQualityChecker.QualityOptions();
                qualityConfig.strict = true;
                qualityConfig.flipped = false;
                qualityConfig.livenessEnabled = true;

                ArrayList<MNFace> faceLst = new ArrayList<>();
                // The return code is ignored; when nothing is found the list simply stays empty.
                DetectorUtils.collectFaces(videoInfo, faceLst);
                //提取特征并保存
                mFaceFeatureControl.processFrame(mmFrame, DetectorUtils.createFeatureConfig(), faceLst);

                //删除小人脸数据/排序
                DetectorUtils.deleteSmallFaceAndSort(width, height, faceLst);

                result.faces = faceLst;
                result.bitmapInfo = new MNImage.BitmapInfo(new File(path), width, height);
                result.imgId = "000";

                // The bitmap is recycled before onFinish, so the result carries only the file
                // reference and size, not the pixels.
                bitmap.recycle();
                callback.onFinish(result);

                if (videoProcessor != null) {
                    videoProcessor.Release();
                }
            }

            @Override
            public void onFailed(String msg) {
                Log.e(TAG, "onFailed: " + msg);
                callback.onError(msg);
            }
        });
    }

    private boolean isProcessing;

    /**
     * Always returns null; results arrive only through callback. The data array is read later on
     * the worker thread, so the caller must not overwrite it before then.
     */
    public VideoInfo processFrame(final byte[] data, final FrameInfo frameInfo, boolean check,  DetectionCallback callback) {
        if (mVideoProcessor == null) {
            // This flag allows only one creation request in flight. onFailed sets it back so a
            // later frame retries.
            if (needCreateVideoProcessor) {
                needCreateVideoProcessor = false;
                DetectorManager.getInstance().asyncNewDetector(1, new DetectorCreatedListener() {
                    @Override
                    public void onCreated(int classID, Object handle) {
                        FaceDetector.this.mVideoProcessor = (VideoProcessor) handle;
                        needCreateVideoProcessor = false;
                    }

                    @Override
                    public void onFailed(String msg) {
                        needCreateVideoProcessor = true;
                        Log.e(TAG, "onFailed: " + msg);
                    }
                });
            }
            // This runs before the check flag is tested, so the callback fires with false even for
            // unchecked frames.
            if (callback != null) {
                callback.onDetected(false, new ArrayList<MNFace>());
            }
            Log.e(TAG, "onFailed: videoProcessor is null" );
            return null;
        }

        if (!check) {
            return null;
        }

        // Frames that arrive while a worker is busy are dropped with no callback at all.
        if (isProcessing) {
            //正在检测不做处理
            return null;
        }

        isProcessing = true;

        ThreadPools.execute(2, new Runnable() {

            @Override
            public void run() {

                VideoInfo videoInfo = new VideoInfo();
                // Format 17 uses a stride equal to width, unlike the four-bytes-per-pixel stride
                // that processBitmap uses for ARGB.
                MMFrame mm_frame = DetectorUtils.createFrame(data, 17, frameInfo.width, frameInfo.height, frameInfo.width);

                // Holding the monitor keeps release() from freeing the processor mid-frame. The
                // null check covers a release that ran before this worker started.
                synchronized (FaceDetector.this) {
                    if (mVideoProcessor == null) {
                        return;
                    }
                    mVideoProcessor.ProcessFrame(mm_frame, DetectorUtils.createVideoParams(frameInfo.restoreDegree, frameInfo.rotateDegree, frameInfo.isFlip, frameInfo.isDebug), videoInfo);
                }

                ArrayList<MNFace> faceLst = new ArrayList<>();
                DetectorUtils.collectFaces(videoInfo, faceLst);


                // shot is static, so the next frame of any FaceDetector instance consumes it.
                if (shot) {
                    shot = false;
                    ImageUtil.saveBitmap(data, frameInfo.width, frameInfo.height, index++);
                }

                //质量检测
                int res;
                synchronized (FaceDetector.this) {
                    if (mVideoProcessor == null) {
                        isProcessing = false;
                        return;
                    }
                    // Only -4 counts as a failed quality check; every other value, including other
                    // negatives, passes and leads to feature extraction.
                    res = mFaceQualityControl.faceQualityDetect(mm_frame, DetectorUtils.createQualityConfig(frameInfo), faceLst);
                    if (res != -4) {
                        //提取特征并保存
                        mFaceFeatureControl.processFrame(mm_frame, DetectorUtils.createFeatureConfig(), faceLst);
                    }
                }
                // The callback runs outside the lock on the worker thread.
                if (res != -4) {
                    if (callback != null) {
                        callback.onDetected(true, faceLst);
                    }
                } else {
                    if (callback != null) {
                        callback.onDetected(false, faceLst);
                    }
                }

                // Cleared only after the callback returns, so a slow callback holds off the next
                // frame.
                isProcessing = false;
            }
        });

        return null;
    }

    /**
     * Assigned asynchronously by the creation listener and set to null by release().
     */
    private VideoProcessor mVideoProcessor;
    private boolean needCreateVideoProcessor = true;
    /**
     * Both checkers are created once per instance and are not recreated after release().
     */
    private FaceQualityChecker mFaceQualityControl = new FaceQualityChecker();
    private FeatureExtractor mFaceFeatureControl = new FeatureExtractor();

    /**
     * After release, needCreateVideoProcessor is still false from the earlier successful creation.
     * No new processor is requested, so every later processFrame reports onDetected(false).
     */
    public synchronized void release() {
        if (mVideoProcessor != null) {
            mVideoProcessor.Release();
            mVideoProcessor = null;
        }
        if (mFaceQualityControl != null) {
            mFaceQualityControl.release();
        }
        if (mFaceFeatureControl != null) {
            mFaceFeatureControl.release();
        }
    }

    public interface DetectionCallback {
        /**
         * pass is true when the quality result was anything other than -4; faceList may be
         * non-empty even when pass is false.
         */
        void onDetected(boolean pass, List<MNFace> faceList);
    }


    public interface ProcessCallback {
        void onFinish(CodeMNImage image);
        void onError(String msg);
    }




    /**
     * Stateless helpers shared by both processing paths.
     */
    public static class DetectorUtils {
        /**
         * The frame references the caller's array directly; a null array throws
         * NullPointerException at data.length.
         */
        public static MMFrame createFrame(byte[] data, int format, int width, int height, int step) {
            MMFrame frame = new MMFrame();
            frame.data_ptr_ = data;
            frame.data_len_ = data.length;
            frame.height_ = height;
            frame.width_ = width;
            frame.step_ = step;
            frame.format_ = format;
            return frame;
        }

        /**
         * The defaults cap detection at two faces. save_features_version_ matches
         * bigFeaturesVersion in createFeatureConfig.
         */
        public static VideoParams createVideoParams(int restore, int rotate, boolean isFlip, boolean isDebug) {
            VideoParams videoParams = new VideoParams();
            videoParams.max_faces_ = 2;

            videoParams.rotate_degree_ = rotate;//旋转角度
            videoParams.restore_degree_ = restore;//还原角度
            videoParams.fliped_show_ = isFlip; //是否翻转显示

            videoParams.detect_single_frame_ = false;

            videoParams.save_features_ = false;
            videoParams.use_npd_ = true;
            videoParams.asynchronous_save_features_ = true;
            videoParams.feature_strict_ = false;
            videoParams.do_facedect_corp_center_ = false;
            videoParams.save_features_version_ = 1597462955;

            videoParams.debug_on_ = isDebug;
            videoParams.eye_classify_switch_ = true;
            videoParams.pose_estimation_type_ = 3;

            return videoParams;
        }

        public static FeatureExtractor.FeatureOptions createFeatureConfig() {
            FeatureExtractor.FeatureOptions config = FeatureExtractor.FeatureOptions.obtain();
            config.bigFeaturesVersion = 1597462955;
            config.strictFeature = true;
            config.eulerAngles = new float[]{40f, 45f, 360f};
            return config;
        }

        /**
         * Maps FrameInfo fields onto the checker options: enableExtraCheck turns on liveness, and
         * enableCheck turns on strict mode.
         */
        public static FaceQualityChecker.QualityOptions createQualityConfig(FrameInfo frameInfo){
            FaceQualityChecker.QualityOptions last = FaceQualityChecker.QualityOptions.obtain();
            last.livenessEnabled = frameInfo.enableExtraCheck;
            last.flipped = frameInfo.isFlip;
            last.strict = frameInfo.enableCheck;
            last.rotateDegree = frameInfo.rotateDegree;
            last.restoreDegree = frameInfo.restoreDegree;
            return last;
        }

        /**
         * Appends to faceLst without clearing it. NO_ERROR is returned even when every entry is
         * skipped. face_rect_ is read as left, top, right, bottom and needs at least four values.
         */
        public static int collectFaces(VideoInfo videoInfo, List<MNFace> faceLst) {
            if (null == videoInfo || null == videoInfo.facesinfo_ || videoInfo.facesinfo_.length < 1) {
                DebugLog2.e(TAG, "video info == null");
                return ERROR_PROGRESS_NO_FACE;
            }

            //拷贝人脸数据
            for (SingleFaceInfo singleFaceInfo : videoInfo.facesinfo_) {
                if (singleFaceInfo == null) {
                    DebugLog2.e(TAG, "faceInfo = null");
                    continue;
                }

                if (singleFaceInfo.face_rect_ == null) {
                    DebugLog2.e(TAG, " face_rect_ = null");
                    continue;
                }

                RectF rectF = new RectF(
                        singleFaceInfo.face_rect_[0],
                        singleFaceInfo.face_rect_[1],
                        singleFaceInfo.face_rect_[2],
                        singleFaceInfo.face_rect_[3]);

                MNFace mnFace = new MNFace();
                mnFace.trackId = singleFaceInfo.tracking_id_;
                mnFace.features_good_quality = singleFaceInfo.features_quality_;
                mnFace.faceRect = rectF;
                mnFace.eulerAngles = singleFaceInfo.euler_angles_;
                mnFace.origin_landmark_96 = singleFaceInfo.orig_landmarks_96_;
                mnFace.landMarks_96 = singleFaceInfo.landmarks_96_;

                faceLst.add(mnFace);
            }

            return NO_ERROR;
        }

        /**
         * 排序：比较face的尺寸
         * 删除：包含小人脸
         */
        public static void deleteSmallFaceAndSort(int width, int height, List<MNFace> faceLst) {
            // Deletions are collected first and applied after the loop, because removing inside
            // the for-each would throw ConcurrentModificationException.
            List<MNFace> deleteFaces = new ArrayList<>();
            for (MNFace face : faceLst) {
                RectF rect = face.faceRect;
                if (rect == null) {
                    deleteFaces.add(face);
                    continue;
                }

                float rect_width = rect.width();
                float rect_height = face.faceRect.height();

                // Both thresholds use integer division. For 1080x1920, faces with a side under 108
                // are dropped, as are faces with an area under 20736; a 120x150 face (18000)
                // passes the side test but fails the area test.
                if (Math.min(rect_width, rect_height) < (Math.min(width, height) / 10)) {
                    deleteFaces.add(face);
                    continue;
                }

                if (rect_width * rect_height < (width * height / 100)) {
                    deleteFaces.add(face);
                }
            }

            for (MNFace deleteFace : deleteFaces) {
                faceLst.remove(deleteFace);
            }

            // Sorts by area, largest first. Null rects were removed above, so faceRect is never
            // null here.
            Collections.sort(faceLst, new Comparator<MNFace>() {
                @Override
                public int compare(MNFace faceInfo, MNFace t) {
                    float size1 = faceInfo.faceRect.width() * faceInfo.faceRect.height();
                    float size2 = t.faceRect.height() * t.faceRect.width();
                    if (size1 > size2) { //降序
                        return -1;
                    } else if (size1 < size2) {
                        return 1;
                    } else { // 相等
                        return 0;
                    }
                }
            });
        }
    }

}
