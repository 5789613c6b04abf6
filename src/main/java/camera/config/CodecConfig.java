/*
 * Holds capture, encoding, switch and network settings as public mutable fields on top of the
 * inherited resolution parameters. Callers may write any field directly; only the two level-change
 * setters check their input.
 */
package camera.config;

import com.dorviria.pipline.MomoInterface.MomoPipeline;

import app.camera.ResParameter;

public class CodecConfig extends ResParameter {

    public int fps2 = 20;
    public int frameRate = 15;
    public int outputWidth;
    public int outputHeight;
    public int bitrate;
    public boolean recordSwitch = false;
    public boolean beautySwitch = false;
    public boolean flashSwitch = false;
    public boolean faceSwitch = false;
    public boolean mirrorSwitch;
    public float scaleRatio;
    /**
     * Both timeouts are products of literals (2 * 1000L = 2000, 5 * 1000L = 5000); nothing in this
     * class states a unit for them or for heartbeatInterval.
     */
    public long connectTimeout = 2 * 1000L;
    public long readTimeout = 5 * 1000L;
    public long heartbeatInterval = 5L;
    public boolean debugSwitch = false;
    public int orientation2 = -1;

    public int levelChangeMax  = 5;
    public int levelChangeScaling = 6;

    public String outputPath;
    public String cameraId2;
    public MomoPipeline.DecodeType decodeType;

    public int zoomLevel2 = 15;
    public String encoderName;
    public int[] warpParams;

    public String modelPath;

    public boolean enablePushWarning = false;
    public boolean udpLink = false;

    public long retryInterval = 1000;


    public int getLevelChangeMax() {
        return levelChangeMax;
    }

    public int getLevelChangeScaling() {
        return levelChangeScaling;
    }

    public boolean isEnablePushWarning() {
        return enablePushWarning;
    }

    /**
     * Returns an int rather than a boolean: 1 when udpLink is true and 0 when it is false.
     */
    public int isUdpLink() {
        return udpLink ? 1 : 0;
    }

    public void setEnablePushWarning(boolean enablePushWarning) {
        this.enablePushWarning = enablePushWarning;
    }

    /**
     * Zero and negative values are ignored and the previous value stays, so setLevelChangeMax(0)
     * leaves the default 5. Writing the public field directly skips this check.
     */
    public void setLevelChangeMax(int levelChangeMax) {
        if(levelChangeMax>0)
            this.levelChangeMax = levelChangeMax;
    }

    /**
     * Uses the same positive-only rule as setLevelChangeMax, so the default 6 survives a call with
     * -1.
     */
    public void setLevelChangeScaling(int levelChangeScaling) {
        if(levelChangeScaling>0)
            this.levelChangeScaling = levelChangeScaling;
    }

    public void setUdpLink(boolean udpLink) {
        this.udpLink = udpLink;
    }
}
