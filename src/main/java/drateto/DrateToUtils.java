/*
 * Routes requests to open a web page either to a plain web-view screen or, when the URL carries a
 * _bid query parameter, to an alternative screen reached through the registered OpenWebHelper.
 * Known redirect wrappers are first stripped so the _bid check also sees the inner address. The
 * helper is registered once through initOpenHelper and does the actual launching or retargeting.
 * Without it, a request that reaches the hand-off step only logs an error.
 */
package drateto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrateToUtils {
	
	/**
	 * Cached class name of the plain web-view activity. It is filled lazily from the helper and
	 * fetched again while it is still empty.
	 */
	public static String webViewActivityClassName;
	
	/**
	 * Set once by initOpenHelper and shared by every static entry point here.
	 */
	public static OpenWebHelper helper;
	/** 
	 * 统一还原url
	 */
	public static String stripWrapperUrl(String url) {
		
		// Null or empty input is returned unchanged. Each substring index equals its prefix length
		// (37 and 51 characters), so only the encoded inner URL is decoded, and just one wrapper
		// layer is removed.
		if(!TextUtils.isEmpty(url)) {
			if(url.startsWith("https://www.xy.example/checkurl/?url=")) {
				url = URLDecoder.decode(url.substring(37));
			}else if(url.startsWith("https://passport.xy.example/authorize?redirect_uri=")) {
				url = URLDecoder.decode(url.substring(51));    
			}
		}
		return url;
	}


	public static void initOpenHelper(OpenWebHelper helper) {
		// The first non-null helper wins and later calls are ignored; passing null while unset
		// leaves room for a later call.
		if (DrateToUtils.helper == null) {
			DrateToUtils.helper = helper;
		}
	}

	/**
	 * 跳转过程中，判断如果跳转到了webViewActivity，且url中带有_bid，则转到mk
	 */
	public static boolean interceptWebIntent(Context context, Intent intent) {
		if(context == null || intent == null) {
			return false;
		}
		try {
			// An intent without an explicit component yields an empty class name.
			String className = intent.getComponent() != null ? intent.getComponent().getClassName() : "";
			if(TextUtils.isEmpty(webViewActivityClassName)) {
				webViewActivityClassName = helper != null ? helper.getWebViewActivityClassName() : "";
			}
			// The comparison ignores case.
			if(webViewActivityClassName.equalsIgnoreCase(className)) {
				String url = null;
				try {
					Uri uri = intent.getData();
					// The data URI takes precedence, and the webview_url extra is only the
					// fallback.
					url = uri == null ? intent.getStringExtra("webview_url") : uri.toString();
				} catch (Throwable throwable) {
					MDLog.printErrStackTrace("DrateToUtils", throwable);
				}
				if(TextUtils.isEmpty(url)) {
					return false;
				}
				String srcUrl = stripWrapperUrl(url);
				// _bid is looked up in both the wrapped and the unwrapped URL, so a wrapper whose
				// inner address carries _bid still qualifies.
				String oriBid = Uri.parse(url).getQueryParameter("_bid");
				String srcBid = Uri.parse(srcUrl).getQueryParameter("_bid");
				if(!TextUtils.isEmpty(oriBid) || !TextUtils.isEmpty(srcBid)) {
					String paramRoute = null;
					String paramPrefetch = null;
					// A URL containing both braces is treated as a JSON config with url, prefetch
					// and params fields. If parsing fails, the raw string is kept and both extras
					// stay null.
					if(url.contains("{") && url.contains("}") ) {
						try {
							JSONObject json = new JSONObject(url);
							url = json.optString("url");
							JSONArray array = json.optJSONArray("prefetch");
							paramPrefetch = (array != null) ? array.toString() : null;
							Object param = json.opt("params");
							if(param != null) {
								paramRoute = param.toString();
							}
						}catch (Exception e) {
							MDLog.printErrStackTrace("DrateToUtils", e);
						}
					}
					// Clearing the component and pinning this app's package drops the explicit
					// web-view target, so the helper can point the same intent at the alternative
					// screen.
					intent.setComponent(null);
					intent.setPackage(context.getPackageName());
					intent.putExtra("param_start_url", url);
					intent.putExtra("PARAM_PRE_FETCHE", paramPrefetch);
					intent.putExtra("PARAMS_FOR_URL", paramRoute);
					if(helper != null) {
						helper.changeIntentTargetToMk(context, intent);
						// True tells the caller the intent was retargeted; every other path
						// returns false.
						return true;
					} else {
						MDLog.e("DrateToUtils","Framework OpenWebHelper not set");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 打开网页的入口函数
	 * 接收方法请使用：onActivityResult(int requestCode, int resultCode, Intent data)
	 */
	public static void startOpenWebPage(Context activity, OpenWebRequest request) {
		try {
			if(activity != null && request != null) {
				String oriUrl = request.getUrl();
				if(TextUtils.isEmpty(oriUrl)) {
					MDLog.d("DrateToUtils", "url is null");
					return;
				}
				String srcUrl = stripWrapperUrl(oriUrl);
				String oriBid = Uri.parse(oriUrl).getQueryParameter("_bid");
				String srcBid = Uri.parse(srcUrl).getQueryParameter("_bid");
				Intent intent = new Intent();

				// Same _bid rule as interceptWebIntent, but any JSON config is parsed from the
				// original URL, not the stripped one.
				if (!TextUtils.isEmpty(oriBid) || !TextUtils.isEmpty(srcBid)) {
					String paramRoute = null, paramPrefetch = null;
					String paramUrl = oriUrl;
					//json格式的配置,需要特殊处理
					if(paramUrl.contains("{") && paramUrl.contains("}") ) {
						try {
							JSONObject json = new JSONObject(paramUrl);
							paramUrl = json.optString("url");
							JSONArray array = json.optJSONArray("prefetch");
							paramPrefetch = (array != null) ? array.toString() : null;
							Object param = json.opt("params");
							if(param != null) {
								paramRoute = param.toString();
							}
						}catch (Exception e) {
							MDLog.printErrStackTrace("DrateToUtils", e);
						}
					}
					intent.putExtra("param_start_url", paramUrl);
					intent.putExtra("PARAM_PRE_FETCHE", paramPrefetch);
					intent.putExtra("PARAMS_FOR_URL", paramRoute);
					if(helper != null) {
						// The request's result code, -1 unless set, is passed as the request code.
						helper.openMkWebActivityForResult(activity, intent, request.getResultCode());
					} else {
						MDLog.e("DrateToUtils","Framework OpenWebHelper not set");
					}
				} else {
					// Without _bid, the original, still-wrapped URL goes to the plain web view
					// together with the title and params.
					intent.putExtra("webview_url", oriUrl);
					intent.putExtra("webview_title", request.getTitle());
					intent.putExtra("webview_params", request.getParams());
					if(helper != null) {
						helper.openWebActivityForResult(activity, intent, request.getResultCode());
					} else {
						MDLog.e("DrateToUtils", "Framework OpenWebHelper not set");
					}
				}
			} else {
				MDLog.e("DrateToUtils", "startOpenWebPage failed");
			}
		} catch (Exception e) {
			String oriUrl = request == null ? "" : request.getUrl();
			MDLog.e("DrateToUtils","open url --> " +oriUrl+" failed:"+e.getMessage());
		}
	}
	
	/**
	 * Supplied by the app: names the plain web-view activity and performs the launches or the
	 * retargeting.
	 */
	public interface OpenWebHelper {

		String getWebViewActivityClassName();

		void openMkWebActivityForResult(Context fromcontext, Intent targetIntent, int requestCode);

		void openWebActivityForResult(Context fromcontext, Intent targetIntent, int requestCode);

		void changeIntentTargetToMk(Context context, Intent intent);
	}
}
