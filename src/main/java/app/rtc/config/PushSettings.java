/*
 * Public mutable push settings layered on the inherited codec settings; the constructor overrides
 * two inherited codec defaults.
 */
package app.rtc.config;

import camera.config.CodecConfig;

/**
 * RTC推流配置
 */
public class PushSettings extends CodecConfig {
    public int channelCount;
    public boolean audioOnly;
    public String streamId;
    public long timestamp;

    public int maxRetries = 10;
    public int bitrate2;

    public int videoWidth;
    public int videoHeight;

    public PushSettings() {
        this.codecProfile = 2;
        this.frameRate = 10;
    }

    public void reset() {
        // Only the stream id is cleared; every other field keeps its value.
        streamId = null;
    }
}
