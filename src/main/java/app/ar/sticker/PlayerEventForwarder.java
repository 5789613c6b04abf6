/*
 * Receives playback callbacks for one sticker and relays them to the controller's event listener
 * whenever one is set. It also starts or pauses the sticker's sound through the controller's sound
 * pool, and lets the controller react to sticker state changes. Sound handling is skipped while
 * the controller has no sound pool.
 */
package app.ar.sticker;

/**
 * 스티커 재생 이벤트를 리스너에 전달하고 사운드 재생을 제어한다.
 */
public class PlayerEventForwarder implements Playback.PlaybackListener {
  public PlayerEventForwarder(StickerMediaController owner, StickerFrame sticker) {
    this.owner = owner;
    this.sticker = sticker;
  }


  public final StickerMediaController owner;
  public final StickerFrame sticker;

  @Override
  public void distortionStateChanged(boolean bSuccess, float min, float max, float fIva, float fPara) {

  }

  @Override
  public void faceDetected(boolean faceDetected) {
    if (owner.eventListener != null) {
      owner.eventListener.faceDetected(faceDetected);
    }
  }

  @Override
  public void playStateChanged(int soundId, boolean isPlaying) {
    if (owner.soundPool != null) {
      if (isPlaying) {
        // Gives the controller a runnable that plays this sample and stores the returned stream ID
        // on the sticker, so a later stop can pause that stream.
        owner.runSoundWhenReady(soundId, new SoundPlayRunnable(this, soundId));
      } else {
        // Pauses only when a positive stream ID is stored, because SoundPool.play returns 0 when
        // playback fails.
        if (sticker.getPlayingSoundId() > 0) {
          owner.soundPool.pause(sticker.getPlayingSoundId());
        }
      }
    }

    if (owner.eventListener != null) {
      owner.eventListener.playStateChanged(soundId, isPlaying);
    }
  }

  @Override
  public void stickerGestureTypeChanged(String type, boolean b) {
    if(owner.eventListener != null){
      owner.eventListener.stickerGestureTypeChanged(type, b);
    }
  }

  @Override
  public void stickerStateChanged(int stickerId, int fbNotiId) {
    // The controller handles the change first, and only then is the listener told.
    owner.handleStickerStateChanged(sticker, stickerId, fbNotiId);

    if (owner.eventListener != null) {
      owner.eventListener.stickerStateChanged(stickerId, fbNotiId);
    }
  }
}
