/*
 * Passes each SoundPool load-complete callback, with its sample ID and status, to a static
 * controller handler together with the owning controller.
 */
package app.ar.sticker;

import android.media.SoundPool;

public class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {


  public final StickerMediaController owner;

  public SoundLoadCompleteListener(StickerMediaController owner) {
    this.owner = owner;
  }

  @Override
  public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    StickerMediaController.handleSoundLoadComplete(owner, soundPool, sampleId, status);
  }
}
