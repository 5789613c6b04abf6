/*
 * Builds one JSON record per on-demand playback event (pull init, pull start, pull error, buffer
 * start and buffer stop) and writes it through MMFileLogger, also sending it to the debug log.
 * Every record carries the URL, a suffix cut after its last dot, the CDN host, the network type
 * and, when set, the region fields from setRegionInfo. The two static switches gate the reports:
 * nothing is written while enabled is false, and clearing statisticsEnabled stops every report
 * except pull errors, which are tagged instead. Exceptions raised while building or writing a
 * record on the calling thread are logged, and that record is dropped.
 */
package app.player.log;

import android.net.Uri;

import com.galravan.mdlog.MDLog;
import com.dorviria.proxy.ProxyPreload;

import app.device.NetworkUtils;
import app.device.executor.TaskExecutor;
import app.player.PlayerConfig;
import app.player.PreloadManager;
import app.player.config.RegionInfo;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

public final class VodStatsReporter {
    /**
     * Defaults to false, so no report of any kind is written until a caller sets it.
     */
    public static boolean enabled = false;
    /**
     * Read and replaced under the class lock by appendRegionInfo and setRegionInfo.
     */
    public static RegionInfo regionInfo = null;
    public static boolean statisticsEnabled = true;

    /**
     * Unlike the other reports, this one checks neither the scheme nor statisticsEnabled, so an
     * error on a non-http URI is still recorded. A null uri returns at once.
     */
    public static void reportPullError(final Uri uri, boolean firstVideoRendered, int errorCode, int extraCode, String errorInfo) {
        if (uri != null) {
            try {
                if (enabled) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("player_log_type", "vodPullError");
                    String url = uri.toString();
                    String videoType = url.substring(url.lastIndexOf(".") + 1);
                    String cdnDomain = uri.getHost();
                    jSONObject.put("url", url);
                    jSONObject.put("videoType", videoType);
                    jSONObject.put("cdn_domain", cdnDomain);
                    jSONObject.put("network_type", NetworkUtils.getNetWorkStatus());
                    jSONObject.put("error_code", errorCode);
                    jSONObject.put("extra_code", extraCode);
                    jSONObject.put("error_info", errorInfo);
                    jSONObject.put("is_first_video_rendered", firstVideoRendered);
                    jSONObject.put("perfStatType", 9);
                    // Only the disabled case is tagged; with statistics on, the key is absent
                    // rather than set to 1.
                    if (!statisticsEnabled) {
                        jSONObject.put("isStatistics", 0);
                    }
                    appendRegionInfo(jSONObject);
                    String record = jSONObject.toString();
                    MDLog.d("CosmosPlayer", record);
                    MMFileLogger.write(record);
                }
            } catch (Exception e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
        }
    }

    /**
     * Static synchronized, so it shares the class lock with setRegionInfo and all four values come
     * from one RegionInfo even if another thread swaps it. Nothing is added while regionInfo is
     * null.
     */
    public static synchronized void appendRegionInfo(JSONObject jSONObject) throws JSONException {
        if (regionInfo != null) {
            jSONObject.put("city", regionInfo.city);
            jSONObject.put("ip", regionInfo.ip);
            jSONObject.put("isp", regionInfo.isp);
            jSONObject.put("province", regionInfo.province);
        }
    }

    public static boolean isHttpUrl(Uri uri) {
        boolean isHttp = false;
        if (uri == null) {
            return false;
        }
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            isHttp = true;
        }
        return isHttp;
    }

    public static void reportPullInit(Uri uri) {
        // isHttpUrl also screens out a null uri, so uri.toString below is never called on null.
        if (enabled && statisticsEnabled && isHttpUrl(uri)) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("player_log_type", "vodPullInit");
                String url = uri.toString();
                jSONObject.put("url", url);
                jSONObject.put("videoType", url.substring(url.lastIndexOf(".") + 1));
                jSONObject.put("cdn_domain", uri.getHost());
                jSONObject.put("network_type", NetworkUtils.getNetWorkStatus());
                jSONObject.put("perfStatType", 9);
                appendRegionInfo(jSONObject);
                String record = jSONObject.toString();
                MMFileLogger.write(record);
                MDLog.d("CosmosPlayer", record);
            } catch (Exception e) {
                // Any failure, including one from MMFileLogger.write, is logged and the record is
                // lost.
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
        }
    }

    /**
     * streamStats must have at least 8 entries when the player is non-null, because indexes 0 to 4
     * and 7 are read.
     */
    public static void reportPullStart(final Uri uri, String sessionId, long[] streamStats, IjkVodMediaPlayer ijkVodMediaPlayer) {
        // Both switches and an http or https scheme are required. Otherwise the call does nothing
        // and streamStats is never touched.
        if (enabled && statisticsEnabled && isHttpUrl(uri)) {
            // Final because the background task below serialises this same object.
            final JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("player_log_type", "vodPullStart");
                String url = uri.toString();
                jSONObject.put("url", url);
                jSONObject.put("videoType", url.substring(url.lastIndexOf(".") + 1));
                jSONObject.put("cdn_domain", uri.getHost());
                // Without a player, only the url, suffix, host, session, network and region fields
                // are recorded, and streamStats is not read.
                if (ijkVodMediaPlayer != null) {
                    jSONObject.put("tcp_connect_cost_long", ijkVodMediaPlayer.getTcpConnectCost());
                    jSONObject.put("find_stream_info_cost", ijkVodMediaPlayer.getFindStreamInfoCost());
                    jSONObject.put("first_video_packet_cost", ijkVodMediaPlayer.getFirstVideoPacketCost());
                    jSONObject.put("first_video_frame_cost", ijkVodMediaPlayer.getFirstVideoFrameCost());
                    jSONObject.put("first_video_render_cost", ijkVodMediaPlayer.getFirstVideoRenderCost());
                    jSONObject.put("first_audio_packet_cost", ijkVodMediaPlayer.getFirstAudioPacketCost());
                    jSONObject.put("first_audio_frame_cost", ijkVodMediaPlayer.getFirstAudioFrameCost());
                    jSONObject.put("first_audio_render_cost", ijkVodMediaPlayer.getFirstAudioRenderCost());
                    jSONObject.put("total_recv_bytes", ijkVodMediaPlayer.getRecvBytes());
                    // Looked up from the proxy by the URI path, not the full URL.
                    jSONObject.put("cdn_ip", ProxyPreload.getInstance().getCNDIPAddress(uri.getPath(), 0L));
                    jSONObject.put("audio_recv_bytes", ijkVodMediaPlayer.getAudioRecvBytes());
                    jSONObject.put("video_recv_bytes", ijkVodMediaPlayer.getVideoRecvBytes());
                    jSONObject.put("video_duration", ijkVodMediaPlayer.getVideoDuration());
                    jSONObject.put("audio_duration", ijkVodMediaPlayer.getAudioDuration());
                    jSONObject.put("video_codec_id", ijkVodMediaPlayer.getVideoCodecID());
                    jSONObject.put("video_codec_name", ijkVodMediaPlayer.getMediaInfo().mVideoDecoder);
                    jSONObject.put("video_codec_level", ijkVodMediaPlayer.getVideoCodecLevel());
                    jSONObject.put("video_codec_profile", ijkVodMediaPlayer.getVideoCodecProfile());
                    jSONObject.put("audio_codec_id", ijkVodMediaPlayer.getAudioCodecID());
                    jSONObject.put("audio_codec_name", ijkVodMediaPlayer.getMediaInfo().mAudioDecoder);
                    jSONObject.put("use_proxy", "1");
                    // audio_bitrate, video_bitrate, width, height and file_size come from
                    // streamStats indexes 0 to 4, in that order.
                    jSONObject.put("audio_bitrate", streamStats[0]);
                    jSONObject.put("video_bitrate", streamStats[1]);
                    jSONObject.put("width", streamStats[2]);
                    jSONObject.put("height", streamStats[3]);
                    jSONObject.put("file_size", streamStats[4]);
                    // Indexes 5 and 6 of streamStats are not read; index 7 is written as
                    // is_cache_hit.
                    jSONObject.put("is_cache_hit", streamStats[7]);
                    jSONObject.put("video_media_codec_cost", ijkVodMediaPlayer.getVideoMediaCodecCost());
                    jSONObject.put("video_ffplay_codec_cost", ijkVodMediaPlayer.getVideoFFPlayCost());
                }
                // Android's JSONObject.put removes the key for a null value, so the empty string
                // keeps session_id present in every record.
                if (sessionId != null) {
                    jSONObject.put("session_id", sessionId);
                } else {
                    jSONObject.put("session_id", "");
                }
                jSONObject.put("network_type", NetworkUtils.getNetWorkStatus());
                jSONObject.put("perfStatType", 9);
                appendRegionInfo(jSONObject);
            } catch (Exception e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
                // Returning here means no background task is scheduled for a record that failed to
                // build.
                return;
            }
            // The write is handed to TaskExecutor and happens after this method has returned.
            TaskExecutor.execute(1, new Runnable() {
                @Override
                public final void run() {
                    // The record is written and logged only when saveToDiskCache returns true for
                    // the URI path; otherwise it is dropped without a log line.
                    if (((PreloadManager) PlayerConfig.getMediaPreLoader()).saveToDiskCache(uri.getPath())) {
                        // Serialised on the executor thread, after all puts on the calling thread
                        // have finished.
                        String record = jSONObject.toString();
                        MMFileLogger.write(record);
                        MDLog.d("CosmosPlayer", record);
                    }
                }
            });
        }
    }

    /**
     * streamStats is read even when the player is null, so it must always have at least 8 entries.
     * A shorter array throws and the report is lost.
     */
    public static void reportBufferStart(Uri uri, String sessionId, long[] streamStats, IjkVodMediaPlayer ijkVodMediaPlayer, boolean isSeeking) {
        // Same gate as reportPullStart, but the record is written on the caller's thread before
        // this method returns.
        if (enabled && statisticsEnabled && isHttpUrl(uri)) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("player_log_type", "vodBufferStart");
                String url = uri.toString();
                jSONObject.put("url", url);
                String videoType = url.substring(url.lastIndexOf(".") + 1);
                String cdnDomain = uri.getHost();
                jSONObject.put("videoType", videoType);
                jSONObject.put("cdn_domain", cdnDomain);
                if (ijkVodMediaPlayer != null) {
                    // Cache levels are read only with a player; without one, the record still
                    // carries the streamStats values and the session.
                    jSONObject.put("video_cache_duration", ijkVodMediaPlayer.getVideoCachedDuration());
                    jSONObject.put("audio_cache_duration", ijkVodMediaPlayer.getAudioCachedDuration());
                    jSONObject.put("video_cache_bytes", ijkVodMediaPlayer.getVideoCachedBytes());
                    jSONObject.put("audio_cache_bytes", ijkVodMediaPlayer.getAudioCachedBytes());
                    jSONObject.put("total_recv_bytes", ijkVodMediaPlayer.getRecvBytes());
                    jSONObject.put("audio_recv_bytes", ijkVodMediaPlayer.getAudioRecvBytes());
                    jSONObject.put("video_recv_bytes", ijkVodMediaPlayer.getVideoRecvBytes());
                    jSONObject.put("video_duration", ijkVodMediaPlayer.getVideoDuration());
                    jSONObject.put("audio_duration", ijkVodMediaPlayer.getAudioDuration());
                }
                jSONObject.put("audio_bitrate", streamStats[0]);
                jSONObject.put("video_bitrate", streamStats[1]);
                jSONObject.put("width", streamStats[2]);
                jSONObject.put("height", streamStats[3]);
                jSONObject.put("file_size", streamStats[4]);
                jSONObject.put("is_cache_hit", streamStats[7]);
                if (sessionId != null) {
                    jSONObject.put("session_id", sessionId);
                } else {
                    jSONObject.put("session_id", "");
                }
                jSONObject.put("network_type", NetworkUtils.getNetWorkStatus());
                jSONObject.put("is_seeking", isSeeking);
                jSONObject.put("perfStatType", 9);
                appendRegionInfo(jSONObject);
                String record = jSONObject.toString();
                MDLog.d("CosmosPlayer", record);
                MMFileLogger.write(record);
            } catch (Exception e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
        }
    }

    /**
     * Builds the same fields as reportBufferStart plus buffering_duration, which is added only
     * with a non-null player. streamStats still needs at least 8 entries without a player, since
     * indexes 0 to 4 and 7 are always read.
     */
    public static void reportBufferStop(Uri uri, String sessionId, long[] streamStats, IjkVodMediaPlayer ijkVodMediaPlayer, boolean isSeeking, long bufferStartTime) {
        if (enabled && statisticsEnabled && isHttpUrl(uri)) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("player_log_type", "vodBufferStop");
                String url = uri.toString();
                jSONObject.put("url", url);
                String videoType = url.substring(url.lastIndexOf(".") + 1);
                String cdnDomain = uri.getHost();
                jSONObject.put("videoType", videoType);
                jSONObject.put("cdn_domain", cdnDomain);
                if (ijkVodMediaPlayer != null) {
                    jSONObject.put("video_cache_duration", ijkVodMediaPlayer.getVideoCachedDuration());
                    jSONObject.put("audio_cache_duration", ijkVodMediaPlayer.getAudioCachedDuration());
                    jSONObject.put("video_cache_bytes", ijkVodMediaPlayer.getVideoCachedBytes());
                    jSONObject.put("audio_cache_bytes", ijkVodMediaPlayer.getAudioCachedBytes());
                    jSONObject.put("total_recv_bytes", ijkVodMediaPlayer.getRecvBytes());
                    jSONObject.put("audio_recv_bytes", ijkVodMediaPlayer.getAudioRecvBytes());
                    jSONObject.put("video_recv_bytes", ijkVodMediaPlayer.getVideoRecvBytes());
                    jSONObject.put("video_duration", ijkVodMediaPlayer.getVideoDuration());
                    jSONObject.put("audio_duration", ijkVodMediaPlayer.getAudioDuration());
                    // Elapsed milliseconds since bufferStartTime, a wall-clock start time. For
                    // example, bufferStartTime = 1000 and a current time of 1750 gives 750. It is
                    // recorded only when the player is non-null.
                    jSONObject.put("buffering_duration", System.currentTimeMillis() - bufferStartTime);
                }
                jSONObject.put("audio_bitrate", streamStats[0]);
                jSONObject.put("video_bitrate", streamStats[1]);
                jSONObject.put("width", streamStats[2]);
                jSONObject.put("height", streamStats[3]);
                jSONObject.put("file_size", streamStats[4]);
                jSONObject.put("is_cache_hit", streamStats[7]);
                if (sessionId != null) {
                    jSONObject.put("session_id", sessionId);
                } else {
                    jSONObject.put("session_id", "");
                }
                jSONObject.put("network_type", NetworkUtils.getNetWorkStatus());
                jSONObject.put("is_seeking", isSeeking);
                jSONObject.put("perfStatType", 9);
                appendRegionInfo(jSONObject);
                String record = jSONObject.toString();
                MDLog.d("CosmosPlayer", record);
                MMFileLogger.write(record);
            } catch (Exception e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
        }
    }

    /**
     * Null removes region data from records built afterwards; records already built keep what they
     * got.
     */
    public static synchronized void setRegionInfo(RegionInfo info) {
        regionInfo = info;
    }
}
