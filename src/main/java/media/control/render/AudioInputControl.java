/*
 * Declares get and set for an audio recording controller, plus starting and stopping audio.
 */
package media.control.render;

import audio.playback.AudioRecordController;

public interface AudioInputControl {
    AudioRecordController getAudioCodecInput();

    void setAudioCodecInput(AudioRecordController audioInput);

    void startAudio();

    void stopAudio();
}
