package media.pipeline.listener;

/**
 * Stand-in for the wired-headset callback type of the maker's audio engine (not served by any
 * registry); the project's code only passes it to the engine, which calls it when a headset is
 * plugged in or out.
 */
public interface WiredHeadsetStatusListener {
}
