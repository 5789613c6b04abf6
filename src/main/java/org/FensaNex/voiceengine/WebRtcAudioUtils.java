package org.FensaNex.voiceengine;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the voice engine: checks, thread info and the device models on which the
 * voice-communication audio paths must not be used.
 */
public final class WebRtcAudioUtils {

    /** Build.MODEL values whose voice-communication paths misbehave; filled from configuration. */
    public static final List<String> BLACKLISTED_VOICE_COMMUNICATION_MODELS = new ArrayList<>();

    private WebRtcAudioUtils() {
    }

    public static boolean isBlackListedVoiceCommunication() {
        return BLACKLISTED_VOICE_COMMUNICATION_MODELS.contains(Build.MODEL);
    }

    public static boolean runningOnLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static String getThreadInfo() {
        return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
    }

    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }
}
