/*
 * Standard rules: leaves the recording source untouched and always reports VoIP playout.
 */
package org.FensaNex.voiceengine;

public class FensaNexAudioStandardDecision extends FensaNexAudioDecision {

    @Override
    public void chooseRecAudioSource(boolean canUseVoip) {
        // do nothing
    }

    @Override
    public boolean playStreamTypeUsingVoip() {
        return true;
    }

}
