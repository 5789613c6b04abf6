package app.media.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the settings store of the maker's player and streamer engine (its ijkplayer fork,
 * not served by any registry). The engine reads these settings from native code; this stand-in
 * keeps each value the app pushes, under the setter's name, and runs no engine.
 */
public final class IjkMediaConfig {

    private static final IjkMediaConfig INSTANCE = new IjkMediaConfig();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private IjkMediaConfig() {
    }

    public static IjkMediaConfig getInstance() {
        return INSTANCE;
    }

    private void put(String name, Object value) {
        values.put(name, value);
    }

    public void setPushWatchPackageSize(int v) { put("PushWatchPackageSize", v); }
    public void setPushWatchInterval(int v) { put("PushWatchInterval", v); }
    public void setPullWatchPackageSize(int v) { put("PullWatchPackageSize", v); }
    public void setPullWatchInterval(int v) { put("PullWatchInterval", v); }
    public void setRetryListSize(int v) { put("RetryListSize", v); }
    public void setRetryInterval(int v) { put("RetryInterval", v); }
    public void setOkhttpRetryCount(int v) { put("OkhttpRetryCount", v); }

    public void setDisableAns(int ijk, int agora, int vila, int tx) {
        put("DisableAns", new int[]{ijk, agora, vila, tx});
    }

    public void setUseNewWhiten(int v) { put("UseNewWhiten", v); }
    public void setUsmEnable(int v) { put("UsmEnable", v); }
    public void setUsmValueSharp(float v) { put("UsmValueSharp", v); }
    public void setUsmValueSaturation(float v) { put("UsmValueSaturation", v); }
    public void setFaceSkip(int v) { put("FaceSkip", v); }
    public void setUseWeilaDec(int v) { put("UseWeilaDec", v); }
    public void setUseWeilaEnc(int v) { put("UseWeilaEnc", v); }

    public void setNcDynamicAndType(int dynamic, int type) {
        put("NcDynamicAndType", new int[]{dynamic, type});
    }

    public void setUseCameraSelectFps(int v) { put("UseCameraSelectFps", v); }
    public void setCameraFpsThreshold(int v) { put("CameraFpsThreshold", v); }
    public void setUseCameraRecordHit(int v) { put("UseCameraRecordHit", v); }
    public void setEnableMomortcRobust(int v) { put("EnableMomortcRobust", v); }
    public void setUseSox(int v) { put("UseSox", v); }

    public void setPushDrop(int level, int hit, int timeout) {
        put("PushDrop", new int[]{level, hit, timeout});
    }

    public void setUseMmrtcHighAudioQualityLevel(int v) { put("UseMmrtcHighAudioQualityLevel", v); }
    public void setEncodeB_ijk(int v) { put("EncodeB_ijk", v); }
    public void setEnable_debuglog(int v) { put("Enable_debuglog", v); }
    public void setEnable_tx_audio_media_headset(boolean v) { put("Enable_tx_audio_media_headset", v); }
    public void set_agora_media_headsest(int v) { put("_agora_media_headsest", v); }
    public void setAgoraAudioprofile(int v) { put("AgoraAudioprofile", v); }
}
