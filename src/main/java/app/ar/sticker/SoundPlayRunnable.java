/*
 * Plays one loaded sound sample at full volume and normal rate, and stores the resulting stream ID
 * on the sticker.
 */
package app.ar.sticker;

import com.galravan.mdlog.MDLog;

/**
 * 스티커의 사운드를 재생하고 재생 ID를 스티커에 저장한다.
 */
public class SoundPlayRunnable implements Runnable {
  public SoundPlayRunnable(PlayerEventForwarder owner, int soundId) {
    this.owner = owner;
    this.soundId = soundId;
  }

  public final PlayerEventForwarder owner;   // 소유자
  public final int soundId;

  @Override
  public void run() {
    MDLog.d("media", "[SoundPool] Start play sounds !");
    // A loop count of -1 repeats until stopped and 0 plays once, following the sticker's loop
    // flag; priority is 0.
    int playingSoundId = owner.owner.soundPool.play(soundId, 1.0f, 1.0f, 0, owner.sticker.isLoopSound() ? -1 : 0, 1.0f);
    owner.sticker.setPlayingSoundId(playingSoundId);
  }
}
