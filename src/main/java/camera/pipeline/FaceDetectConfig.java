/*
 * Holds face-detection and beauty settings as public fields with getters and setters that store
 * values unchecked. CameraPipeline passes instances of this class to and from its delegate through
 * setCameraInputParameter and getCameraInputParameter.
 */
package camera.pipeline;

import java.util.List;

public class FaceDetectConfig {
    public boolean stableSwitchPoint = true;
    public float thinFaceLevel;
    public float bigEyeLevel;
    public boolean eyeClassifySwitch = false;
    /**
     * Defaults to 150. setAdjustBrightnessInterval accepts any int, including zero or negative
     * values.
     */
    public int adjustBrightnessInterval = 150;
    // 表情检测开关
    public boolean expressionSwitch = false;
    // 美颜算法开关
    public boolean beautySwitch = true;
    public boolean fdTimeoutSwitch = false;
    public String bodyModelPath;
    public boolean bodyWhiteList;
    public int warpType = 9;
    /**
     * Null until set. The setter stores the given list reference, so later changes to that list
     * made by the caller appear here.
     */
    public List<String> faceDetectModelPath;

    // 特征检测间隔
    public int faceDetectFrameSkip = 1;

    // 人脸检测开关
    public boolean doFaceDetect = false;

    // 特征检测缩放系数
    public float scaleFactor = -1;

    public int getAdjustBrightnessInterval() {
        return adjustBrightnessInterval;
    }

    public float getBigEyeLevel() {
        return bigEyeLevel;
    }

    public String getBodyModelPath() {
        return bodyModelPath;
    }

    public int getFaceDetectFrameSkip() {
        return faceDetectFrameSkip;
    }

    public List<String> getFaceDetectModelPath() {
        return faceDetectModelPath;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public float getThinFaceLevel() {
        return thinFaceLevel;
    }

    public int getWarpType() {
        return warpType;
    }

    public boolean isBeautySwitch() {
        return beautySwitch;
    }

    public boolean isBodyWhiteList() {
        return bodyWhiteList;
    }

    public boolean isDoFaceDetect() {
        return doFaceDetect;
    }

    public boolean isExpressionSwitch() {
        return expressionSwitch;
    }

    public boolean isEyeClassifySwitch() {
        return eyeClassifySwitch;
    }

    public boolean isFdTimeoutSwitch() {
        return fdTimeoutSwitch;
    }

    public boolean isStableSwitchPoint() {
        return stableSwitchPoint;
    }

    /**
     * Like every setter in this class, this assigns the argument as given; any range rules belong
     * to whoever reads the value.
     */
    public void setAdjustBrightnessInterval(int adjustBrightnessInterval) {
        this.adjustBrightnessInterval = adjustBrightnessInterval;
    }

    public void setBeautySwitch(boolean beautySwitch) {
        this.beautySwitch = beautySwitch;
    }

    public void setBigEyeLevel(float bigEyeLevel) {
        this.bigEyeLevel = bigEyeLevel;
    }

    public void setBodyModelPath(String bodyModelPath) {
        this.bodyModelPath = bodyModelPath;
    }

    public void setBodyWhiteList(boolean bodyWhiteList) {
        this.bodyWhiteList = bodyWhiteList;
    }

    public void setDoFaceDetect(boolean doFaceDetect) {
        this.doFaceDetect = doFaceDetect;
    }

    public void setExpressionSwitch(boolean expressionSwitch) {
        this.expressionSwitch = expressionSwitch;
    }

    public void setEyeClassifySwitch(boolean eyeClassifySwitch) {
        this.eyeClassifySwitch = eyeClassifySwitch;
    }

    public void setFaceDetectFrameSkip(int faceDetectFrameSkip) {
        this.faceDetectFrameSkip = faceDetectFrameSkip;
    }

    public void setFaceDetectModelPath(List<String> faceDetectModelPath) {
        this.faceDetectModelPath = faceDetectModelPath;
    }

    public void setFdTimeoutSwitch(boolean fdTimeoutSwitch) {
        this.fdTimeoutSwitch = fdTimeoutSwitch;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setStableSwitchPoint(boolean stableSwitchPoint) {
        this.stableSwitchPoint = stableSwitchPoint;
    }

    public void setThinFaceLevel(float thinFaceLevel) {
        this.thinFaceLevel = thinFaceLevel;
    }

    public void setWarpType(int warpType) {
        this.warpType = warpType;
    }


}
