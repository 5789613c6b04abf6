/*
 * Plays a looping incoming-call ring through a fresh SoundPool and stops it again. Starting always
 * stops first, which releases any earlier pool and cancels vibration, then creates a pool, loads
 * the ring resource and plays it only after loading completes and while no media chat is in
 * progress. streamId holds the playing stream so stopping can halt it, with 0 meaning none.
 */
package app.chat.invite;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.galravan.mdlog.MDLog;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.statistics.StasticsUtils;

import app.util6.AppContext;
import app.session.AppSession;

public class FriendQchatRingPlayer {
    public static volatile FriendQchatRingPlayer instance;
    //振铃
    public SoundPool soundPool;
    public int streamId;

    /**
     * Called from the load-complete listener, so the sample is ready; sampleId and status are not
     * checked. Loop -1 repeats until stop, at full left and right volume, priority 1 and normal
     * rate.
     */
    private void playRingWhenLoaded(int soundId, SoundPool soundPool, int sampleId, int status) {
        if (!MediaChatController.Companion.getInstance().isInChatting() && null != soundPool) {
            //多次播放，重复
            streamId = soundPool.play(soundId, 1.0f, 1.0f, 1, -1, 1.0f);
            // SoundPool.play returns 0 when playback could not start, so only that case is logged.
            if (streamId == 0) {
                MDLog.e("FriendQuickChat", "startPlayFriendQchatComingRing play fail! streamID = " + streamId);
            }
        }
    }

    public static FriendQchatRingPlayer getInstance() {
        if (instance == null) {
            synchronized (FriendQchatRingPlayer.class) {
                if (instance == null) {
                    instance = new FriendQchatRingPlayer();
                }
            }
        }
        return instance;
    }

    public void startPlayFriendQchatComingRing() {
        // Without this, a second start would leave the earlier pool ringing and never released.
        stopPlayFriendQchatCommingRing();

        // Two streams at most, on the music stream; srcQuality 0 is the default.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        try {
            int soundId = soundPool.load(AppContext.getContext(), R.raw.ring_friend_qchat_comming, 1);
            // Playback is started from the listener, not here, because the sample cannot play
            // until the pool reports it loaded.
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> playRingWhenLoaded(soundId, soundPool, sampleId, status));
        } catch (Exception e) {
            StasticsUtils.logError("MediaChatRingUtil" + e.getMessage(), "COMMON_TOKEN_ERROR");
        }
    }

    /**
     * streamId is reset so a later stop skips SoundPool.stop; vibration is cancelled even when no
     * pool exists.
     */
    public void stopPlayFriendQchatCommingRing() {
        if (soundPool != null) {
            if (streamId != 0) {
                soundPool.stop(streamId);
                streamId = 0;
            }
            soundPool.release();
            soundPool = null;
        }

        Vibrator mVibrator = (Vibrator) AppSession.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrator != null && mVibrator.hasVibrator()) {
            mVibrator.cancel();
        }
    }
}
