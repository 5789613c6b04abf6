/*
 * Runs a front-camera face liveness check and hands a result code, plus a person id on success,
 * back to the caller through setResult. Startup loads detector models and asks for camera
 * permission. Once the surface has a size, it opens the camera, picks a preview size and rotation,
 * and starts detection. Each preview frame is drawn to the surface view and, after the models
 * report ready, passed to the AliveDetector with mConfig. Detector callbacks drive the scan
 * overlay and tips, failures restart detection up to TOTAL_CHANCE times, and captured images go
 * through a base upload, then register plus rest upload. The camera and isPreviewing are shared by
 * the surface, dialog and result paths under the activity's lock.
 */
package com.talvetra.mncertification;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.mncertification.network.bean.RegisterResultBean;
import com.talvetra.mncertification.network.bean.UploadResultBean;
import com.talvetra.mncertification.view.CameraSurfaceView;
import com.talvetra.mncertification.view.LoadingTextView;
import com.talvetra.mncertification.view.ScanOverlayView;
import com.talvetra.resdownloader.log.MLog;
import com.dorviria.xscan.alivedetec.AliveDetector;
import com.dorviria.xscan.alivedetec.IAliveDetector;
import com.dorviria.xscan.bean.MNImage;
import com.dorviria.xscan.net.http.callback.OnResultCallback;
import com.dorviria.xscan.utils.FileUtil;
import com.dorviria.xscan.utils.MDir;

import mm.media.detector.DetectorManager;
import mm.media.detector.callback.DetectorPreparedListener;
import lib.cert.base.Strings;
import app.util4.DebugLog2;
import lib.cert.base.Dimens;
import lib.cert.base.Ids;
import lib.cert.base.Layouts;
import lib.cert.base.ScanMessages;
import com.talvetra.mncertification.gl.TextureFactory;
import lib.media.certification.http.HttpClient;
import app.notch.NotchUtils;
import app.notch.FaceLogReporter;
import com.talvetra.mncertification.view.ExitDialog;
import com.talvetra.mncertification.MNFCService;
import com.dorviria.xscan.bean.FrameInfo;
import lib.tools.platform.util.ResourceLookup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 认证Activity
 */
@Keep
public class CertificationActivity extends AppCompatActivity implements IAliveDetector.AliveDetectCallback, Camera.PreviewCallback, SurfaceHolder.Callback {


    /**
     * Upper bound for mCurrentTime in onFailure; detection restarts until the counter, incremented
     * before the check, exceeds this value.
     */
    public static final int TOTAL_CHANCE = 1000;

    /**
     * Extra key for the integer result code that finish(int, String) always puts into the result
     * Intent.
     */
    public static final String KEY_RESULT_CODE = "certification_result_code";

    /**
     * Extra key for the person id, added to the result only when a non-empty id is passed to
     * finish(int, String).
     */
    public static final String KEY_PERSON_ID = "certification_result_person_id";

    private Context mContext;

    private static final String TAG = "CertificationActivity..";
    /**
     * 扫脸方式：0 静默，其他为交互
     */
    private int type;

    private static final int PERMISSION_REQUEST_CODE = 1;


    /**
     * Created on the main thread in field initialisation, so posted retries, overlay resets and
     * the delayed finish run there; onDestroy clears all its pending work.
     */
    Handler mHandler = new Handler();

    /**
     * Number of interactive steps given to the overlay and the AliveDetector; initIntent keeps it
     * within 3 to 6.
     */
    private int actionCount = 4;

    /*
    检测流程尝试次数
     */
    private int mCurrentTime = 1;

    /*
    加载cv模型尝试 次数记录
     */
    private int mCurrentLoadCVTime = 1;

    /**
     * 第几次网络请求
     */
    int mCurrentNetRequestTime = 1;

    /**
     * Set only by finish(int, String); finish(int) and onSuccessFinish check it so the result is
     * reported once.
     */
    private boolean isFinished;

    /**
     * True while the camera preview runs; read and written under the activity lock by start,
     * dialogExit and surfaceDestroyed, and it makes surfaceChanged ignore later size changes.
     */
    private boolean isPreviewing;

    private String title;

    /**
     * Both start overloads pass the scan type and a serialisable Config under the keys "type" and
     * "config", which initIntent reads back; the result arrives in the caller's onActivityResult
     * under requestCode.
     */
    public static void start(
            Activity activity,
            int requestCode,
            int type,
            MNFCService.Config config

    ) {
        Intent intent = new Intent(activity, CertificationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("config", config);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as the Activity overload, but the result is delivered to the fragment.
     */
    public static void start(Fragment fragment, int requestCode, int type, MNFCService.Config config) {
        Intent intent = new Intent(fragment.getContext(), CertificationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("config", config);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private ScanOverlayView mScanOverlayView;

    private TextView mTitle;
    private View mBack;
    private LoadingTextView mTips;
    private CameraSurfaceView mSurfaceView;

    private Camera mCamera;

    /**
     * Last surface size from surfaceChanged, kept so onRequestPermissionsResult can open the
     * camera if permission arrives after the surface was sized; a height of 0 means no size yet.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    /**
     * Written by ModelPreparedCallback; until it is true, onPreviewFrame only renders frames and
     * does not pass them to the detector.
     */
    private boolean isResouceModelPrepared;

    private AliveDetector mAliveDetector;
    /**
     * Frame description passed with every frame to processFrame; its width and height are filled
     * by initCamera from the chosen preview size.
     */
    private FrameInfo mConfig;
    /**
     * Minimum gap in milliseconds between tips shown by onPreStartDetecting.
     */
    private static final int TIME_NOTICE_BREAK = 1000;

    /**
     * Time of the last tip from onPreStartDetecting; 0 at start, so the first tip always shows.
     */
    private long mLastNoticeTime;

    /**
     * Called from onCreate before super.onCreate, because requestWindowFeature has to run before
     * any content is set.
     */
    private void initWindow() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Full-screen is applied only when NotchUtils reports no notch; on notched screens the
        // status bar stays.
        if (!NotchUtils.isNotchScreen()) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.hide();
        }

        // Keeps the display awake for the whole scan.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Asks DetectorManager to prepare detectors 1 and 11, the same ids showPrepareTips checks; the
     * outcome reaches ModelPreparedCallback, which may call this again.
     */
    private void prepareCV() {

        DebugLog2.d(TAG, "prepare cv 当前第", String.valueOf(mCurrentLoadCVTime), "次");

        DetectorManager.getInstance().prepareDetector(new ModelPreparedCallback(this), 1, 11);
    }

    /**
     * Reads the extras written by start; a missing Intent or Config leaves type at 0 and
     * actionCount at 4.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (null != intent) {

            this.type = intent.getIntExtra("type", 0);

            MNFCService.Config config = (MNFCService.Config) intent.getSerializableExtra("config");

            // Resets to the default first, so a Config with actionCount 0 means "use 4".
            actionCount = 4;

            if (null != config) {
                // A non-zero count is clamped to 3..6, for example 8 becomes 6, 2 becomes 3 and 5
                // stays 5.
                if (config.actionCount != 0) {
                    actionCount = config.actionCount;

                    if (actionCount > 6) {
                        actionCount = 6;
                    } else if (actionCount < 3) {
                        actionCount = 3;
                    }
                }

                title = config.title;

            }

        }

        // Logs "silent" for type 0 and "interactive" for any other value.
        Util.logDetectType(type);

    }

    /**
     * Must run after initIntent, because the overlay is configured with type and actionCount and
     * the title comes from the Config.
     */
    private void findViews() {
        mTitle = findViewById(Ids.titleId);
        mBack = findViewById(Ids.backId);
        mScanOverlayView = findViewById(Ids.scanOverlayId);

        mTips = findViewById(Ids.tipsId);
        mSurfaceView = findViewById(Ids.surfaceViewId);
        // Registers this activity for surfaceChanged and surfaceDestroyed, which open and release
        // the camera.
        mSurfaceView.getHolder().addCallback(this);

        mScanOverlayView.setMode(type);
        mScanOverlayView.setTotalStep(actionCount);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialogExit();
            }
        });
        if (null != title) {
            mTitle.setText(title);
        }

    }

    /**
     * Builds the detection rectangle in a 720-pixel-wide coordinate space and configures mConfig
     * for a front camera rotated 90 degrees. It then creates the AliveDetector with the scan type
     * and step count and registers this activity for its callbacks.
     */
    private void initDetector() {

        int frameSizePixel = ResourceLookup.getDimensionPixelSize(this, Dimens.frameSize);
        int markerWidthPixel = ResourceLookup.getDimensionPixelSize(this, Dimens.markerWidth);

        float disto = 100;

        float left, right, top, bottom;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Scale from real screen pixels to the 720-wide space, for example 1080 / 720 = 1.5.
        float radio = screenWidth / 720f * 1.0f;

        // Worked numbers: width 1080, markerWidth 300, frameSize 600 give left (540-300)/1.5 =
        // 160, right 560, top 300/1.5-100 = 100 and bottom 900/1.5+100 = 700; disto widens the box
        // by 100 above and below.
        left = ((screenWidth / 2 - markerWidthPixel) / radio);
        top = ((frameSizePixel - markerWidthPixel) / radio) - disto;
        right = ((screenWidth / 2 + markerWidthPixel) / radio);
        bottom = (frameSizePixel + markerWidthPixel) / radio + disto;
        RectF rectF = new RectF(left, top, right, bottom);

        // Rotation and flags are set here once; width and height are filled later by initCamera,
        // before any frame arrives.
        mConfig = FrameInfo.obtain();
        mConfig.rotation = 90;
        mConfig.rotateDegree = 90;

        mConfig.isFrontCamera = true;
        mConfig.enableCheck = true; // 检测人脸
        mConfig.isFlip = false;
        mConfig.detectRect = rectF;
        mConfig.enableExtraCheck = true;


        mAliveDetector = new AliveDetector(this/* context */, type, actionCount);
        mAliveDetector.registerListener(this);
    }

    /**
     * Distance between a size's width/height ratio and the target ratio.
     */
    private float getDeltaAbs(Camera.Size size, float screenRadio) {
        return Math.abs(getRatio(size) - screenRadio);
    }

    private float getRatio(Camera.Size size) {
        return size.width * 1.0f / size.height;
    }

    /**
     * 获取一个最佳尺寸
     *
     * @param list   目前手机相机硬件支持的预览尺寸
     * @param width  SurfaceView的宽
     * @param height SurfaceView的高
     */
    private Point getBestPreviewSize(List<Camera.Size> list, int width, int height) {
        // Target ratio is height/width because camera sizes are landscape, for example a 1080x1920
        // portrait surface gives 1.778, matching 1280x720 exactly.
        float sh = height * 1.0f / width;
        // Sorts closest ratio first, which also makes needDelete.get(0) the closest of the removed
        // sizes.
        Collections.sort(list, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                return Float.compare(getDeltaAbs(o1, sh), getDeltaAbs(o2, sh));
            }
        });

        // Drops sizes whose ratio differs by more than 0.2, for example 640x480 (1.333) against
        // 1.778 is removed.
        List<Camera.Size> needDelete = new ArrayList<>();
        for (Camera.Size size : list) {
            if (getDeltaAbs(size, sh) > 0.2) {
                needDelete.add(size);
            }
        }

        for (Camera.Size size : needDelete) {
            list.remove(size);
        }

        // When no size is within tolerance, falls back to the best ratio match from the first
        // sort.
        if (0 == list.size()) {
            Camera.Size size = needDelete.get(0);
            return new Point(size.width, size.height);
        }

        //尺寸排序
        Collections.sort(list, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                return Float.compare(Math.abs(o1.width - 1280), Math.abs(o2.width - 1280));
            }
        });

        // After the second sort, the first entry is the size whose width is nearest 1280, for
        // example 1280x720 before 1920x1080.
        Camera.Size size = list.get(0);
        return new Point(size.width, size.height);
    }

    /**
     * Opens camera id 1, sets the chosen preview size, copies it into mConfig for rendering and
     * detection, and sets the display orientation. It registers this activity for frames; the
     * preview itself is started by start.
     */
    private void initCamera(int width, int height) {

        mCamera = Camera.open(1);

        FLog.log(TAG, "initCamera Camera.open after ");

        Camera.Parameters parameters = mCamera.getParameters();

        Point point = getBestPreviewSize(mCamera.getParameters().getSupportedPreviewSizes(), width, height);
        parameters.setPreviewSize(point.x, point.y);

        // onPreviewFrame and processFrame read these to interpret the raw frame bytes, so they
        // must match the size set on the camera.
        mConfig.width = point.x;
        mConfig.height = point.y;

        FLog.log(TAG, "initCamera setParameters before ");
        mCamera.setParameters(parameters);
        FLog.log(TAG, "initCamera Camera.open after ");
        setRotation();

        FLog.log(TAG, "initCamera aaa ");

        // Frames arrive in onPreviewFrame once start calls startPreview.
        mCamera.setPreviewCallback(this);
        FLog.log(TAG, "initCamera bbb ");

    }

    /**
     * Converts the display rotation to degrees and combines it with the sensor orientation to get
     * the preview's display orientation.
     */
    private void setRotation() {
        Display display = getWindowManager().getDefaultDisplay();

        int rotation = display.getRotation();

        int degrees = 0;

        switch (rotation) {

            case Surface.ROTATION_0:

                degrees = 0;

                break;

            case Surface.ROTATION_90:

                degrees = 90;

                break;

            case Surface.ROTATION_180:

                degrees = 180;

                break;

            case Surface.ROTATION_270:

                degrees = 270;

                break;

        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        // The facing constant, value 1, is passed as the camera id, the same id opened in
        // initCamera.
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, cameraInfo);
        int result;

        // Example: front sensor orientation 270 and display rotation 0 give (270+0)%360 = 270,
        // then (360-270)%360 = 90 for the mirrored preview.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }

        mCamera.setDisplayOrientation(result);
    }

    /**
     * Preview target created once by start and reused when the camera is reopened; frames are
     * drawn by mSurfaceView.render rather than by this texture.
     */
    private SurfaceTexture mSurfaceTexture;

    /**
     * Pauses detection and stops the preview while the exit dialog is shown. Confirming finishes
     * with 2001; cancelling only logs a mark, and any dismissal restarts the preview and resumes
     * detection.
     */
    private void dialogExit() {
        ExitDialog dialog = new ExitDialog(this);
        dialog.setOnSureListener(new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                onCancelErrorFinish();
            }
        }).setOnCancelListener(new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Cancel only logs; the dismiss listener below restarts the scan.
                FaceLogReporter.cancelExitMark();

            }
        }).onDissmiss(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restarts the preview only if the camera still exists and is stopped; any
                // exception while resuming ends the activity with 2001.
                try {
                    synchronized (CertificationActivity.this) {
                        if (null != mCamera && !isPreviewing) {
                            mCamera.startPreview();
                            isPreviewing = true;
                        }
                    }
                    mAliveDetector.resume();
                } catch (Exception e) {
                    onCancelErrorFinish();
                }
            }
        });
        dialog.show();
        VdsAgent.showDialog(dialog);


        // Pausing and stopping happen after show, under the same lock as surfaceDestroyed so the
        // camera is not released mid-call.
        mAliveDetector.pause();
        synchronized (this) {

            if (null != mCamera) {
                mCamera.stopPreview();
                isPreviewing = false;

            }
        }
    }

    @Override
    public void onBackPressed() {
        dialogExit();
    }

    /**
     * Type 0 is the silent mode, any other value is interactive.
     */
    private boolean isNormal() {
        return type == 0;
    }

    /**
     * Static helpers for permission checks and mapping detector codes to FaceLogReporter values.
     */
    @Keep
    public static final class Util {

        private Util() {
        }

        private static boolean hasPermission(Context context, @NonNull String permission) {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * Requests only the camera permission, and only when the combined check fails; the answer
         * comes to onRequestPermissionsResult.
         */
        private static void requestPermission(Activity activity, int requestCode) {
            if (!isAllPermissionGranted(activity)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
            }
        }

        private static boolean isAllPermissionGranted(Activity activity) {
            return isSDCardPermissionGranted(activity) && isCameraPermissionGranted(activity);
        }

        /**
         * Returns true unconditionally, so isAllPermissionGranted depends on the camera permission
         * alone and the 2008 path in onRequestPermissionsResult is not taken.
         */
        public static boolean isSDCardPermissionGranted(Activity activity) {
            return true;
        }

        public static boolean isCameraPermissionGranted(Activity activity) {
            return hasPermission(activity, Manifest.permission.CAMERA);
        }

        /**
         * Copies server ids onto images by index, only when exactly 5 ids come back; imageData
         * must then hold at least 5 entries, and any other count leaves ids unchanged.
         */
        static void updateGuid(List<MNImage> imageData, List<String> imgIds) {
            if (null != imgIds && imgIds.size() == 5) {
                for (int i = 0; i < imgIds.size(); i++) {
                    imageData.get(i).imgId = imgIds.get(i);
                }
            }

        }

        private static void logDetectType(int type) {
            if (type == 0) {
                FaceLogReporter.logDetectType("silent");
            } else {
                FaceLogReporter.logDetectType("interactive");
            }
        }

        /**
         * Maps detector error codes -1..-6 to report values; other codes log nothing here.
         */
        private static void logLocalError(int code) {
            if (code == -4) {
                FaceLogReporter.logLocalError(2);

            } else if (code == -2) {

                FaceLogReporter.logLocalError(3);

            } else if (code == -1) {

                FaceLogReporter.logLocalError(4);

            } else if (code == -3) {

                FaceLogReporter.logLocalError(1);

            } else if (code == -5) {

                FaceLogReporter.logLocalError(5);

            } else if (code == -6) {

                FaceLogReporter.logLocalError(6);

            }
        }

        private static void logTimeOut(int step) {
            FaceLogReporter.logTimeOut(Util.matchType(step));
        }

        /**
         * Maps step type values 4, 8, 16, 32, 64 and 128 to report indices 1, 2, 3, 4, 5 and 6;
         * any other value gives 0.
         */
        private static int matchType(int stepType) {
            if (4 == stepType) {

                return 1;
            } else if (8 == stepType) {
                return 2;

            } else if (32 == stepType) {
                return 4;

            } else if (16 == stepType) {
                return 3;

            } else if (64 == stepType) {
                return 5;

            } else if (128 == stepType) {
                return 6;
            }
            return 0;
        }

        private static void logStep(int type) {
            FaceLogReporter.logInteractType(Util.matchType(type));

        }
    }

    /**
     * Permission failures use 2007 or 2008, chosen by the caller.
     */
    private void onPermissionFinish(int errorCode) {
        finish(errorCode);
    }

    /**
     * 2001 covers user exit, a failed resume after the dialog, and startup without a service
     * context.
     */
    private void onCancelErrorFinish() {
        finish(2001);
    }

    /**
     * 1001 covers failed base upload, model loading reaching its third attempt, and a register
     * response whose code is not 10000.
     */
    private void onLocalErrorFinish() {
        finish(1001);
    }

    /**
     * Sends one summary line with package, mode, code, model state, person id and the three
     * attempt counters.
     */
    private void logs(int errorCode, String personId) {
        String detectType = isNormal() ? "silent" : "interactive";
        FaceLogReporter.logLogs(getPackageName() + "，扫脸方式：" + detectType + "，错误码：" + errorCode + "，当前模型状态：" + isResouceModelPrepared + "，personId=" + personId + "," + "下载尝试：" + mCurrentLoadCVTime + "," +
                "网络尝试：" + mCurrentNetRequestTime + "," +
                "流程尝试：" + mCurrentTime);
    }


    /**
     * 结束
     */
    private void finish(int errorCode) {
        // Skips reporting and finishing once a result has been set, so a second error such as 2009
        // from onStop does not overwrite the first.
        if (!isFinished) {
            FaceLogReporter.logResult(errorCode);
            finish(errorCode, null);
        }
    }


    /**
     * Always returns RESULT_OK; success or failure is carried only by the KEY_RESULT_CODE extra.
     */
    private void finish(int errorCode, String personId) {
        isFinished = true;
        logs(errorCode, personId);

        Intent data = new Intent();
        data.putExtra(KEY_RESULT_CODE, errorCode);

        if (!TextUtils.isEmpty(personId)) {
            data.putExtra(KEY_PERSON_ID, personId);
        }

        // The log is pushed before the activity closes.
        this.setResult(Activity.RESULT_OK, data);

        FaceLogReporter.forcePush();
        // In silent mode with a person id, closing waits 700 ms, for example so the overlay step
        // set in onSuccessFinish can be seen; onDestroy would cancel this if the activity is
        // destroyed first.
        if (isNormal() && null != personId) {

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 700);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FLog.log(TAG, "onCreate,saveInstanceState:" + savedInstanceState);

        mContext = this;
        // Window features are applied before super.onCreate.
        initWindow();
        super.onCreate(savedInstanceState);
        // Without a service context the activity ends with 2001 before any view or detector
        // exists; onResume and onStop check for a null detector for this case.
        if (null == MNFCService.getInstance().getContext()) {
            finish(2001);
            MLog.e(TAG, " 初始化有问题 直接返回");
            return;
        }
        setContentView(Layouts.certificationLayout);
        initIntent();
        findViews();
        initDetector();
        showPrepareTips();

        // Models load alongside the permission request, since the storage check is always true.
        if (Util.isSDCardPermissionGranted(this)) {
            prepareCV();
        }

        // If the permission is already granted nothing is requested, and surfaceChanged opens the
        // camera.
        Util.requestPermission(this, PERMISSION_REQUEST_CODE);

    }

    @Override
    public void onDestroy() {
        FLog.log(TAG, " onDestroy: ");
        // Drops pending retries, restarts and the delayed finish before releasing the detector, so
        // none runs against a released detector.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (null != mAliveDetector) {
            mAliveDetector.release();
        }
    }

    @Override
    public void onPause() {
        FLog.log(TAG, " onPause: ");
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        FLog.log(TAG, " onResume: ");
        // Null only when onCreate returned early.
        if (null == mAliveDetector) {
            MLog.e(TAG, " mAliveDetector == null ");
            return;
        }
        mAliveDetector.startDetect();
    }

    @Override
    public void onDetectStart() {
        mScanOverlayView.startNormalScan();
    }

    @Override
    public void onPreStartDetecting(int state) {
        FaceLogReporter.logQuality(String.valueOf(state));
        // States 44 and -1 clear the face indicator in silent mode and any other state sets it;
        // every state is logged.
        if ((44 == state) || (-1 == state)) {
            if (isNormal()) {
                mScanOverlayView.setFaceState(false);
            }
        } else {
            if (isNormal()) {
                mScanOverlayView.setFaceState(true);
            }
        }
        // Tips are rate-limited to one per TIME_NOTICE_BREAK, so fast state changes do not flicker
        // the text.
        if (System.currentTimeMillis() - mLastNoticeTime > TIME_NOTICE_BREAK) {
            showTip(ScanMessages.getScanMsgByErrorCode(getApplicationContext(), state));
            mLastNoticeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onFaceDetecting(int state, RectF rect, boolean inDetectRegion, String msg) {
        // Only logs the quality state; the overlay is not changed here.
        FaceLogReporter.logQuality(String.valueOf(state));

        DebugLog2.d(TAG, inDetectRegion ? "在" : "不在区域内， onFaceDetected " + rect);
    }

    @Override
    public void onMainFaceDetected() {
        // Silent mode advances a silence step; interactive mode starts the action scan.
        if (isNormal()) {
            Log.e("step_track_", "onMainFaceDetected。。。");
            mScanOverlayView.nextSilenceStep();
        } else {
            mScanOverlayView.startActiveScan();
        }
        DebugLog2.d(TAG, "onMainFaceDetected: ");
    }

    @Override
    public void onFailure(int error, String msg) {

        DebugLog2.e(TAG, "当前尝试次数: " + mCurrentTime);
        // Counter starts at 1 and is incremented first, so with TOTAL_CHANCE 1000 the 1000th
        // failure makes it 1001 and ends the flow.
        mCurrentTime++;
        DebugLog2.e(TAG, "onFailure: " + msg);

        Util.logLocalError(error);

        // After the last allowed failure the error code is mapped to a result code instead of
        // retrying.
        if (mCurrentTime > TOTAL_CHANCE) {
            onCertificationErrorFinish(error);
        } else {
            if (null == mAliveDetector) return;
            // Stops and resets the detector now, resets the overlay on the handler's thread, and
            // restarts detection after 1000 ms.
            mAliveDetector.stopDetect();
            mAliveDetector.reset();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mScanOverlayView.reset();
                }
            });

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLog2.e(TAG, "重新开始: " + mCurrentTime);
                    mAliveDetector.startDetect();
                }
            }, 1000);


        }
    }

    /**
     * Maps detector errors to result codes: -4 gives 2003, -2 gives 2004, -1 gives 2005, -5 gives
     * 2006, and -3, -6 and any other value give 2002, with a matching local-error report.
     */
    private void onCertificationErrorFinish(int error) {

        if (error == -4) {

            FaceLogReporter.logLocalError(2);

            finish(2003);
        } else if (error == -2) {

            FaceLogReporter.logLocalError(3);

            finish(2004);
        } else if (error == -1) {

            FaceLogReporter.logLocalError(4);

            finish(2005);
        } else if (error == -3) {

            FaceLogReporter.logLocalError(1);

            finish(2002);
        } else if (error == -5) {

            FaceLogReporter.logLocalError(5);

            finish(2006);
        } else if (error == -6) {

            FaceLogReporter.logLocalError(6);
            finish(2002);

        } else {

            FaceLogReporter.logLocalError(7);

            finish(2002);
        }
    }

    @Override
    public void onStepStart(int type, String msg) {
        // Logs the step's report index, shows the detector's message and moves the overlay to the
        // step.
        Util.logStep(type);
        DebugLog2.d(TAG, "onStepStart: type: " + type + "\n" + msg);
        showTip(msg);
        mScanOverlayView.stepStart(type);
    }

    @Override
    public void onStepResult(int type, boolean result, String msg) {
        DebugLog2.e(TAG, "onMainFaceDetected: " + "  type: " + type + "\n" + result + "\n" + msg);
        // A failed step is logged as a timeout for that step type; only a passed step advances the
        // overlay.
        if (!result) {
            Util.logTimeOut(type);
        }

        if (result) {
            mScanOverlayView.nextInteractiveStep();
        }

    }

    @Override
    public void onMainFaceCapturing(List<MNImage> images) {
        // Silent mode advances the overlay as soon as at least one image is captured.
        if (isNormal() && images.size() > 0) {
            mScanOverlayView.nextSilenceStep();
        }
    }

    @Override
    public void onMainFaceCaptured(List<MNImage> data) {
        // Silent mode starts the upload from here; interactive mode waits for onSuccess.
        if (isNormal()) {
            dealFinish(data);
        }
    }

    @Override
    public void onSuccess(final List<MNImage> data) {
        DebugLog2.d(TAG, "当前尝试次数: " + mCurrentTime);
        DebugLog2.d(TAG, "onSuccess: " + data.size());
        // Both silent and interactive results go through dealFinish.
        dealFinish(data);
    }


    /**
     * First link of the upload chain: on success it writes the returned ids onto the images and
     * registers them; on error the flow ends with 1001.
     */
    class BaseImageUploadCallback implements OnResultCallback<RegisterResultBean> {

        final List<MNImage> data;

        public BaseImageUploadCallback(List<MNImage> data) {
            this.data = data;
        }

        @Override
        public void onSuccess(RegisterResultBean registerResultBean) {
            FLog.log(TAG, " 上传物料成功 更新guid");

            // Ids must be set before registerInServer, which collects them into the rest upload.
            Util.updateGuid(data, registerResultBean.getFiles());

            registerInServer(data);
        }

        @Override
        public void onError(int code, String msg) {
            FLog.log(TAG, " 上传物料失败 停止流程 code: " + code + "\t msg " + msg);

            onLocalErrorFinish();
        }
    }

    /**
     * Stops the preview and detection, shows the loading state and uploads the captured images;
     * the result continues in BaseImageUploadCallback.
     */
    final void dealFinish(final List<MNImage> data) {

        synchronized (this) {
            if (null != mCamera) {
                mCamera.stopPreview();
            }
        }
        mAliveDetector.stopDetect();
        loadingTips();
        // The same list object goes to the callback, so updateGuid changes the images that are
        // later registered.
        HttpClient.uploadBaseImgs(data, MNFCService.getInstance().getAppId(), new BaseImageUploadCallback(data));


    }

    /**
     * The overlay animation is posted to the UI thread.
     */
    private void loadingTips() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mScanOverlayView.startScanAnim();
            }
        });
        mTips.loading();
    }


    /**
     * Register code 10000 finishes with 0 and the returned person id; any other code finishes with
     * 1001.
     */
    final void onSuccessFinish(RegisterResultBean easyAuthOuterItem) {
        mScanOverlayView.nextSilenceStep();
        // The isFinished check is needed here because the two-argument finish does not check it.
        if (easyAuthOuterItem.getCode() == 10000) {
            if (!isFinished) {
                finish(0, easyAuthOuterItem.getData().getPersonId());
            }
        } else {
            finish(1001);
        }
    }

    final void onNetErrorFinish(int code) {
        finish(code);
    }

    /**
     * Starts the register request and the rest upload together; only the register result decides
     * the activity result.
     */
    final void registerInServer(final List<MNImage> images) {


        HttpClient.register(MNFCService.getInstance().getAppId(), images, new RegisterCallback(images));

        List<String> ids = new ArrayList<>();

        for (MNImage mnImage : images) {
            ids.add(mnImage.imgId);
        }

        // The rest upload's outcome does not affect the result; on success or error it deletes the
        // local image directory.
        HttpClient.uploadRestImgs(MNFCService.getInstance().getAppId(), images, ids, new OnResultCallback<UploadResultBean>() {
            @Override
            public void onError(int code, String msg) {
                try {
                    FileUtil.deleteDir(FileUtil.getDir(MDir.mn_images));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSuccess(UploadResultBean result) {

                try {
                    FileUtil.deleteDir(FileUtil.getDir(MDir.mn_images));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second link of the chain: a network error finishes with its own code, a response is checked
     * by onSuccessFinish.
     */
    class RegisterCallback implements OnResultCallback<RegisterResultBean> {

        final List<MNImage> images;

        RegisterCallback(List<MNImage> images) {
            this.images = images;
        }

        @Override
        public void onError(int code, String msg) {

            onNetErrorFinish(code);
        }

        @Override
        public void onSuccess(RegisterResultBean result) {
            onSuccessFinish(result);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the camera permission is granted, opens the camera if the surface already has a
        // size and no preview runs; a missing permission ends with 2007.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (Util.isSDCardPermissionGranted(this)) {
                prepareCV();
            }
            if (Util.isAllPermissionGranted(this)) {
                // A height of 0 means surfaceChanged has not run yet; it will open the camera
                // itself.
                if (0 != mSurfaceHeight && !isPreviewing) {
                    start(mSurfaceWidth, mSurfaceHeight);
                }
            }

            if (!Util.isSDCardPermissionGranted(this)) {
                onPermissionFinish(2008);
            } else if (!Util.isCameraPermissionGranted(this)) {
                onPermissionFinish(2007);
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Every frame is rendered using the size from mConfig.
        mSurfaceView.render(data, mConfig.width, mConfig.height);

        // Frames before the models are ready are shown but not analysed.
        if (isResouceModelPrepared && null != mAliveDetector) {
            mAliveDetector.processFrame(data, mConfig);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        FLog.log(TAG, " surfaceCreated: holder " + holder);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        // Later size changes during a running preview are ignored, so the camera is not opened
        // twice.
        if (isPreviewing) return;

        mSurfaceWidth = width;
        mSurfaceHeight = height;
        if (Util.isAllPermissionGranted(this)) {
            start(width, height);
        }

    }

    /**
     * Opens and configures the camera, starts detection, then binds the texture and starts the
     * preview under the lock shared with dialogExit and surfaceDestroyed.
     */
    private void start(int width, int height) {

        if (null == mSurfaceTexture) {
            mSurfaceTexture = TextureFactory.createTexture();
        }
        try {
            FLog.log(TAG, " initCamera: before ");
            initCamera(width, height);
            FLog.log(TAG, " initCamera: after ");
            // Detection starts before the preview, so the detector is active when the first frame
            // arrives.
            mAliveDetector.startDetect();
            synchronized (this) {

                if (null != mCamera) {
                    mCamera.setPreviewTexture(mSurfaceTexture);
                    mCamera.startPreview();
                    isPreviewing = true;
                }
            }
        } catch (Exception e) {
            // Any failure opening or configuring the camera is reported as a camera permission
            // failure, 2007. The camera reference is released and dropped.
            if (null != mCamera) {
                mCamera.setPreviewCallback(null);
                mCamera.release();
            }
            mCamera = null;
            FLog.log(TAG, " initCamera: Exception catched  " + e);

            DebugLog2.e(TAG, "startPreview:failed: " + e);
            onPermissionFinish(2007);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        FLog.log(TAG, " surfaceDestroyed: holder " + holder);
        // Stops the preview, detaches the frame callback and releases the camera under the lock,
        // then clears the reference and isPreviewing so a later surfaceChanged can reopen it.
        synchronized (this) {
            if (null != mCamera) {
                DebugLog2.e(TAG, "camera surfaceDestroyed null ");

                FLog.log(TAG, " stopPreview: ");
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
                FLog.log(TAG, " release: before ");
                mCamera.release();
                FLog.log(TAG, " release: after ");
                mCamera = null;

                isPreviewing = false;

            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground ends the flow with 2009 unless a result was already set.
        if (null != mAliveDetector) finish(2009);
    }

    /**
     * Shows the preparing tip only when detector 1 or 11 is not yet ready.
     */
    private void showPrepareTips() {
        boolean prepared = DetectorManager.getInstance().isDetectorPrepared(1) && DetectorManager.getInstance().isDetectorPrepared(11);
        if (!prepared) {
            showTip(ResourceLookup.getString(this, Strings.prepareTip));
        }
    }

    /**
     * Posting through the view applies the text on its thread, so it can be called from any
     * callback.
     */
    private void showTip(final String msg) {
        mTips.post(new Runnable() {
            @Override
            public void run() {
                mTips.setText(msg);
            }
        });
    }

    /**
     * Ignores null or empty text and shows the toast on the UI thread.
     */
    private void toast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });

    }

    /**
     * Holds the activity through a WeakReference so a slow model load does not keep a closed
     * activity alive; a cleared reference ends the callback.
     */
    public static class ModelPreparedCallback implements DetectorPreparedListener {
        public WeakReference<CertificationActivity> activityRef;

        public ModelPreparedCallback(CertificationActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public CertificationActivity getActivity() {
            return activityRef.get();
        }

        @Override
        public void onPrepared(Map<Integer, Boolean> map) {
            // All detectors in the map must report true; an empty map counts as prepared.
            boolean prepared = true;
            for (Integer integer : map.keySet()) {
                prepared &= map.get(integer);
            }
            final CertificationActivity activity = getActivity();

            if (null == activity)
                return;

            activity.isResouceModelPrepared = prepared;

            if (!prepared) {
                // On the third attempt the flow finishes with 1001; in every failed case a retry
                // is posted after 1500 ms, which increments the attempt counter after calling
                // prepareCV.
                if (activity.mCurrentLoadCVTime == 3) {
                    activity.onLocalErrorFinish();
                }
                // retry
                activity.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.prepareCV();
                        activity.mCurrentLoadCVTime++;
                    }
                }, 1500);
            }
        }
    }


}
