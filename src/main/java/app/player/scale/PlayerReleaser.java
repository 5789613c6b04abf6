/*
 * Releases a BasePlayer off the caller's thread by submitting the release to TaskExecutor with
 * argument 3. A null player does nothing, and an IllegalStateException from release is logged
 * instead of thrown.
 */
package app.player.scale;

import com.galravan.mdlog.MDLog;

import app.device.executor.TaskExecutor;
import app.player.BasePlayer;

public class PlayerReleaser {
    public static void releasePlayer(final BasePlayer player) {
        TaskExecutor.execute(3, new Runnable() {
            @Override
            public void run() {
                if (null != player) {
                    try {
                        player.release();
                    } catch (IllegalStateException e) {
                        MDLog.printErrStackTrace("CosmosPlayer", e);
                    }
                }
            }
        });
    }
}
