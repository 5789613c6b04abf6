/*
 * Prepares computer-vision detector models and hands their file paths to the effect and vision
 * configs. Every load method first returns silently when FeatureFlags reports no CV support. It
 * then asks DetectorManager to prepare one detector id and, in the callback, checks that id's flag
 * in the returned map. If the flag is set, it looks the model file up through ResourceManager and,
 * when the file exists, passes its path on or reports through the optional CvLoadListener. The
 * face-rig path also registers a FaceRigHandler that reads model files into byte arrays, and
 * release unregisters it and clears modelLoading.
 */
package app.rtc.live;

import com.galravan.mdlog.MDLog;

import app.effect.ObjectDetector;
import app.vision.core.face.AnimojiConfig;
import app.vision.core.face.BodyLandConfig;
import app.vision.core.face.FaceRigHandler;
import app.vision.core.face.SegmentConfig;
import app.camera.FeatureFlags;
import app.resource.ResourceCallback;
import app.media.resource.manager.ResourceManager;
import app.media.detector.DetectorManager;
import app.media.detector.listener.DetectorPreparedListener;
import app.media.live.beauty.filter.ByteModelConfig;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 计算机视觉模型加载器
 */
public class CvModelLoader {

    /**
     * The int is the type each load method reports. onCVFaceLoadFinish gets a list whose index 0
     * holds the face-detection model path and index 1 the FA model path.
     */
    public interface CvLoadListener {
        void onCVLoadFinish(int type);
        void onCVLoadError(int type);
        void onCVFaceLoadFinish(int type, List<String> pathList);
    }

    /**
     * May be null. Every callback site checks it first, so a loader without a listener still loads
     * models but reports nothing.
     */
    public CvLoadListener listener = null;
    /**
     * Makes loadFaceRigModel return early while a preparation is pending or after a handler has
     * been registered. Failed preparations and release reset it to false.
     */
    public boolean modelLoading;

    public CvModelLoader(CvLoadListener listener) {
        this.listener = listener;
    }


    /**
     * When true, every load method returns before touching DetectorManager, so no listener call is
     * made either.
     */
    public final boolean isCvUnavailable() {
        return !FeatureFlags.hasCV();
    }

    public void loadSegmentModel() {
        if(isCvUnavailable()){
            return;
        }

        // prepareDetector calls back with a map from detector id to ready flag; the callback reads
        // only the entry for the id passed as the last argument.
        DetectorManager.getInstance().prepareDetector(new DetectorPreparedListener() {
            @Override
            public void onPrepared(Map<Integer, Boolean> map) {

                if (map.get(3)) {
                    File file = ResourceManager.getInstance().getResource("mmcv_android_mace_moment_sg_model");

                    // A missing segment model file is passed over without any listener call, and
                    // success is not reported either; only a detector that isn't ready triggers
                    // onCVLoadError(3).
                    if (file != null && file.exists()) {
                        SegmentConfig.setModelPath(file.getAbsolutePath());
                    }
                } else {
                    if (listener != null)
                        listener.onCVLoadError(3);
                }
            }
        }, 3);
    }

    public void loadGestureModel() {
        if(isCvUnavailable()){
            return;
        }
        DetectorManager.getInstance().prepareDetector(new DetectorPreparedListener() {
            @Override
            public void onPrepared(Map<Integer, Boolean> map) {
                if (map.get(2)) {
                    File file = ResourceManager.getInstance().getResource("mmcv_android_od_model");
                    if (file != null && file.exists()) {
                        ObjectDetector.getInstance().loadModel(file.getAbsolutePath());
                        // Success is reported here, but only after ObjectDetector has loaded the
                        // model; a missing file reports nothing.
                        if (listener != null)
                            listener.onCVLoadFinish(2);
                    }
                } else {
                    if (listener != null)
                        listener.onCVLoadError(2);
                }
            }
        }, 2);
    }


    public void loadFaceDetectModel() {
        if(isCvUnavailable()){
            return;
        }
        DetectorManager.getInstance().prepareDetector(new DetectorPreparedListener() {
            @Override
            public void onPrepared(Map<Integer, Boolean> map) {
                if (map.get(13)) {
                    File FAFile = ResourceManager.getInstance().getResource("mmcv_android_fa_model");
                    File fdFile = ResourceManager.getInstance().getResource("mmcv_android_live_fd_model");
                    // The live face-detection model and the FA model must both be present; if
                    // either is missing the listener gets onCVLoadError(13), the same call as when
                    // the detector isn't ready.
                    if (fdFile != null && fdFile.exists()
                            && FAFile != null && FAFile.exists()) {

                        // Adding with explicit indexes to an empty list fixes the order: fd path
                        // at index 0, FA path at index 1.
                        List<String> modelList = new ArrayList<>();
                        modelList.add(0, fdFile.getAbsolutePath());
                        modelList.add(1, FAFile.getAbsolutePath());

                        if (listener != null)
                            listener.onCVFaceLoadFinish(13, modelList);
                    } else {
                        MDLog.e("CVCENTER_", "MMCV模型加载失败");
                        if (listener != null)
                            listener.onCVLoadError(13);
                    }
                } else {
                    if (listener != null)
                        listener.onCVLoadError(13);
                }
            }
        }, 13);
    }

    /**
     * Follows the same flow as loadFaceDetectModel but prepares detector 15 and uses the fd_240
     * resource; its success and error calls still pass type 13.
     */
    public void load240FaceDetectModel() {
        if(isCvUnavailable()){
            return;
        }
        DetectorManager.getInstance().prepareDetector(new DetectorPreparedListener() {
            @Override
            public void onPrepared(Map<Integer, Boolean> map) {
                if (map.get(15)) {
                    File FAFile = ResourceManager.getInstance().getResource("mmcv_android_fa_model");
                    File fdFile = ResourceManager.getInstance().getResource("mmcv_android_fd_240_model");
                    if (fdFile != null && fdFile.exists()
                            && FAFile != null && FAFile.exists()) {
                        List<String> modelList = new ArrayList<>();
                        modelList.add(0, fdFile.getAbsolutePath());
                        modelList.add(1, FAFile.getAbsolutePath());
                        if (listener != null)
                            listener.onCVFaceLoadFinish(13, modelList);
                    } else {
                        MDLog.e("CVCENTER_", "MMCV模型加载失败");
                        if (listener != null)
                            listener.onCVLoadError(13);
                    }
                } else {
                    if (listener != null)
                        listener.onCVLoadError(13);
                }
            }
        }, 15);
    }

    /**
     * Checks the two files first and prepares detector 12 only when they aren't both present. In
     * either case callback.onSuccess fires once both files exist, and this method never calls the
     * listener.
     */
    public void load137FaceDetectModel(final ResourceCallback callback) {
        if(isCvUnavailable()){
            return;
        }

        File FAFile = ResourceManager.getInstance().getResource("mmcv_android_fa_model");
        File fdFile = ResourceManager.getInstance().getResource("mmcv_android_mace_fd_model");

        final List<String> modelList = new ArrayList<>();
        if (fdFile != null && fdFile.exists()
                && FAFile != null && FAFile.exists()) {
            modelList.add(0, fdFile.getAbsolutePath());
            modelList.add(1, FAFile.getAbsolutePath());

            if (callback != null) callback.onSuccess();

        } else {
            DetectorManager.getInstance().prepareDetector(new DetectorPreparedListener() {
                @Override
                public void onPrepared(Map<Integer, Boolean> map) {
                    // The files are looked up again inside the callback because the earlier lookup
                    // did not find both; these locals shadow the outer ones. If they are still
                    // missing, the failure is only logged and the callback gets no call.
                    File FAFile = ResourceManager.getInstance().getResource("mmcv_android_fa_model");
                    File fdFile = ResourceManager.getInstance().getResource("mmcv_android_mace_fd_model");
                    if (fdFile != null && fdFile.exists()
                            && FAFile != null && FAFile.exists()) {
                        modelList.add(0, fdFile.getAbsolutePath());
                        modelList.add(1, FAFile.getAbsolutePath());
                        if (callback != null) callback.onSuccess();
                    } else {
                        MDLog.e("CVCENTER_", "MMCV模型加载失败");
                    }
                }
            }, 12);
        }
    }

    /**
     * Loads the hand-gesture model through ObjectDetector like loadGestureModel, but reports
     * neither success nor failure to the listener.
     */
    public void loadHandGestureModel() {
        if(isCvUnavailable()){
            return;
        }
        DetectorManager.getInstance().prepareDetector(new DetectorPreparedListener() {
            @Override
            public void onPrepared(Map<Integer, Boolean> map) {
                if (map.get(10)) {
                    File file = ResourceManager.getInstance().getResource("mmcv_android_handgesture_model");
                    if (file != null && file.exists()) {
                        ObjectDetector.getInstance().loadModel(file.getAbsolutePath());
                    }
                }
            }
        }, 10);
    }

    public void loadBodyLandModel() {
        if(isCvUnavailable()){
            return;
        }

        DetectorManager.getInstance().prepareDetector(new DetectorPreparedListener() {
            @Override
            public void onPrepared(Map<Integer, Boolean> map) {
                if (map.get(5)) {
                    File file = ResourceManager.getInstance().getResource("mmcv_android_bodylandmark_model");
                    if (file != null && file.exists()) {
                        // Body landmarks are switched on before the model type and path are set; a
                        // missing file leaves BodyLandConfig unchanged and reports nothing.
                        BodyLandConfig.setUseBodyLand(true);
                        BodyLandConfig.setModelTypeAndPath(true, file.getAbsolutePath());
                    }
                } else {
                    if (listener != null)
                        listener.onCVLoadError(5);
                }
            }
        }, 5);
    }

    public void loadByteDanceResource() {
        if(isCvUnavailable()){
            return;
        }
        DetectorManager.getInstance().prepareDetector(new DetectorPreparedListener() {
            @Override
            public void onPrepared(Map<Integer, Boolean> map) {
                if (map.get(115)) {
                    File file = ResourceManager.getInstance().getResource("mmcv_android_byte_model");
                    if (file != null && file.exists()) {
                        // Uses getPath rather than getAbsolutePath, so the stored path keeps
                        // whatever form ResourceManager returned.
                        ByteModelConfig.setModelPath(file.getPath());
                    }
                } else {
                    if (listener != null) listener.onCVLoadError(115);
                }
            }
        }, 115);
    }

    public void loadFaceRigModel() {
        if(isCvUnavailable()){
            return;
        }
        if (modelLoading) {
            return;
        }
        // The flag is set before preparation starts, so calls made while it is pending return
        // early. After a successful registration it stays true, and later calls do nothing until
        // release.
        modelLoading = true;
        DetectorManager.getInstance().prepareDetector(new DetectorPreparedListener() {
            @Override
            public void onPrepared(Map<Integer, Boolean> map) {
                if (map.get(9)) {
                    File resource = ResourceManager.getInstance().getResource("mmcv_android_facerigv3_model");
                    if (resource != null && resource.exists()) {
                        registerFaceRigHandler();
                        modelLoading = true;
                    } else {
                        modelLoading = false;
                    }
                } else {
                    modelLoading = false;
                }
            }
        }, 9);
    }

    /**
     * Registers a handler whose three load callbacks read the FA, face-rig and mace fd model files
     * into memory when AnimojiConfig asks for them; the status, detection and feature callbacks do
     * nothing.
     */
    public final void registerFaceRigHandler() {
        AnimojiConfig.registerFaceRigHandler(new FaceRigHandler() {

            // Returns null when the file is null or missing, or when opening it throws; the buffer
            // is sized from available() and filled by a single read call.
            public final byte[] loadModelBytes(File file) {
                byte[] buffer = null;
                FileInputStream stream = null;
                if (file == null || !file.exists()) {
                    return buffer;
                }
                try {
                    stream = new FileInputStream(file);
                    buffer = new byte[stream.available()];
                    stream.read(buffer);
                } catch (Throwable e) {
                    MDLog.printErrStackTrace("CVCENTER_", e);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Exception e) {
                        }
                    }
                }

                return buffer;
            }

            
            @Override
            public void onStartFaceRigModel() {

            }

            @Override
            public void onStopFaceRigModel() {

            }

            @Override
            public byte[] onLoadFaModel() {
                File file = ResourceManager.getInstance().getResourceThenLoad("mmcv_android_fa_model");
                return loadModelBytes(file);
            }

            @Override
            public byte[] onLoadFaceRigModel() {
                File file = ResourceManager.getInstance().getResourceThenLoad("mmcv_android_facerigv3_model");
                return loadModelBytes(file);
            }

            @Override
            public byte[] onLoadFdModel() {
                File file = ResourceManager.getInstance().getResourceThenLoad("mmcv_android_mace_fd_model");
                return loadModelBytes(file);
            }


            @Override
            public void onFaceRigStatusChanged(boolean success, Status state) {

            }

            @Override
            public void onFaceDetect(int faceCnt) {

            }

            // Always supplies an empty feature array, and onSaveFadeRigFeature discards what it
            // receives, so this handler stores no face-rig features.
            @Override
            public byte[] onAssembleFaceRigFeature() {
                return new byte[0];
            }

            @Override
            public void onSaveFadeRigFeature(byte[] features) {

            }
        });
    }

    /**
     * Unregisters the face-rig handler and clears modelLoading so that a later loadFaceRigModel
     * starts over; the listener and the other configs are left as they are.
     */
    public void release() {
        AnimojiConfig.unregisterFaceRigHandler();
        modelLoading = false;
    }
}
