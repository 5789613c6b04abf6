package media.pipeline.listener;

/**
 * Stand-in for the accompaniment-music status callback of the maker's audio engine (not served by
 * any registry): the engine reports the music's status and progress through it.
 */
public interface SurroundMusicStatusListener {

    void OnSurroundMusicStatus(Object extend, int musicStatus, int musicProgress);
}
