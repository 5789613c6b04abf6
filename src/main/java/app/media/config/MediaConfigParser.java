/*
 * Turns a JSON config reply into plain holder objects and can copy media settings into the
 * IjkMediaConfig singleton. parseJson and parseRoomConfigJson each start from a holder filled with
 * defaults and overwrite only the fields whose keys are present and of the expected JSON type.
 * Both accept a reply only when "em" equals "OK"; otherwise, or when the text is not valid JSON,
 * the untouched defaults come back. parseJson can then hand its result to
 * updateMediaConfigsForIJKByMediaConfig, which copies most settings to IjkMediaConfig. The parser
 * has no fields, so the shared instance from getInstance needs no call order.
 */
package app.media.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaConfigParser
{
	/**
	 * Returns a MediaConfig for configString and, when updateToIJKBus is true and the reply is
	 * accepted, also pushes it to IjkMediaConfig. JSON errors are caught and ignored, so the
	 * caller cannot tell a rejected reply from one that carried only defaults.
	 */
	public MediaConfig parseJson(String configString, boolean updateToIJKBus)
	{
		MediaConfig mediaConfig = new MediaConfig();

		try
		{
			JSONObject mediaConfigJson = new JSONObject(configString);
			// A missing em, a value other than exactly "OK" (for example "ok"), or no data key
			// skips all parsing; a data value that is not an object leaves data null and every
			// block below checks for that.
			if(mediaConfigJson.has("em") &&
				"OK".equals(mediaConfigJson.optString("em")) &&
				mediaConfigJson.has("data"))
			{
				JSONObject data = mediaConfigJson.optJSONObject("data");
				if(null != data && null != data.optJSONObject("comm_config"))
				{
					// optJSONObject returns null when the value is not an object, so a non-object
					// comm_config skips this block and keeps the defaults.
					JSONObject comm_config = data.optJSONObject("comm_config");
					comm_config.optInt("enable_roomconfig", 0);
					// A missing enable_medialog yields 1, matching the field default.
					mediaConfig.enableMediaLog = comm_config.optInt("enable_medialog", 1);
				}

				// has is true even for a non-object push_config; optJSONObject then returns null
				// and the null checks below skip every sub-block.
				if(null != data && data.has("push_config"))
				{
					JSONObject config = data.optJSONObject("push_config");
					if(null != config && null != config.optJSONArray("push_drop"))
					{
						// A non-array push_drop skips this block. Missing indexes read as 0, not
						// as the field defaults.
						JSONArray pushDrop = config.optJSONArray("push_drop");
						mediaConfig.pushDrop0 = pushDrop.optInt(0);
						mediaConfig.pushDrop1 = pushDrop.optInt(1);
						mediaConfig.pushDrop2 = pushDrop.optInt(2);
						mediaConfig.pushDrop4 = pushDrop.optInt(4);
						mediaConfig.pushDrop5 = pushDrop.optInt(5);
						mediaConfig.pushDrop6 = pushDrop.optInt(6);
						mediaConfig.pushDrop7 = pushDrop.optInt(7);
					}

					if(null != config && null != config.optJSONArray("beauty_config"))
					{
						JSONArray beauty_config = config.optJSONArray("beauty_config");
						// Each fallback here equals the field's initial value, so a short array
						// changes only its leading entries; for example [1, 1] sets useNewWhiten
						// and usmEnable to 1 and leaves sharp 7, saturation 110 and faceSkip 1.
						mediaConfig.useNewWhiten = beauty_config.optInt(0, 0);
						mediaConfig.usmEnable = beauty_config.optInt(1, 0);
						mediaConfig.usmValueSharp = beauty_config.optInt(2, 7);
						mediaConfig.usmValueSaturation = beauty_config.optInt(3, 110);
						beauty_config.optInt(4, 0);
						mediaConfig.faceSkip = beauty_config.optInt(5, 1);
					}

					// Only an array value overwrites the four flags; missing indexes fall back to
					// 0, the same as the field defaults.
					if(null != config && config.has("disable_ans"))
					{
						JSONArray disable_ans = config.optJSONArray("disable_ans");
						if(null != disable_ans)
						{
							mediaConfig.disableAns0 = disable_ans.optInt(0, 0);
							mediaConfig.disableAns1 = disable_ans.optInt(1, 0);
							mediaConfig.disableAns2 = disable_ans.optInt(2, 0);
							mediaConfig.disableAns3 = disable_ans.optInt(3, 0);
						}
					}

					if(null != config && config.has("comm_parms"))
					{
						JSONArray comm_parms = config.optJSONArray("comm_parms");
						if(null != comm_parms)
						{
							// Indexes 0 to 8 use optInt without a fallback, so a missing or
							// non-numeric entry becomes 0; indexes 9 to 12 fall back to the field
							// defaults, so a nine-element array still leaves enableMomortcRobust
							// 1, pushDropTimeout 15000 and pushDropHit 2000.
							mediaConfig.useWeilaDec = comm_parms.optInt(0);
							mediaConfig.useWeilaEnc = comm_parms.optInt(1);
							mediaConfig.ncDynamic = comm_parms.optInt(2);
							mediaConfig.ncType = comm_parms.optInt(3);
							mediaConfig.useMmrtcHighAudioQualityLevel = comm_parms.optInt(4);
							mediaConfig.useCameraSelectFps = comm_parms.optInt(5);
							mediaConfig.cameraFpsThreshold = comm_parms.optInt(6);
							mediaConfig.useSox = comm_parms.optInt(7);
							mediaConfig.useCameraRecordHit = comm_parms.optInt(8);
							mediaConfig.enableMomortcRobust = comm_parms.optInt(9, 1);
							mediaConfig.pushDropLevel = comm_parms.optInt(10, 0);
							mediaConfig.pushDropTimeout = comm_parms.optInt(11, 15000);
							mediaConfig.pushDropHit = comm_parms.optInt(12, 2000);
						}
					}

					if(null != config && config.has("enable_B_encode"))
					{
						// optInt turns a present but non-numeric value into 0.
						mediaConfig.enableBEncode = config.optInt("enable_B_encode");
					}

					if(null != config)
					{
						// Each headset flag is written only when its key exists, so an absent key
						// keeps the default 0.
						if(config.has("enable_audio_media_headset"))
						{
							mediaConfig.enableAudioMediaHeadset = config.optInt("enable_audio_media_headset");
						}
				
						if(config.has("enable_tx_audio_media_headset"))
						{
							mediaConfig.enableTxAudioMediaHeadset = config.optInt("enable_tx_audio_media_headset");
						}
					}
				}

				// push, pull and comm are independent and optional; a missing array keeps that
				// group's defaults, and the optInt fallbacks match the field defaults, e.g. push
				// [8] gives package size 8 and interval 5000.
				if(null != data && null != data.optJSONObject("log_config"))
				{
					JSONObject log_config = data.optJSONObject("log_config");
					JSONArray push_log = log_config.optJSONArray("push");
					JSONArray pull_log = log_config.optJSONArray("pull");
					JSONArray comm_log = log_config.optJSONArray("comm");
					if(null != push_log)
					{
						mediaConfig.pushWatchPackageSize = push_log.optInt(0, 6);
						mediaConfig.pushWatchInterval = push_log.optInt(1, 5000);
						MediaDebugLog.debug("Utils", "push_log: " + push_log.toString());
					}

					if(null != pull_log)
					{
						mediaConfig.pullWatchPackageSize = pull_log.optInt(0, 6);
						mediaConfig.pullWatchInterval = pull_log.optInt(1, 60000);
					}

					if(null != comm_log)
					{
						comm_log.optInt(0, 0);
						// okhttpRetryCount set here is also what parseJson hands to IjkMediaConfig
						// after the try block.
						mediaConfig.retryListSize = comm_log.optInt(1, 0);
						mediaConfig.retryInterval = comm_log.optInt(2, 5000);
						mediaConfig.okhttpRetryCount = comm_log.optInt(3, 0);
						mediaConfig.enableDebugLog = comm_log.optInt(4, 1);
					}
				}

				if(null != data && null != data.optJSONObject("pull_config"))
				{
					JSONObject pull_config = data.optJSONObject("pull_config");
					// The object is kept as its JSON text rather than read into fields; when
					// absent pullConfig stays the empty string.
					mediaConfig.pullConfig = pull_config.toString();
				}

				// Reached only for an accepted reply, so a rejected or malformed reply never
				// pushes the full set.
				if(updateToIJKBus)
				{
					updateMediaConfigsForIJKByMediaConfig(mediaConfig);
				}
			}
		}
		catch(JSONException e)
		{
		}

		// Runs after the try/catch whatever happened, so even a rejected reply sets the retry
		// count, then to the default 0; with updateToIJKBus the same value is set twice.
		IjkMediaConfig.getInstance().setOkhttpRetryCount(mediaConfig.okhttpRetryCount);
		return mediaConfig;
	}

	/**
	 * Reads only push_drop and pull_config into a RoomConfig behind the same em/OK gate as
	 * parseJson, and changes nothing in IjkMediaConfig. Invalid JSON returns the defaults.
	 */
	public RoomConfig parseRoomConfigJson(String configString)
	{
		RoomConfig roomConfig = new RoomConfig();
		try
		{
			JSONObject jsonObject = new JSONObject(configString);
			// Logs the full config; a data value that is not an object skips the block below.
			MediaDebugLog.debug("Utils", jsonObject.toString());

			if(jsonObject.has("em") &&
				"OK".equals(jsonObject.optString("em")) &&
				null != jsonObject.optJSONObject("data"))
			{
				JSONObject data = jsonObject.optJSONObject("data");
				MediaDebugLog.debug("Utils", "data " + data.toString());

				// data cannot be null here because the gate above required an object.
				if(data.has("push_config"))
				{
					JSONObject config = data.optJSONObject("push_config");
					if(null != config && null != config.optJSONArray("push_drop"))
					{
						JSONArray pushDrop = config.optJSONArray("push_drop");
						roomConfig.pushDrop0 = pushDrop.optInt(0);
						roomConfig.pushDrop1 = pushDrop.optInt(1);
						roomConfig.pushDrop2 = pushDrop.optInt(2);
						pushDrop.optInt(4);
						roomConfig.pushDrop5 = pushDrop.optInt(5);
						roomConfig.pushDrop6 = pushDrop.optInt(6);
						roomConfig.pushDrop7 = pushDrop.optInt(7);
					}
				}

				if(null != data.optJSONObject("pull_config"))
				{
					JSONObject pull_config = data.optJSONObject("pull_config");
					roomConfig.pullConfig = pull_config.toString();
				}
			}
		}
		catch(JSONException e)
		{
		}

		return roomConfig;
	}

	/**
	 * Copies values from any MediaConfig into the IjkMediaConfig singleton without checking
	 * whether it came from an accepted reply; enableMediaLog, the pushDrop0 to pushDrop7 fields
	 * and pullConfig are not copied.
	 */
	public void updateMediaConfigsForIJKByMediaConfig(MediaConfig mediaConfig)
	{
		IjkMediaConfig.getInstance().setPushWatchPackageSize(mediaConfig.pushWatchPackageSize);
		IjkMediaConfig.getInstance().setPushWatchInterval(mediaConfig.pushWatchInterval);
		IjkMediaConfig.getInstance().setPullWatchPackageSize(mediaConfig.pullWatchPackageSize);
		IjkMediaConfig.getInstance().setPullWatchInterval(mediaConfig.pullWatchInterval);
		IjkMediaConfig.getInstance().setRetryListSize(mediaConfig.retryListSize);
		IjkMediaConfig.getInstance().setRetryInterval(mediaConfig.retryInterval);
		IjkMediaConfig.getInstance().setOkhttpRetryCount(mediaConfig.okhttpRetryCount);
		IjkMediaConfig.getInstance().setDisableAns(mediaConfig.disableAns0, mediaConfig.disableAns1, mediaConfig.disableAns2, mediaConfig.disableAns3);
		IjkMediaConfig.getInstance().setUseNewWhiten(mediaConfig.useNewWhiten);
		IjkMediaConfig.getInstance().setUsmEnable(mediaConfig.usmEnable);
		// Both values are divided by 100 into floats: the defaults 7 and 110 become 0.07f and
		// 1.1f.
		IjkMediaConfig.getInstance().setUsmValueSharp(mediaConfig.usmValueSharp / 100.0f);
		IjkMediaConfig.getInstance().setUsmValueSaturation(mediaConfig.usmValueSaturation / 100.0f);
		IjkMediaConfig.getInstance().setFaceSkip(mediaConfig.faceSkip);
		IjkMediaConfig.getInstance().setUseWeilaDec(mediaConfig.useWeilaDec);
		IjkMediaConfig.getInstance().setUseWeilaEnc(mediaConfig.useWeilaEnc);
		IjkMediaConfig.getInstance().setNcDynamicAndType(mediaConfig.ncDynamic, mediaConfig.ncType);
		IjkMediaConfig.getInstance().setUseCameraSelectFps(mediaConfig.useCameraSelectFps);
		IjkMediaConfig.getInstance().setCameraFpsThreshold(mediaConfig.cameraFpsThreshold);
		IjkMediaConfig.getInstance().setUseCameraRecordHit(mediaConfig.useCameraRecordHit);
		IjkMediaConfig.getInstance().setEnableMomortcRobust(mediaConfig.enableMomortcRobust);
		IjkMediaConfig.getInstance().setUseSox(mediaConfig.useSox);
		// The argument order is level, hit, timeout, which differs from the comm_parms read order
		// of level at 10, timeout at 11, hit at 12.
		IjkMediaConfig.getInstance().setPushDrop(mediaConfig.pushDropLevel, mediaConfig.pushDropHit, mediaConfig.pushDropTimeout);
		IjkMediaConfig.getInstance().setUseMmrtcHighAudioQualityLevel(mediaConfig.useMmrtcHighAudioQualityLevel);

		IjkMediaConfig.getInstance().setEncodeB_ijk(mediaConfig.enableBEncode);
		IjkMediaConfig.getInstance().setEnable_debuglog(mediaConfig.enableDebugLog);
		// Only the value 1 enables this; 0, 2 or -1 all pass false.
		IjkMediaConfig.getInstance().setEnable_tx_audio_media_headset(mediaConfig.enableTxAudioMediaHeadset == 1);
		// Unlike the call above, the raw integer passes through unchanged, and the next call
		// reuses it.
		IjkMediaConfig.getInstance().set_agora_media_headsest(mediaConfig.enableAudioMediaHeadset);

		IjkMediaConfig.getInstance().setAgoraAudioprofile(mediaConfig.enableAudioMediaHeadset); // 根据耳机拦截值设置声网sdk环境
	}

	/**
	 * A non-static inner class, so an instance needs an enclosing parser, as parseJson provides;
	 * each field starts at the value kept when the reply omits it.
	 */
	public class MediaConfig // 媒体配置信息保存结构对象
	{
		public int enableMediaLog = 1;
		// push_drop list; index 3 is not read
		public int pushDrop0 = 0;
		/**
		 * 2 * 1000 = 2000 and 10 * 1000 = 10000; these survive only when push_drop is absent,
		 * since a present array sets missing indexes to 0.
		 */
		public int pushDrop1 = 2 * 1000;
		public int pushDrop2 = 10 * 1000;
		public int pushDrop4 = 0;
		public int pushDrop5 = 5;
		public int pushDrop6 = 5;
		public int pushDrop7 = 6;
		public int useNewWhiten = 0;
		public int usmEnable = 0;
		public int usmValueSharp = 7;
		public int usmValueSaturation = 110;
		public int faceSkip = 1;
		public int enableBEncode = 0;
		public int enableAudioMediaHeadset = 0;
		public int enableTxAudioMediaHeadset = 0;

		/**
		 * Stays empty until a pull_config object appears in the reply.
		 */
		public String pullConfig = ""; // pull_config

		/**
		 * The four watch defaults equal the optInt fallbacks in parseJson, so an absent array and
		 * a short one give the same result.
		 */
		public int pushWatchPackageSize = 6;
		public int pushWatchInterval = 5 * 1000;
		public int pullWatchPackageSize = 6;
		public int pullWatchInterval = 60 * 1000;
		/**
		 * Filled from comm indexes 1 to 4; index 0 is not stored.
		 */
		public int retryListSize = 0;
		public int retryInterval = 5 * 1000;
		public int okhttpRetryCount = 0;
		public int enableDebugLog = 1;
		/**
		 * Set from disable_ans indexes 0 to 3 and passed together to setDisableAns.
		 */
		public int disableAns0 = 0;
		public int disableAns1 = 0;
		public int disableAns2 = 0;
		public int disableAns3 = 0;
		/**
		 * These thirteen fields are filled from comm_parms indexes 0 to 12 in declaration order.
		 */
		public int useWeilaDec = 0;
		public int useWeilaEnc = 0;
		public int ncDynamic = 0;
		public int ncType = 0;
		public int useMmrtcHighAudioQualityLevel = 0;
		public int useCameraSelectFps = 0;
		public int cameraFpsThreshold = 0;
		public int useSox = 0;
		public int useCameraRecordHit = 0;
		public int enableMomortcRobust = 1;
		public int pushDropLevel = 0;
		public int pushDropTimeout = 15000;
		public int pushDropHit = 2000;
	}

	/**
	 * Also a non-static inner class, filled only by parseRoomConfigJson.
	 */
	public class RoomConfig // 房间配置信息保存结构对象
	{
		// push_drop list; indexes 3 and 4 are not stored
		public int pushDrop0 = 0;
		public int pushDrop1 = 2 * 1000;
		public int pushDrop2 = 10 * 1000;
		public int pushDrop5 = 5;
		public int pushDrop6 = 5;
		public int pushDrop7 = 6;

		public String pullConfig = ""; // pull_config
	}

	// 单例
	public static class InstanceHolder
	{
		/**
		 * Created when InstanceHolder is first initialized, which getInstance triggers; the field
		 * is public and non-final, so getInstance returns whatever it holds at the time.
		 */
		public static MediaConfigParser instance = new MediaConfigParser();
		public static MediaConfigParser get()
		{
			return instance;
		}
	}

	public static MediaConfigParser getInstance()
	{
		return InstanceHolder.get();
	}

	/**
	 * Public, so callers can also build their own parser; with no fields it behaves the same as
	 * the shared one.
	 */
	public MediaConfigParser()
	{
	}
}
