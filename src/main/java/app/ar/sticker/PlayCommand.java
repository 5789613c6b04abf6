/*
 * Plays one loaded sound through the controller's SoundPool when run, then stores the returned
 * stream id on the sticker's resources.
 */
package app.ar.sticker;

import com.galravan.mdlog.MDLog;

public class PlayCommand implements Runnable {
    public final int soundId;
    public final StickerEventForwarder soundSticker;

    public PlayCommand(final StickerEventForwarder soundSticker, final int soundId) {
        this.soundSticker = soundSticker;
        this.soundId = soundId;
    }

    @Override
    public void run() {
        MDLog.d("media", "[SoundPool] Start play sounds !");
        // A loop count of -1 repeats without end and 0 plays once; both volumes and the playback
        // rate are 1.0.
        final int streamId = StickerController.getSoundPool(this.soundSticker.stickerController).play(this.soundId, 1.0f, 1.0f, 0, this.soundSticker.resources.isLoopSound() ? -1 : 0, 1.0f);
        this.soundSticker.resources.setPlayingSoundId(streamId);
    }
}
