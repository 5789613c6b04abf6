/*
 * Holds recording settings as public fields with getters and setters, and obtain builds an
 * instance filled with defaults. Most setters store their argument as is. setEncodeSize rounds
 * each side down to a multiple of 16 while encoderAlignment is true, and setRatioType turns on
 * forceWidthRef for any value other than 2. So call order matters: alignment must be chosen before
 * setEncodeSize runs. A later setRatioType(2) does not clear forceWidthRef once it is set.
 */
package app.camera;

public class RecordConfig {
    /**
     * Fields without an initializer start at Java defaults (0, false, null) until obtain or a
     * setter assigns them, so an instance made with new has null sizes.
     */
    public int filterMode;
    public int renderingMode;
    public int videoFPS;
    public int videoRotation;
    public int videoBufferQueueNum;
    public int videoBitRate;
    public boolean printDetailMsg;
    public Size2 targetVideoSize;
    public Size2 visualSize;
    public Size2 encodeSize;
    /**
     * Read only inside setEncodeSize, so changing it afterwards leaves an already stored encode
     * size untouched.
     */
    public boolean encoderAlignment = true;
    public int defaultCamera;
    public int frontCameraDirectionMode;
    public int backCameraDirectionMode;
    public int threadPauseForData;
    public int previewBufferCount;
    public int encoderGopMode;

    /**
     * obtain sets scaleMode to 0 and scaleRatio to 16/9; both are stored and returned unchanged.
     */
    public int scaleMode;
    public float scaleRatio;

    public boolean useDefaultEncodeSize;
    public int audioChannels;
    public int audioSampleRate;
    public int audioBufferSize;
    public int crfLevel;
    /**
     * 2 is the one value setRatioType accepts without switching forceWidthRef on. This initializer
     * bypasses the setter, so a new instance starts with forceWidthRef false.
     */
    public int ratioType = 2;
    public boolean forceWidthRef = false;
    public boolean forbiddenAudioRecord = false;
    public boolean beautyScore = false;
    public boolean personAuthentication = false;
    public int frameRateRenderMode = 0;
    public boolean codecStopAsync = false;
    public boolean faceSegment = false;

    /**
     * Applies every default through the setters, so setter side effects run here too. The encode
     * size goes through setEncodeSize with encoderAlignment already true from its initializer; 352
     * = 22*16 and 640 = 40*16, so it is stored unchanged. setRatioType(2) leaves forceWidthRef
     * false. Fields not set here, such as codecStopAsync and beautyScore, keep their initializers.
     */
    public static RecordConfig obtain() {
        RecordConfig recordConfig = new RecordConfig();
        recordConfig.setFilterMode(2);
        recordConfig.setRenderingMode(1);
        recordConfig.setTargetVideoSize(new Size2(640, 480));
        recordConfig.setVisualSize(new Size2(640, 480));
        recordConfig.setEncodeSize(new Size2(352, 640));
        recordConfig.setVideoFPS(20);
        recordConfig.setVideoRotation(0);
        recordConfig.setVideoBufferQueueNum(5);
        recordConfig.setVideoEncodeBitRate(2000 * 1000);
        recordConfig.setPrintDetailMsg(false);
        recordConfig.setDefaultCamera(0);
        recordConfig.setBackCameraDirectionMode(16);
        recordConfig.setFrontCameraDirectionMode(16);
        recordConfig.setThreadPauseForData(20);
        recordConfig.setPreviewBufferCount(5);
        recordConfig.setEncoderGopMode(2);
        recordConfig.setScaleMode(0);
        // 16f / 9f is about 1.7777778 as a float.
        recordConfig.setScaleRatio(16f / 9f);
        recordConfig.setUseDefaultEncodeSize(false);
        recordConfig.setAudioChannels(2);
        recordConfig.setAudioSampleRate(44100);
        recordConfig.setCrfLevel(0x17);
        recordConfig.setAudioBufferSize(1024);
        recordConfig.setRatioType(2);
        recordConfig.setForbiddenAudioRecord(false);
        recordConfig.setPersonAuthentication(false);
        recordConfig.setFrameRateRenderMode(0);
        recordConfig.setFaceSegment(false);
        return recordConfig;
    }

    public int getAudioBufferSize() {
        return audioBufferSize;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public int getBackCameraDirectionMode() {
        return backCameraDirectionMode;
    }

    public boolean getCodecStopAsync() {
        return codecStopAsync;
    }

    public int getCrfLevel() {
        return crfLevel;
    }

    public int getDefaultCamera() {
        return defaultCamera;
    }

    public Size2 getEncodeSize() {
        return encodeSize;
    }

    public int getEncoderGopMode() {
        return encoderGopMode;
    }

    public boolean getFaceSegment() {
        return faceSegment;
    }

    public int getFilterMode() {
        return filterMode;
    }

    public boolean getForbiddenAudioRecord() {
        return forbiddenAudioRecord;
    }

    public boolean getForceWidthRef() {
        return forceWidthRef;
    }

    public int getFrameRateRenderMode() {
        return frameRateRenderMode;
    }

    public int getFrontCameraDirectionMode() {
        return frontCameraDirectionMode;
    }

    public boolean getPersonAuthentication() {
        return personAuthentication;
    }

    public int getPreviewBufferCount() {
        return previewBufferCount;
    }

    public int getRatioType() {
        return ratioType;
    }

    public int getRenderingMode() {
        return renderingMode;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public float getScaleRatio() {
        return scaleRatio;
    }

    public Size2 getTargetVideoSize() {
        return targetVideoSize;
    }

    public int getThreadPauseForData() {
        return threadPauseForData;
    }

    public boolean getUseDefaultEncodeSize() {
        return useDefaultEncodeSize;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public int getVideoBufferQueueNum() {
        return videoBufferQueueNum;
    }

    public int getVideoFPS() {
        return videoFPS;
    }

    public int getVideoRotation() {
        return videoRotation;
    }

    public Size2 getVisualSize() {
        return visualSize;
    }

    /**
     * Stores the argument directly as encoderAlignment: true keeps the multiple-of-16 rounding in
     * setEncodeSize, and false turns it off. It affects only setEncodeSize calls made after it.
     */
    public void igonoreEncoderAlignment(boolean igonoreEncoderAlignment) {
        this.encoderAlignment = igonoreEncoderAlignment;
    }

    public boolean isGetBeautyScore() {
        return this.beautyScore;
    }

    public boolean isPrintDetailMsg() {
        return printDetailMsg;
    }

    public void setAudioBufferSize(int audioBufferSize) {
        this.audioBufferSize = audioBufferSize;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setBackCameraDirectionMode(int backCameraDirectionMode) {
        this.backCameraDirectionMode = backCameraDirectionMode;
    }

    public void setCodecStopAsync(boolean codecStopAsync) {
        this.codecStopAsync = codecStopAsync;
    }

    public void setCrfLevel(int crfLevel) {
        this.crfLevel = crfLevel;
    }

    public void setDefaultCamera(int defaultCamera) {
        this.defaultCamera = defaultCamera;
    }

    /**
     * Always stores a new Size2 rather than the argument. With alignment on, shifting right then
     * left by 4 clears the low four bits, so a 360x650 request becomes 352x640 (360 = 22*16 + 8,
     * 650 = 40*16 + 10). Any side below 16 becomes 0. A null argument throws NullPointerException
     * in either branch.
     */
    public void setEncodeSize(Size2 encodeSize) {
        if (this.encoderAlignment) {
            this.encodeSize = new Size2((encodeSize.getWidth() >> 4) << 4, (encodeSize.getHeight() >> 4) << 4);
        } else {
            // Copies the width and height exactly, with no rounding.
            this.encodeSize = new Size2(encodeSize.getWidth(), encodeSize.getHeight());
        }
    }

    public void setEncoderGopMode(int encoderGopMode) {
        this.encoderGopMode = encoderGopMode;
    }

    public void setFaceSegment(boolean status) {
        this.faceSegment = status;
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public void setForbiddenAudioRecord(boolean forbiddenAudioRecord) {
        this.forbiddenAudioRecord = forbiddenAudioRecord;
    }

    /**
     * Writes forceWidthRef. This setter is also the one way to turn it back off after setRatioType
     * has switched it on.
     */
    public void setForceWidthRef(boolean canvasWidthRef) {
        this.forceWidthRef = canvasWidthRef;
    }

    public void setFrameRateRenderMode(int frameRateRenderMode) {
        this.frameRateRenderMode = frameRateRenderMode;
    }

    public void setFrontCameraDirectionMode(int frontCameraDirectionMode) {
        this.frontCameraDirectionMode = frontCameraDirectionMode;
    }

    public void setIsGetBeautyScore(boolean get) {
        this.beautyScore = get;
    }

    public void setPersonAuthentication(boolean personAuthentication) {
        this.personAuthentication = personAuthentication;
    }

    public void setPreviewBufferCount(int previewBufferCount) {
        this.previewBufferCount = previewBufferCount;
    }

    public void setPrintDetailMsg(boolean printDetailMsg) {
        this.printDetailMsg = printDetailMsg;
    }

    /**
     * Any value other than 2 turns forceWidthRef on before the type is stored. Passing 2 leaves
     * forceWidthRef as it was, so setRatioType(3) followed by setRatioType(2) still leaves it
     * true.
     */
    public void setRatioType(int ratioType) {
        if (ratioType != 2) {
            setForceWidthRef(true);
        }
        this.ratioType = ratioType;
    }

    public void setRenderingMode(int renderingMode) {
        this.renderingMode = renderingMode;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    /**
     * Stores the reference as given, unlike setEncodeSize, which always builds a new Size2.
     */
    public void setTargetVideoSize(Size2 targetVideoSize) {
        this.targetVideoSize = targetVideoSize;
    }

    public void setThreadPauseForData(int threadPauseForData) {
        this.threadPauseForData = threadPauseForData;
    }

    public void setUseDefaultEncodeSize(boolean useDefaultEncodeSize) {
        this.useDefaultEncodeSize = useDefaultEncodeSize;
    }

    public void setVideoBufferQueueNum(int videoBufferQueueNum) {
        this.videoBufferQueueNum = videoBufferQueueNum;
    }

    /**
     * Writes videoBitRate, which getVideoBitRate returns; the setter name differs from the field
     * name.
     */
    public void setVideoEncodeBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public void setVideoFPS(int videoFPS) {
        this.videoFPS = videoFPS;
    }

    public void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }

    public void setVisualSize(Size2 visualSize) {
        this.visualSize = visualSize;
    }
}
