/*
 * Wraps one player's release in a Runnable so it can be handed to a worker thread, as
 * BasePlayer.release requires.
 */
package app.player;

import com.galravan.mdlog.MDLog;

/**
 * 播放器的释放任务
 */

public final class PlayerReleaseTask implements Runnable {

    public PlayerReleaseTask(BasePlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        // A null player makes the task a no-op; only IllegalStateException is caught and logged.
        if (null != player) {
            try {
                player.release();
            } catch (IllegalStateException e) {
                MDLog.printErrStackTrace(TAG, e);
            }

        }
    }

    private static final String TAG = "VideoPlayer";

    public final BasePlayer player;
}
