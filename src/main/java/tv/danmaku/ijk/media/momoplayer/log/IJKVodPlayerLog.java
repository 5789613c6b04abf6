/*
 * Builds JSON log strings about on-demand playback pulls from state held in the outer object: the
 * feed ID, source Uri and network status. Callers set that state through the constructor and
 * setters. logPullError then creates an error record whose toString reads the outer fields at call
 * time, so later setter calls change its output. The inner record classes are non-static, so each
 * one reads the current fields of the IJKVodPlayerLog that created it.
 */
package tv.danmaku.ijk.media.momoplayer.log;

import android.net.Uri;

import org.json.JSONObject;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

public class IJKVodPlayerLog {

    private IjkVodMediaPlayer player;
    private boolean isFirstVideoRendered;
    private String fileKey;
    private boolean isCacheExist;
    private String feedID = null;
    private Uri currentUri = null;

    /**
     * Stays -1 until setNetworkStatus is called, and is emitted unchanged as network_type.
     */
    private int networkStatus = -1;

    private IJKVodPullErrorLog vodPullErrorLog;

    private IJKVodPullStartLog vodPullStartLog;

    public IJKVodPlayerLog(IjkVodMediaPlayer player, Uri currentUri, String feedID) {
        this.player = player;
        this.currentUri = currentUri;
        isFirstVideoRendered = false;
        this.feedID = feedID;
        if (currentUri != null) {
            // fileKey defaults to the Uri's path and stays null when no Uri is given; setFileKey
            // can replace it.
            this.fileKey = currentUri.getPath();
        }
    }


    public String getFeedID() {
        return feedID;
    }

    public int getNetWorkStatus() {
        return networkStatus;
    }

    /**
     * Returns an empty string before logPullError has run; otherwise returns the error record's
     * JSON, built fresh on each call.
     */
    public String getPullErrorLog() {

        return vodPullErrorLog != null ? vodPullErrorLog.toString() : "";
    }

    public void logPullError() {
        vodPullErrorLog = new IJKVodPullErrorLog();
    }

    /**
     * Marks the first video as rendered and stores the cache flag; the start record it creates
     * holds no data of its own.
     */
    public void logPullStart(boolean isCacheExist) {
        this.isFirstVideoRendered = true;
        this.isCacheExist = isCacheExist;
        vodPullStartLog = new IJKVodPullStartLog();
    }

    public void logPullStop() {

    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }


    public void setNetworkStatus(int networkStatus) {
        this.networkStatus = networkStatus;
    }


    public class IJKVodPlayerInitLog {
        public String toString() {
            // Returns an empty string if building the JSON throws, because the catch leaves
            // message unset.
            String message = "";
            JSONObject jsonRoot = new JSONObject();
            try {
                jsonRoot.put("player_log_type", "vodPullInit");
                jsonRoot.put("feed_id", getFeedID());
                if (null != currentUri) {
                    jsonRoot.put("url", currentUri.getPath());
                } else {
                    jsonRoot.put("url", "");
                }
                jsonRoot.put("network_type", getNetWorkStatus());
                message = jsonRoot.toString();
            } catch (Exception exception) {
            }
            return message;
        }
    }

    public class IJKVodPullStartLog {}

    public class IJKVodPullErrorLog {
        /**
         * Carries the same fields as the init record under the type vodPullError; for example,
         * with no Uri and no network status set it emits url "" and network_type -1.
         */
        public String toString() {
            String message = "";
            JSONObject jsonRoot = new JSONObject();
            try {
                jsonRoot.put("player_log_type", "vodPullError");
                jsonRoot.put("feed_id", getFeedID());
                if (null != currentUri) {
                    jsonRoot.put("url", currentUri.getPath());
                } else {
                    jsonRoot.put("url", "");
                }
                jsonRoot.put("network_type", getNetWorkStatus());
                message = jsonRoot.toString();
            } catch (Exception exception) {
            }
            return message;
        }
    }

    public class IJKVodBufferStartLog {

    }

    public class IJKVodBufferStopLog {

    }
}
