package media.factory.pipeline.audio;

/**
 * Stand-in for the accompaniment-music wrapper of the maker's audio engine (not served by any
 * registry); the project's code only names its listener type, which it hands to the engine.
 */
public class AudioWrapper {

    public interface AudioWrapperListener {
    }
}
