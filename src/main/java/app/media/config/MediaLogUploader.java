/*
 * upload6 only writes a debug line under SimpleMediaLogsUpload, formatted as [token/proxy/channel]
 * message[detail]; its tag argument and the other three methods have no effect.
 */
package app.media.config;

public class MediaLogUploader
{
	public void upload6(String tag, String message, String detail, String token, String proxyString, String channel)
	{
		MediaDebugLog.debug("SimpleMediaLogsUpload", "[" + token + "/" + proxyString + "/" + channel + "] " + message + "[" + detail + "]");
	}

	public void upload2(String tag, String message) { }
	public void upload3(String tag, String message, String detail) { }
	public void uploadDetailData(String tag, String key, String value) { }
}
