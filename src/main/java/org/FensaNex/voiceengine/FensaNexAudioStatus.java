package org.FensaNex.voiceengine;

import android.media.MediaRecorder;

/**
 * Audio state shared by the decisions: what the server and the user forced, whether a headset is
 * plugged in, and the recording source the last decision chose.
 */
public class FensaNexAudioStatus {
    public static volatile boolean forceVoipRecord16k = false;
    public static volatile boolean recServerForceDisableUseVoip = false;
    public static volatile boolean forceRecUseVoip = false;
    public static volatile boolean headsetOn = false;
    public static volatile boolean playUseVoip = true;
    public static volatile int recAudioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
}
