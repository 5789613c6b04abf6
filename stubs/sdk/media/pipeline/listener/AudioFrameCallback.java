package media.pipeline.listener;

import com.talvetra.baseutil.SavedFrames;

/**
 * Stand-in for the audio frame hook of the maker's audio capture engine (not served by any
 * registry): the engine hands each captured PCM frame to this callback and sends on the frame it
 * returns.
 */
public interface AudioFrameCallback {

    SavedFrames onAudioFrameAvailable(SavedFrames frames);
}
