package com.talvetra.momomediaext;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.talvetra.mediacore.audio.AudioVolumeWeight;
import com.talvetra.momomediaext.utils.MMLiveRoomParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.live.listener.MMLiveEngineListenerAdapter;
import app.live.media.rtc.PushStreamConfig;
import app.rtc.live.model.AudioEncodeParams;
import app.rtc.live.model.EngineConfig;
import audio.playback.AudioRecordController;

/**
 * Stand-in for the in-house live engine MMLiveEngine (com.talvetra.momomediaext), which no registry
 * serves. The real engine pushes camera and microphone through an RTC line; here there is no
 * device and no media. What it keeps is the room: engines of this process that enter the same
 * channel see each other join and leave, the role, the mute state and the key are held, and a
 * volume report lists the unmuted broadcasters of the channel (with no microphone, at volume 0).
 * Every event reaches the listener on the main thread.
 */
public class MMLiveEngine {

    public enum MMLiveEngineType {
        LIVE_ENGINE_TYPE_PUSH, LIVE_ENGINE_TYPE_PULL
    }

    /** channel id -> (uid -> engine), in join order. */
    private static final Map<String, LinkedHashMap<Long, MMLiveEngine>> CHANNELS = new HashMap<>();
    private static final Map<String, String> CONFIG = new HashMap<>();
    private static boolean domainAnalysis;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final EngineConfig engineConfig;
    private final MMLiveEngineType type;
    private final Context context;

    private MMLiveEngineListenerAdapter listener;
    private AudioRecordController.FrameCallback audioCallback;
    private MMLiveRoomParams roomParams;
    private String channel;
    private long uid;
    private String channelKey;
    private boolean audioMuted;
    private boolean speakerphone = true;
    private boolean released;
    private int volumeInterval;
    private Object previewTarget;
    private int previewWidth;
    private int previewHeight;
    private int cameraFps;
    private int cameraWidth;
    private int cameraHeight;
    private boolean frontCamera = true;
    private final Map<String, Float> beauty = new HashMap<>();

    private final Runnable volumeReport = new Runnable() {
        @Override
        public void run() {
            if (channel == null || volumeInterval <= 0) {
                return;
            }
            List<AudioVolumeWeight> speakers = new ArrayList<>();
            synchronized (CHANNELS) {
                LinkedHashMap<Long, MMLiveEngine> members = CHANNELS.get(channel);
                if (members != null) {
                    for (MMLiveEngine member : members.values()) {
                        if (member.isBroadcaster() && !member.audioMuted) {
                            speakers.add(new AudioVolumeWeight(member.uid, 0f));
                        }
                    }
                }
            }
            if (listener != null) {
                listener.onAudioVolumeIndication(speakers.toArray(new AudioVolumeWeight[0]), 0);
            }
            main.postDelayed(this, volumeInterval);
        }
    };

    public MMLiveEngine(EngineConfig config, MMLiveEngineType type, Context context) {
        this.engineConfig = config;
        this.type = type;
        this.context = context;
    }

    public static void enableDomainAnalysis(Context context, boolean enable) {
        domainAnalysis = enable;
    }

    public static void setConfig(String appId, String appSecret, String versionName, String userId,
                                 String versionCode, String extra) {
        synchronized (CONFIG) {
            CONFIG.put("appId", appId);
            CONFIG.put("appSecret", appSecret);
            CONFIG.put("versionName", versionName);
            CONFIG.put("userId", userId);
            CONFIG.put("versionCode", versionCode);
            CONFIG.put("extra", extra);
        }
    }

    public void setPusherListener(MMLiveEngineListenerAdapter listener) {
        this.listener = listener;
    }

    public void setAudioRecordDateCallback(AudioRecordController.FrameCallback callback) {
        this.audioCallback = callback;
    }

    public void setCameraFps(int fps) {
        cameraFps = fps;
    }

    public void setCameraSize(int width, int height) {
        cameraWidth = width;
        cameraHeight = height;
    }

    public void setLogLevel(int level) {
    }

    public void enableCameraRawData(boolean enable) {
    }

    public void initCvConfig(String key) {
    }

    /** Enters the channel roomParams.f as user roomParams.e; the others in it are reported. */
    public void enterRoom(AudioEncodeParams audio, MMLiveRoomParams params, PushStreamConfig push, boolean start) {
        if (released || params == null || params.f == null) {
            return;
        }
        leaveRoom();
        roomParams = params;
        channel = params.f;
        uid = toUid(params.e);
        if (params.g != null) {
            channelKey = params.g;
        }
        final List<MMLiveEngine> others;
        synchronized (CHANNELS) {
            LinkedHashMap<Long, MMLiveEngine> members = CHANNELS.get(channel);
            if (members == null) {
                members = new LinkedHashMap<>();
                CHANNELS.put(channel, members);
            }
            others = new ArrayList<>(members.values());
            members.put(uid, this);
        }
        final String ch = channel;
        final long self = uid;
        final MMLiveRoomParams.MMLivePushType line = params.a;
        main.post(() -> {
            if (listener != null) {
                listener.onLocalJoinChannel(ch, self, line);
                for (MMLiveEngine other : others) {
                    listener.onMemberJoinChannel(ch, other.uid, line);
                }
            }
            for (MMLiveEngine other : others) {
                if (other.listener != null) {
                    other.listener.onMemberJoinChannel(ch, self, line);
                }
            }
        });
    }

    public void leaveRoom() {
        if (channel == null) {
            return;
        }
        final List<MMLiveEngine> others;
        synchronized (CHANNELS) {
            LinkedHashMap<Long, MMLiveEngine> members = CHANNELS.get(channel);
            others = new ArrayList<>();
            if (members != null) {
                members.remove(uid);
                others.addAll(members.values());
                if (members.isEmpty()) {
                    CHANNELS.remove(channel);
                }
            }
        }
        final long self = uid;
        final MMLiveRoomParams.MMLivePushType line = roomParams != null ? roomParams.a : null;
        channel = null;
        main.removeCallbacks(volumeReport);
        main.post(() -> {
            if (listener != null) {
                listener.onLocalLeaveChannel(self, 0, line);
            }
            for (MMLiveEngine other : others) {
                if (other.listener != null) {
                    other.listener.onMemberLeaveChannel(self, 0, line);
                }
            }
        });
    }

    public void stopPush() {
        main.removeCallbacks(volumeReport);
    }

    public void release() {
        leaveRoom();
        released = true;
        listener = null;
        audioCallback = null;
    }

    public void enableAudioVolumeIndication(int interval, int smooth) {
        volumeInterval = interval;
        main.removeCallbacks(volumeReport);
        if (interval > 0 && channel != null) {
            main.postDelayed(volumeReport, interval);
        }
    }

    public void updateChannelKey(String key) {
        channelKey = key;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setLocalAudioMute(boolean mute) {
        audioMuted = mute;
    }

    public boolean isLocalAudioMuted() {
        return audioMuted;
    }

    public void setClientRole(MMLiveRoomParams.MMLiveClientRole role) {
        if (roomParams != null) {
            roomParams.c = role;
        }
    }

    public MMLiveRoomParams.MMLiveClientRole getClientRole() {
        return roomParams != null ? roomParams.c : null;
    }

    public void setEnableSpeakerphone(boolean on) {
        speakerphone = on;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void startPreview(SurfaceTexture surface) {
        previewTarget = surface;
    }

    public void startPreview(int cameraOrientation, SurfaceView view) {
        previewTarget = view;
    }

    public void stopPreview() {
        previewTarget = null;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setWhitenSkinLevel(float level) {
        beauty.put("whiten", level);
    }

    public void setSmoothSkinLevel(float level) {
        beauty.put("smooth", level);
    }

    public void setEyeScaleLevel(float level) {
        beauty.put("eye", level);
    }

    public void setFaceScaleLevel(float level) {
        beauty.put("face", level);
    }

    /** The uids now in this engine's channel, in join order (empty when not in one). */
    public List<Long> getChannelMembers() {
        synchronized (CHANNELS) {
            LinkedHashMap<Long, MMLiveEngine> members = channel == null ? null : CHANNELS.get(channel);
            return members == null ? new ArrayList<>() : new ArrayList<>(members.keySet());
        }
    }

    private boolean isBroadcaster() {
        return roomParams != null
                && roomParams.c == MMLiveRoomParams.MMLiveClientRole.MMLiveRTCClientRoleBroadcaster;
    }

    private static long toUid(String userId) {
        if (userId == null) {
            return 0;
        }
        try {
            return Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return userId.hashCode() & 0xffffffffL;
        }
    }
}
