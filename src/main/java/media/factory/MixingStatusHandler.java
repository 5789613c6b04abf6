/*
 * Callbacks reporting when audio mixing starts, finishes or fails.
 */
package media.factory;

public interface MixingStatusHandler {
    void onAudioMixingBegin();
    void onAudioMixingFinished();
    void onAudioMixingError();
}
