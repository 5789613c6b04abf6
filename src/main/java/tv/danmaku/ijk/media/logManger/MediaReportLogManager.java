/*
 * Routes media streaming and playback events to one pluggable upload callback and also writes each
 * event to logcat. Callers get the process-wide instance from getInstance and install a receiver
 * with updataLogUploadCallBack. Each reportLog or playbackReportLog call then passes its type and
 * body straight to that receiver on the calling thread; with no receiver set, events are only
 * logged. makeLogItem builds brace-wrapped body strings, calcDuration turns timestamp pairs into
 * non-negative spans, and ReportLog is a serializable record of one event's fields.
 */
package tv.danmaku.ijk.media.logManger;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import java.io.Serializable;
import java.util.UUID;

public class MediaReportLogManager {

	private static final String LOG_TAG = "MediaReportLogManager";

	public static MediaReportLogManager sInstance;

	/**
	 * The current receiver. Because the field is public it can also be set directly; null means
	 * events are only logged.
	 */
	public LogUploadCallBack mLogUploadCallBack;

	private static String MEDIA_REPORT_CACHE = "MEDIA_REPORT_CACHE";

	public static final int MAX_RESTORE_CACHE_COUNT = 20;

	/**
	 * Event type strings used as the type argument of reportLog and playbackReportLog and handed
	 * unchanged to the callback.
	 */
	public static final String LOG_TYPE_PUSH_START = "v2.pushStart";
	public static final String LOG_TYPE_PUSH_STOP = "v2.pushStop";
	public static final String LOG_TYPE_PUSH_WATCH = "v2.pushWatch";
	public static final String LOG_TYPE_PUSH_FILTER = "v2.pushFilter";
	public static final String LOG_TYPE_PUSH_BUFFER_START = "v2.pushBufferStart";
	public static final String LOG_TYPE_PUSH_BUFFER_STOP = "v2.pushBufferStop";
	public static final String LOG_TYPE_PUSH_AID_START = "v2.pushLiveAidStart";
	public static final String LOG_TYPE_PUSH_AID_STOP = "v2.pushLiveAidStop";
	public static final String LOG_TYPE_PUSH_AID_WATCH = "v2.pushLiveAidWatch";
	public static final String LOG_TYPE_PULL_INIT = "v2.pullInit";
	public static final String LOG_TYPE_PULL_SEEK = "v2.pullSeek";
	public static final String LOG_TYPE_PULL_PREPARED = "v2.pullPrepared";
	public static final String LOG_TYPE_PULL_START = "v2.pullStart";
	public static final String LOG_TYPE_PULL_STOP = "v2.pullStop";
	public static final String LOG_TYPE_PULL_DETECT = "v2.pullDetect";
	public static final String LOG_TYPE_PULL_WATCH = "v2.pullWatch";
	public static final String LOG_TYPE_PULL_UPDATE_MAX_BUFFER = "v2.updateMaxBuffer";
	public static final String LOG_TYPE_BUFFER_INIT_START = "v2.bufferInitStart";
	public static final String LOG_TYPE_BUFFER_INIT_STOP = "v2.bufferInitStop";
	public static final String LOG_TYPE_BUFFER_START = "v2.bufferStart";
	public static final String LOG_TYPE_BUFFER_STOP = "v2.bufferStop";
	public static final String LOG_TYPE_FAST_START = "v2.fastStart";
	public static final String LOG_TYPE_FAST_STOP = "v2.fastStop";
	public static final String LOG_TYPE_BIT_RATE_ADAPT_START = "v2.bitRateAdaptStart";
	public static final String LOG_TYPE_BIT_RATE_ADAPT_STOP = "v2.bitRateAdaptStop";
	public static final String LOG_TYPE_DROP_FRAME_START = "v2.dropFrameStart";
	public static final String LOG_TYPE_DROP_FRAME_STOP = "v2.dropFrameStop";

	public static final String LOG_TYPE_CONFERENCE_START = "v2.conferenceStart";
	public static final String LOG_TYPE_CONFERENCE_STOP = "v2.conferenceStop";

	public static final String LOG_TYPE_PULL_STREAM_TO_CONF_SUCCESS = "";
	public static final String LOG_TYPE_PULL_STREAM_TO_CONF_FAIL = "";

	/**
	 * Values for the publisherType argument of reportLog and of ReportLog.
	 */
	public static final String PUBLISHER_TYPE_AGORA_MASTER = "AgoraMaster";
	public static final String PUBLISHER_TYPE_AGORA_SLAVE = "AgoraSlaver";
	public static final String PUBLISHER_TYPE_WL_MASTER = "confMaster";
	public static final String PUBLISHER_TYPE_WL_SLAVE = "confSlaver";
	public static final String PUBLISHER_TYPE_NON_CONF = "nonconf";

	private boolean mLogEventEnable = false;

	/**
	 * A zero start means the span never began, so the result is 0; otherwise a negative difference
	 * is clamped to 0. For example, end 1500 and start 1000 give 500; end 900 and start 1000 give
	 * 0; start 0 gives 0 whatever the end.
	 */
	public static long calcDuration(long endTimeStamp, long startTimeStamp) {
		if (startTimeStamp == 0)
			return 0;
		return Math.max(0, endTimeStamp - startTimeStamp);
	}

	/**
	 * Creates the shared instance lazily. The second null check inside the class lock stops two
	 * racing threads from both constructing it, and init runs once on the new instance.
	 */
	public static MediaReportLogManager getInstance() {
		if (sInstance == null) {
			synchronized (MediaReportLogManager.class) {
				if (sInstance == null) {
					sInstance = new MediaReportLogManager();
					sInstance.init();
				}
			}
		}
		return sInstance;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
		mLogUploadCallBack = null;
	}

	public MediaReportLogManager() {
	}

	public void init() {
		IntentFilter failIntentFilter = new IntentFilter();
		failIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	}

	/**
	 * Joins the arguments with commas inside braces using their string forms, with no quoting or
	 * escaping. makeLogItem("a=1", 2) gives {a=1,2}, a null array gives {}, and a null element
	 * appears as null.
	 */
	public String makeLogItem(Object... params) {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				if (i != 0) {
					sb.append(",");
				}
				sb.append(params[i]);
			}
		}
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Logs every field before forwarding. Only type and body reach the callback, so roomId,
	 * sessionTime and provider appear only in logcat.
	 */
	public void playbackReportLog(final String type, final String roomId, final String sessionTime, final String body, final int provider) {
		Log.d(LOG_TAG, "reportLog, type:" + type + ", roomId:" + roomId + ", sessionTime:" + sessionTime + ", provider:" + provider
				+ ", body:" + body);
		if (mLogUploadCallBack != null) {
			mLogUploadCallBack.LogUpload(type, body);
		}
	}

	/**
	 * Replaces any earlier receiver. Passing null stops forwarding while logging continues.
	 */
	public void updataLogUploadCallBack(LogUploadCallBack logUploadCallBack) {
		mLogUploadCallBack = logUploadCallBack;
	}

	/**
	 * Only detaches the receiver. The instance stays in sInstance and can take a new callback
	 * later.
	 */
	public void release() {
		mLogUploadCallBack = null;
	}

	/**
	 * Forwards the same way as playbackReportLog, but the callback runs before logging, so an
	 * exception thrown by the callback skips the log line.
	 */
	public void reportLog(final String type, String roomId, String sessionTime, String body, int provider, String publisherType) {
		if (mLogUploadCallBack != null) {
			mLogUploadCallBack.LogUpload(type, body);
		}
		Log.d(LOG_TAG, "reportLog, type:" + type + ", roomId:" + roomId + ", sessionTime:" + sessionTime + ", provider:" + provider
				+ ", body:" + body);
	}

	public void setLogEventEnable(boolean enable) {
		mLogEventEnable = enable;
	}

	/**
	 * Receiver for events; it is invoked synchronously on whichever thread calls reportLog or
	 * playbackReportLog.
	 */
	public interface LogUploadCallBack {
		public void LogUpload(String type, String body);

	}


	/**
	 * Serializable holder for one event's arguments, keyed by a UUID. It stores its fields as
	 * given and does no work with them itself.
	 */
	public static class ReportLog implements Serializable {

		public UUID id;
		public String type;
		public String roomId;
		public String sessionTime;
		public String body;
		public int provider;
		public String publisherType;

		public ReportLog(UUID id, String type, String roomId, String sessionTime, String body, int provider, String publisherType) {
			this.id = id;
			this.type = type;
			this.roomId = roomId;
			this.sessionTime = sessionTime;
			this.body = body;
			this.provider = provider;
			this.publisherType = publisherType;
		}
	}

}
