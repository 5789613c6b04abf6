/*
 * Connects an audio recorder to a pipeline. The recorder is supplied through the setter.
 * startAudio registers it as the pipeline's sound source and then starts recording, and stopAudio
 * clears that source and then stops recording. Both calls do nothing until a recorder has been
 * set.
 */
package media.source;

import com.dorviria.pipline.MomoInterface.MomoPipeline;

import audio.playback.AudioRecordController;
import media.control.render.AudioInputControl;

/**
 * audio recorder input renderer
 */
public class AudioInputSource implements AudioInputControl {

	public AudioRecordController audioCodecInput;

	public MomoPipeline pipeline;

	public AudioInputSource(MomoPipeline pipeline){

		this.pipeline = pipeline;

	}

	@Override
	public AudioRecordController getAudioCodecInput() {
		return audioCodecInput;
	}

	@Override
	public void setAudioCodecInput(AudioRecordController audioRecordController) {
		this.audioCodecInput = audioRecordController;
	}

	@Override
	public void startAudio() {
		if (audioCodecInput != null){

			// A null pipeline does not block recording; only the sound-source registration is
			// skipped.
			if (pipeline != null){
				pipeline.setSourceSound(audioCodecInput);
			}

			audioCodecInput.startAudioRecord();

		}
	}

	@Override
	public void stopAudio() {

		if (audioCodecInput != null){

			if (pipeline != null){
				pipeline.setSourceSound(null);
			}

			audioCodecInput.stopAudioRecord();

		}
	}
}
