/*
 * Default rules: records through VOICE_COMMUNICATION unless the device is blacklisted, the server
 * disables it, or a headset is on without forced VoIP recording, and reports VoIP playout only
 * when it is enabled and no headset is on.
 */
package org.FensaNex.voiceengine;

import android.media.MediaRecorder;

public class FensaNexAudioDefaultDecision extends FensaNexAudioDecision {

    @Override
    public void chooseRecAudioSource(boolean canUseVoip) {
        boolean useVoip = canUseVoip;

        // When forceVoipRecord16k and canUseVoip are both true, the vetoes below are skipped, so
        // even a blacklisted device keeps VOICE_COMMUNICATION; when canUseVoip is false, useVoip
        // is already false.
        if (!FensaNexAudioStatus.forceVoipRecord16k || !canUseVoip) {
            if (WebRtcAudioUtils.isBlackListedVoiceCommunication()
                    || FensaNexAudioStatus.recServerForceDisableUseVoip
                    || !FensaNexAudioStatus.forceRecUseVoip && FensaNexAudioStatus.headsetOn) {
                useVoip = false;
            }
        }
        // With a headset or forced 16 kHz recording, plain MIC is used instead of VOICE_RECOGNITION.
        FensaNexAudioStatus.recAudioSource = useVoip
                ? MediaRecorder.AudioSource.VOICE_COMMUNICATION
                : ((FensaNexAudioStatus.headsetOn || FensaNexAudioStatus.forceVoipRecord16k)
                        ? MediaRecorder.AudioSource.MIC : MediaRecorder.AudioSource.VOICE_RECOGNITION);
    }

    @Override
    public boolean playStreamTypeUsingVoip() {
        return FensaNexAudioStatus.playUseVoip && !FensaNexAudioStatus.headsetOn;
    }

}
