/*
 * Chains a beauty filter and a mask/sticker filter group, then lets callers add, swap and remove
 * stages such as blur, deblur, LUT and a one-shot screenshot tap around them. Frames are drawn in
 * newTextureReady under the group's lock. Stages taken out of the chain are parked in the filters
 * list and destroyed there once the next frame has been drawn. Face results flow from the beauty
 * filter into the mask group, and from setMMCVInfo into every receiving child filter and the
 * listeners. Beauty values go to the beauty filter and are mirrored in the BeautyParams singleton;
 * most makeup calls act only when the beauty type is 2.
 */
package app.beauty;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.talvetra.momomediaext.MomoMediaConstants;
import com.talvetra.momomediaext.filter.FlipType;

import app.beauty.filter.BeautyFilter;
import app.beauty.filter.BeautyFilterCallbacks.OnFaceDetectCompleteListener;
import app.effect.FaceFrameResult;
import app.effect.MMCVInfoReceiver;
import app.face.info.BodyLandHelper;
import app.face.info.FaceEngineHolder;
import app.media.config.BeautyParams;
import app.media.config.MediaConfig;
import app.util.TextHelper;

import media.mask.BaseFilterGroup;
import media.mask.MaskFilterGroup;
import media.mask.MaskFilterGroup.FinishListener;
import media.mask.MaskFilterGroup.GestureDetectedListener;
import media.mask.MaskModel;
import media.mask.SoundInputFilter;
import media.mask.Sticker;
import media.mask.StickerStateManager;
import media.mask.face.FaceInfoReceiver;
import media.audio.AudioRecorder;
import media.engine.FaceEngine;
import media.engine.message.MessageSendListener;
import audio.playback.AudioPlayerApi;
import imaging.filter.FilterNode;
import imaging.filter.GpuFilter;
import imaging.filter.lookup.LutFilter;
import imaging.filter.adjust.BlurFilter;
import imaging.filter.adjust.DeblurFilter;
import imaging.output.GlTexture;
import imaging.capture.ScreenshotFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 标准的美颜，特效管理接入类
 *
 */
public class BeautyManager extends BaseFilterGroup implements MessageSendListener, OnFaceDetectCompleteListener {
    /**
     * Filters already taken out of the chain, waiting for newTextureReady to destroy them. A
     * CopyOnWriteArrayList lets adds happen while that loop iterates without a
     * ConcurrentModificationException.
     */
    private List<GpuFilter> filters = new CopyOnWriteArrayList<>();

    /**
     * beautyFilter and maskFilterGroup are assigned only in initFilters, which the constructor
     * calls, so they are non-null after construction.
     */
    private BeautyFilter beautyFilter;
    private MaskFilterGroup maskFilterGroup;
    /**
     * When non-null, these FilterNodes stand in the chain slot of beautyFilter or maskFilterGroup.
     */
    private FilterNode beautyNode;
    private FilterNode maskNode;
    private AudioRecorder audioRecorder;
    /**
     * Starts at -1 and takes 0, 1 or 2 from changeDokiBeautyFilter. The value 2 enables the makeup
     * and style calls and turns needUseMomoFaceDetect off.
     */
    private int beautyType = -1;
    private DeblurFilter deblurFilter;
    private LutFilter lutFilter;
    private FaceInfoReceiver faceInfoReceiver;

    private ScreenshotFilter screenshotFilter;
    private AudioPlayerApi.RecordFileListener recordFileListener;

    private FaceDetectListener faceDetectListener;
    private BlurFilter blurFilter;
    private FaceFrameResult faceInfo;
    private FaceGiftListener faceGiftListener;


    private int warpType = 9; //普通七点变形，10代表正脸变形


    private Context appContext;
    private StickerEventListener stickerStateListener;

    /**
     * A concurrent set created in initFilters; a non-empty set is required for
     * startGestureDetect() to do anything.
     */
    private Set<String> gestureTypes;
    /**
     * Set by resetGestureState and consumed on the next newTextureReady, which restarts detection.
     */
    private boolean gestureRestartPending;

    /**
     * All setup happens in initFilters, so the chain exists before any other method runs.
     */
    public BeautyManager(Context context) {
        initFilters(context);
    }

    /**
     * When maskFilterGroup is null nothing happens, including the audio start.
     */
    public void addAudioMaskModel(MaskModel m, boolean startAudio) {
        if (null != maskFilterGroup) {
            maskFilterGroup.addMaskModel(m);

            if (startAudio) {
                startAudioRecord();
            }
        }
    }

    /**
     * Deletes any file already at path because the callback judges success by whether the file
     * exists, and an old file would look like success. The tap goes after the last filter of the
     * chain returned by getFilters, not the parked-filter field, so an empty chain throws
     * IndexOutOfBoundsException.
     */
    public void addBitmapFilter(final String path) {
        if (!TextUtils.isEmpty(path)) {
            final File file = new File(path);
            if (file.exists()) {
                file.delete();
            }

            final List<GpuFilter> filters = getFilters();
            final GpuFilter lastFilter = filters.get(filters.size() - 1);

            screenshotFilter = new ScreenshotFilter();
            screenshotFilter.setCallback(new ScreenshotFilter.Callback() {
                @Override
                public void bitmapCreated(Bitmap bmp) {
                    // The tap detaches itself on its first bitmap, so each call captures a single
                    // frame.
                    lastFilter.removeTarget(screenshotFilter);
                    screenshotFilter.setCallback(null);

                    if (recordFileListener != null) {
                        Message msg = Message.obtain();
                        msg.what = 8225;
                        Bundle data = new Bundle();
                        msg.setData(data);
                        // Reports code 8225 when the file now exists and -8226 otherwise. Both
                        // carry the path in "RecordDesc".
                        if (file.exists()) {
                            data.putString("RecordDesc", "截图完成" + path);
                            recordFileListener.onRecordFileListener(8225, data);
                        } else {
                            data.putString("RecordDesc", "new FileOutputStream Error" + path);
                            recordFileListener.onRecordFileListener(-8226, data);
                        }
                    }
                }
            });
            lastFilter.addTarget(screenshotFilter);
        }
    }

    public boolean addGestureMaskModel(String gesture, MaskModel m) {
        return maskFilterGroup.addGestureMaskModel(gesture, m);
    }

    /**
     * A duplicate name leaves the set unchanged but still restarts detection.
     */
    public void addGestureType(String gesture) {
        gestureTypes.add(gesture);
        startGestureDetect();
    }

    /**
     * A model with audioInfo is added and may start recording. A model without audioInfo first
     * stops any running recorder and is then added.
     */
    public void addMaskModel(MaskModel m, boolean startAudio) {
        if (m.audioInfo != null) {
            if (maskFilterGroup != null) {
                maskFilterGroup.addMaskModel(m);
            }

            if (startAudio) {
                startAudioRecord();
            }
        } else {
            stopAudioRecord();
            if (null != maskFilterGroup) {
                maskFilterGroup.addMaskModel(m);
            }
        }
    }

    public void addSticker(Sticker sticker) {
        if (maskFilterGroup != null) {
            maskFilterGroup.addSticker(sticker);
        }
    }

    /**
     * true gives 10 and false gives 9, as read back by getCurWarpType.
     */
    public void changeCurWarpType(boolean isMMCVWarp) {
        if (isMMCVWarp) {
            warpType = 10;
        } else {
            warpType = 9;
        }
    }

    /**
     * Returns 1, so setFaceBeautyValue passes big_eye values through unchanged: 0.6 stays 0.6.
     */
    private float getBigEyeScale() {
        return 1f;
    }

    /**
     * Maps OLD to 0, DOKI to 1 and BYTE to 2, and switches only when the mapped value differs from
     * beautyType. For example, BYTE while beautyType is -1 calls switchBeauty(2) and stores 2, and
     * a second BYTE call does nothing.
     */
    public void changeDokiBeautyFilter(MomoMediaConstants.BEAUTY_TYPE value) {
        if (beautyFilter != null) {

            int dokiType = -1;

            switch (value) {
                case BEAUTY_TYPE_OLD:
                    dokiType = 0;
                    break;
                case BEAUTY_TYPE_DOKI:
                    dokiType = 1;
                    break;
                case BEAUTY_TYPE_BYTE:
                    dokiType = 2;
                    break;
                default:
                    dokiType = -1;
            }

            if (dokiType != -1 && dokiType != beautyType) {
                beautyFilter.switchBeauty(dokiType);
                beautyType = dokiType;
            }
        }
    }

    /**
     * The argument is not read: this always stores 2 and calls switchBeauty, even when 2 is
     * already active.
     */
    public void changeDokiBeautyFilter(boolean enableDoki) {
        if (beautyFilter != null) {
            this.beautyType = 2;
            beautyFilter.switchBeauty(beautyType);
        }
    }

    /**
     * true puts plain FilterNodes in place of the beauty and mask filters, and false puts the
     * filters back.
     */
    public void changeOrigin(boolean isShow) {
        if (isShow) {
            enableBeautyNodes();
        } else {
            disableBeautyNodes();
        }
    }

    // Puts the beauty and mask filters back in place of their pass-through nodes.
    private void disableBeautyNodes() {
        // The node is parked for destruction and forgotten only if replaceFilter succeeds. On
        // failure it stays recorded, so a later call tries again.
        if (beautyNode != null && replaceFilter(beautyNode, beautyFilter)) {
            filters.add(beautyNode);
            beautyNode = null;
        }
        if (maskNode != null && replaceFilter(maskNode, maskFilterGroup)) {
            filters.add(maskNode);
            maskNode = null;
        }
    }

    // Swaps the beauty and mask filters for pass-through nodes.
    private void enableBeautyNodes() {
        // The null check makes repeated calls do nothing. A new node is kept only when
        // replaceFilter accepts it.
        if (beautyNode == null) {
            FilterNode node = new FilterNode();
            if (replaceFilter(beautyFilter, node)) {
                beautyNode = node;
            }
        }
        if (maskNode == null) {
            FilterNode node = new FilterNode();
            if (replaceFilter(maskFilterGroup, node)) {
                maskNode = node;
            }
        }
    }

    public void clearMaskFilter() {
        if (maskFilterGroup != null) {
            maskFilterGroup.clearMaskFilters();
        }
    }


    /**
     * Stops audio recording even when maskFilterGroup is null.
     */
    public void clearMaskWithModelType(int modelType) {
        if (null != maskFilterGroup) {
            maskFilterGroup.clearMaskWithModelType(modelType);
        }
        stopAudioRecord();
    }

    /**
     * After the parent teardown, gesture detection is stopped and marked for restart on the next
     * frame. Then audio stops, the engine listener is dropped, body landmarks are turned off, and
     * the blur and screenshot stages are released.
     */
    @Override
    public void destroy() {
        super.destroy();
        resetGestureState();
        stopAudioRecord();

        FaceEngine engine = FaceEngineHolder.get();
        if (engine != null) {
            engine.unRegisterMessageSendListener(this);
        }

        // setBodyDetect changes a flag held in BodyLandHelper rather than one in this object.
        setBodyDetect(false);

        if (blurFilter != null) {
            blurFilter.destroy();
            blurFilter = null;
        }

        if (screenshotFilter != null) {
            if (getFilters() != null) {
                getFilters().remove(screenshotFilter);
            }
            screenshotFilter.destroy();
            screenshotFilter = null;
        }

        recordFileListener = null;
    }

    /**
     * Runs only when an engine exists and is running. Messages are sent in list order from the
     * engine's event queue, and the list is read when that task runs, so later changes to it by
     * the caller are seen.
     */
    public void dispathMessage(final List<String> messages) {
        if (FaceEngineHolder.get() != null && FaceEngineHolder.get().isRunning()) {
            FaceEngineHolder.queueEvent(new Runnable() {
                @Override
                public void run() {
                    for (String str : messages) {
                        FaceEngineHolder.get().dispatchMessage(str);
                    }
                }
            });
        }
    }

    /**
     * Enabling creates the blur filter once and inserts it after beautyFilter. Disabling removes
     * it from the chain but keeps the instance for reuse; destroy() frees it.
     */
    public void enableBlur(boolean enabled, int enableType, int size) {
        if (enabled) {
            if (blurFilter == null) {
                blurFilter = new BlurFilter();
            }
            insertFilterAfter(beautyFilter, blurFilter);
        } else {
            if (blurFilter != null) {
                removeFilter(blurFilter);
            }
        }
    }

    /**
     * Returns 0 when there is no mask group; getThinFace follows the same rule.
     */
    public float getBigEye() {
        if (maskFilterGroup != null) {
            return maskFilterGroup.getBigEye();
        } else {
            return 0;
        }
    }

    public int getCurWarpType() {
        return warpType;
    }

    public FaceFrameResult getMMcvInfo() {
        return faceInfo;
    }

    /**
     * Uses the first terminal filter of the chain and returns 0 when that entry is null.
     */
    @Override
    public int getTextOutID() {
        GpuFilter filter = getTerminalFilters().get(0);
        return filter != null ? filter.getTextOutID() : 0;
    }

    public float getThinFace() {
        if (maskFilterGroup != null) {
            return maskFilterGroup.getThinFace();
        } else {
            return 0;
        }
    }

    private float getThinFaceScale() {
        return 1f;
    }

    public boolean isSupport3DMaskModel() {
        return false;
    }

    /**
     * Returns false only when beauty type 2 is active.
     */
    public boolean needUseMomoFaceDetect() {
        return beautyType != 2;
    }

    /**
     * The time includes waiting for the lock. It is taken from elapsedRealtime, so it is stored in
     * milliseconds.
     */
    @Override
    public void newTextureReady(int texture, GlTexture source, boolean flipVertical) {
        long startTime = SystemClock.elapsedRealtime();
        synchronized (getLockObject()) {
            if (gestureRestartPending) {
                // Restarts detection only if gesture types are registered, even though the pending
                // flag is cleared either way.
                startGestureDetect();
                gestureRestartPending = false;
            }
            super.newTextureReady(texture, source, flipVertical);
            // Parked filters are destroyed after the frame is drawn and while the lock is still
            // held. They were removed from the chain earlier, so this frame does not use them.
            for (GpuFilter filter : filters) {
                filter.destroy();
            }
            filters.clear();
        }
        long cost = SystemClock.elapsedRealtime() - startTime;
        BeautyParams.getInstance().setFilterCost(cost);
    }

    public void onDeviceOrientationChanged(int orientation) {
        if (maskFilterGroup != null) {
            maskFilterGroup.changeDeviceOrientation(orientation);
        }
    }

    @Override
    public void onDrawFrame() {
        super.onDrawFrame();
    }

    @Override
    public void onFaceDetectComplete(FaceFrameResult faceFrame) {
        if (maskFilterGroup != null) {
            maskFilterGroup.setMMCVInfo(faceFrame);
        }
    }

    /**
     * Receives engine messages once setXeEngineMessageListener has registered this object.
     */
    @Override
    public void onMessage(String message) {
        if (xeEngineListener != null) {
            xeEngineListener.xeEngineMessage(message);
        }
    }

    public void releaseSoundPlayer() {
        if (null != maskFilterGroup) {
            maskFilterGroup.releaseSoundPlayer();
        }
    }

    public void removeGestureType(String gesture) {
        gestureTypes.remove(gesture);
    }

    /**
     * This and the other makeup, style and beauty-value calls act only when beautyType is 2;
     * otherwise they return false.
     */
    public boolean removeMakeup(String makeupType) {
        if (beautyType == 2) {
            return beautyFilter.removeMakeup(makeupType);
        }
        return false;
    }

    public boolean removeMakeupStyle(String type, String key) {
        if (beautyType == 2) {
            return beautyFilter.removeMakeupStyle(type, key);
        }
        return false;
    }

    /**
     * Stops expression and body detection when the model turned them on, then clears every model
     * of its type, which also stops audio recording.
     */
    public void removePL3DEngineMaskModel(MaskModel model) {
        int modelType = model.getModelType();
        if (model.getAdditionalInfo() != null) {
            if (model.getAdditionalInfo().isExpressionDetectEnable()) {
                stopExpressDetect();
            }

            if (model.getAdditionalInfo().isBodyDetectEnable()) {
                setBodyDetect(false);
            }
        }
        clearMaskWithModelType(modelType);
    }

    public void removeSticker(String modelModelId) {
        if (maskFilterGroup != null) {
            maskFilterGroup.removeSticker(modelModelId);
        }
    }

    private void resetGestureState() {
        stopGestureDetect();
        gestureRestartPending = true;
    }

    public void selectFilter(String filterPath) {
        if (beautyFilter != null) {
            beautyFilter.changeLookupFilter(filterPath);
        }
    }

    /**
     * The value goes both to the mask group and, through setFaceBeautyValue, to the beauty filter
     * and BeautyParams.
     */
    public void setBigEye(float val) {
        if (maskFilterGroup != null) {
            maskFilterGroup.setBigEye(val);
        }
        setFaceBeautyValue("big_eye", val);
    }

    /**
     * The render size is applied only when both sides are positive, and the blur size only within
     * 1..25. For example, 30 is ignored. Nothing happens until enableBlur has created the filter.
     */
    public void setBlurSize(int introstep, int width, int height) {
        if (blurFilter != null) {
            if (width > 0 && height > 0) {
                blurFilter.setRenderSize(width, height);
            }

            if (introstep >= 1 && introstep <= 25) {
                blurFilter.setBlurSize(introstep);
            }
        }
    }

    public void setBodyDetect(boolean bodyDetect) {
        BodyLandHelper.setUseBodyLand(bodyDetect);
    }

    /**
     * Enabling appends one deblur stage at the end of the chain. Disabling removes it, parks it
     * for destruction and drops the reference, so the next enable builds a new one.
     */
    public void setDeblurEnable(boolean enable) {
        if (enable) {
            if (deblurFilter == null) {
                deblurFilter = new DeblurFilter();
                appendFilter(deblurFilter);
            }
        } else {
            if (deblurFilter != null) {
                removeFilter(deblurFilter);
                filters.add(deblurFilter);
                deblurFilter = null;
            }
        }
    }

    /**
     * Setting any parameters also switches the deblur filter on.
     */
    public void setDeblurParams(float sharp, float saturation, float contrast) {
        if (deblurFilter != null) {
            deblurFilter.setEnable(true);
            deblurFilter.setSharpening(sharp);
            deblurFilter.setSaturation(saturation);
            deblurFilter.setContrast(contrast);
        }
    }

    public void setEnableSound(boolean enableSound) {
        maskFilterGroup.setEnableSound(enableSound);
    }

    /**
     * 《《《《《《《美颜调节接口开始》》》》》》》
     */
    public void setFaceBeautyValue(String key, float value) {
        if ("big_eye".equals(key)) {
            value = value * getBigEyeScale();
        } else if ("thin_face".equals(key)) {
            value = value * getThinFaceScale();
        }

        if (beautyFilter != null) {
            beautyFilter.updateFaceBeautyValue(key, value);
        }

        applyBeautyParam(key, value);
    }

    private void applyBeautyParam(String key, float value) {
        if ("big_eye".equals(key)) {
            BeautyParams.getInstance().setBigEye(value);
        } else if ("thin_face".equals(key)) {
            BeautyParams.getInstance().setThinFace(value);
        } else if ("skin_whitening".equals(key)) {
            BeautyParams.getInstance().setFaceLighting(value);
        } else if ("skin_smooth".equals(key)) {
            BeautyParams.getInstance().setFaceSmooth(value);
        }
    }

    public void setFaceDetectedListener(FaceDetectListener faceDetectedListener) {
        this.faceDetectListener = faceDetectedListener;
    }

    public void setFaceGiftShowListener(FaceGiftListener faceGiftShowListener) {
        this.faceGiftListener = faceGiftShowListener;
    }

    public void setFlip(FlipType type) {
    }

    public void setFinishListener(FinishListener l) {
        if (maskFilterGroup != null) {
            maskFilterGroup.setFinishListener(l);
        }
    }

    /**
     * Values above 1 are read as percentages: 80 becomes 0.8, while 1.5 becomes 0.015. The result
     * is then multiplied by the configured LUT scale.
     */
    public void setLookupIntensity(float intensity) {
        if (intensity > 1) {
            intensity = intensity / 100;
        }

        if (beautyFilter != null) {
            float scale = MediaConfig.getInstance().getLutScale();
            beautyFilter.updateLookupFilterIntensity(intensity * scale);
        }
    }

    @Override
    public void setMMCVInfo(FaceFrameResult info) {
        List<GpuFilter> gpuFilters = getFilters();
        for (int i = 0, count = gpuFilters.size(); i < count; i++) {
            if (getFilters().get(i) instanceof MMCVInfoReceiver) {
                ((MMCVInfoReceiver) getFilters().get(i)).setMMCVInfo(info);
            }
        }

        if (faceInfoReceiver != null) {
            faceInfoReceiver.setMMCVInfo(info);
        }

        if (faceDetectListener != null && info != null && info.getMaxFaceCnt() > 0) {
            faceDetectListener.faceDetectd();
        }

        this.faceInfo = info;
    }

    /**
     * Each deblur parameter is zeroed when its own switch is off. For example, sharpening enabled
     * at 0.5 with saturation disabled passes (0.5, 0, contrast or 0).
     */
    public void setMediaConfig() {

        if (MediaConfig.getInstance().getUsmEnable()) {
            setDeblurEnable(true);

            boolean sharpEnable = MediaConfig.getInstance().isUsmSharpEnable();
            float sharp = MediaConfig.getInstance().getUsmSharp();

            boolean saturationEnable = MediaConfig.getInstance().isUsmSaturationEnable();
            float saturation = MediaConfig.getInstance().getUsmSaturation();

            boolean contrastEnable = MediaConfig.getInstance().isUsmContrastEnable();
            float contrast = MediaConfig.getInstance().getUsmContrast();

            setDeblurParams(sharpEnable ? sharp : 0, saturationEnable ? saturation : 0,
                    contrastEnable ? contrast : 0);
        } else {
            setDeblurEnable(false);
        }

        if (MediaConfig.getInstance().isLutEnable()) {
            setLutEnabled(true, MediaConfig.getInstance().getLutUrl());
        } else {
            setLutEnabled(false, "");
        }
    }

    public void setRecordFileListener(AudioPlayerApi.RecordFileListener recordFileListener) {
        this.recordFileListener = recordFileListener;
    }

    public void setSkinLightingLevel(float f) {
        setFaceBeautyValue("skin_whitening", f);
    }

    public void setSkinSmoothLevel(float f) {
        setFaceBeautyValue("skin_smooth", f);
    }

    public void setStickerStateListener(StickerEventListener listener) {
        stickerStateListener = listener;
    }

    private XeEngineListener xeEngineListener;

    public void setThinFace(float val) {
        if (maskFilterGroup != null) {
            maskFilterGroup.setThinFace(val);
        }
        setFaceBeautyValue("thin_face", val);
    }

    public void setVoiceBytes(byte[] voiceData) {
        if (maskFilterGroup != null) {
            maskFilterGroup.setVoiceBytes(voiceData);
        }
    }

    public void setWarpScaleFactor(float ratio) {
        if (beautyFilter != null) {
            beautyFilter.changeWarpScaleFactor(ratio);
        }
    }

    /**
     * Registers with the engine only when both the listener and the engine exist. Passing null
     * does not unregister, but onMessage then drops messages.
     */
    public void setXeEngineMessageListener(XeEngineListener listener) {
        FaceEngine engine = FaceEngineHolder.get();
        xeEngineListener = listener;

        if (xeEngineListener != null && engine != null) {
            engine.registerMessageSendListener(this);
        }
    }

    /**
     * One recorder is created and started per manager until stopAudioRecord clears it. Each call
     * points it at the mask group's current sound input filter, if there is one.
     */
    public void startAudioRecord() {
        if (maskFilterGroup != null) {
            if (audioRecorder == null) {
                audioRecorder = new AudioRecorder(null, null, 1024);
                audioRecorder.start();
            }
            SoundInputFilter mSoundSource = maskFilterGroup.soundInputFilter;
            if (mSoundSource != null) {
                audioRecorder.setSoundInputFilter(mSoundSource);
            }
        }
    }

    public void startExpressDetect(String framePackage) {
        if (null != maskFilterGroup) {
            maskFilterGroup.startExpressDetect(framePackage);
        }
    }

    /**
     * Uses non-push mode with reserve 0, and only when at least one gesture type is registered.
     */
    public void startGestureDetect() {
        if (gestureTypes != null && gestureTypes.size() > 0) {
            startGestureDetect(false, 0);
        }
    }

    public void startGestureDetect(boolean usePush, int reserve) {
        if (maskFilterGroup != null) {
            maskFilterGroup.startGestureDetect(usePush, reserve);
            // The interval is set again after every start.
            maskFilterGroup.setGestureDetectInterval(500);

        }
    }

    /**
     * Exceptions from stopThread are swallowed, and the reference is cleared only when stopThread
     * returns normally.
     */
    public void stopAudioRecord() {
        if (audioRecorder != null) {
            try {
                audioRecorder.stopThread();
                audioRecorder = null;
            } catch (Exception ex) {
            }
        }
    }

    public void stopExpressDetect() {
        if (null != maskFilterGroup) {
            maskFilterGroup.stopExpressDetect();
        }
    }

    public void stopGestureDetect() {
        if (maskFilterGroup != null) {
            maskFilterGroup.stopGestureDetect();
        }
    }

    /**
     * Does the same as the no-argument form; the flag is not read.
     */
    public void stopGestureDetect(boolean usePush) {
        if (maskFilterGroup != null) {
            maskFilterGroup.stopGestureDetect();
        }
    }

    public void switchSmoothFilter(boolean b) {
        if (beautyFilter != null) {
            beautyFilter.switchSmoothFilter(b);
        }

        // Records 1 or 0 in BeautyParams even when beautyFilter is null.
        BeautyParams.getInstance().setUseDoki(b ? 1 : 0);

    }

    public boolean updateBeautyValue(String type, String key, float value) {
        if (beautyType == 2) {
            return beautyFilter.updateByteDanceFaceBeautyValue(type, key, value);
        }
        return false;
    }

    public boolean updateMakeupStyleValue(String type, String key, float value) {
        if (beautyType == 2) {
            return beautyFilter.updateMakeupStyleValue(type, key, value);
        }
        return false;
    }

    public boolean updateMakeupValue(String type, String key, float value) {
        if (beautyType == 2) {
            return beautyFilter.updateMakeupValue(type, key, value);
        }
        return false;
    }

    /**
     * Builds the chain in the order beauty filter, then mask group. It keeps the application
     * context rather than the one passed in, and creates the gesture set with an initial capacity
     * of 8.
     */
    public void initFilters(Context context) {
        Log.i("alexdoe", "MLAdjustFilter initFilter ---- ");
        appContext = context.getApplicationContext();
        beautyFilter = new BeautyFilter(appContext);
        beautyFilter.setOnFaceDetectCompleteListener(this);
        maskFilterGroup = new MaskFilterGroup(appContext);
        List<GpuFilter> filters = new ArrayList<>();
        filters.add(beautyFilter);
        filters.add(maskFilterGroup);
        buildFilterChain(filters);
        bindSubFilterListeners();
        gestureTypes = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>(8));
    }

    /**
     * Each callback reads stickerStateListener or faceGiftListener when it fires, so those
     * listeners may be set after construction.
     */
    private void bindSubFilterListeners() {
        maskFilterGroup.setFinishListener(new FinishListener() {
            @Override
            public void stickerRenderFinished(int id, Sticker sticker) {
                if (stickerStateListener != null)
                    stickerStateListener.stickerRenderFinish(id, sticker);
            }
        });
        maskFilterGroup.setGestureDetectedListener(new GestureDetectedListener() {
            @Override
            public void gestureDetected(String gesture) {
                if (stickerStateListener != null)
                    stickerStateListener.gestureDetected(gesture);
            }

            @Override
            public void onPreGestureAdded(String gesture) {
                if (stickerStateListener != null)
                    stickerStateListener.onPreGestureAdded(gesture);
            }
        });


        maskFilterGroup.setStickerStateChangeListener(new StickerStateManager.Listener() {
            @Override
            public void playStateChanged(int error, boolean success) {

            }

            @Override
            public void faceDetected(boolean faceDetected) {

            }

            @Override
            public void stickerGestureTypeChanged(String gestureType, boolean gestureMode) {
                // Only a non-empty gesture type in gesture mode reaches the face gift listener,
                // through the String overload.
                if (TextHelper.notEmpty(gestureType)) {
                    if (gestureMode) {
                        if (faceGiftListener != null) {
                            faceGiftListener.onFaceGiftShow(gestureType);
                        }
                    }
                }
            }

            @Override
            public void stickerStateChanged(int index, int error) {
                // Only a positive index with error 0 reaches the int overload of onFaceGiftShow.
                if (index > 0 && error == 0) {
                    if (faceGiftListener != null) {
                        faceGiftListener.onFaceGiftShow(index);
                    }
                }
            }

            @Override
            public void distortionStateChanged(boolean distortionEnabled, float adjustCenterXRate, float adjustCenterYRate, float adjustIntensity, float adjustRadius) {
            }
        });

    }

    /**
     * Disabling removes the LUT stage and parks it for destruction; enabling changes nothing here.
     */
    private void setLutEnabled(boolean enabled, String filterPath) {
        if (!enabled) {
            if (lutFilter != null) {
                removeFilter(lutFilter);
                filters.add(lutFilter);
                lutFilter = null;
            }
        }
    }


    public interface XeEngineListener {
        /**
         * 监听Xe引擎抛出的消息
         */
        void xeEngineMessage(String message);
    }

    public interface FaceDetectListener {
        void faceDetectd();
    }

    /**
     * 贴纸渲染完成时的回调
     */
    public interface StickerEventListener {
        void stickerRenderFinish(int resIdentifier, Sticker sticker);

        void gestureDetected(String gesture);

        void onPreGestureAdded(String gesture);
    }

    public interface FaceGiftListener {
        void onFaceGiftShow(int taskId);

        void onFaceGiftShow(String action);
    }

    public void selectFilter(GpuFilter filter) {
    }
}
