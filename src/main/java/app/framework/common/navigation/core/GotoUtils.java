/*
 * Static helpers behind goto execution and parsing. executeGoto copies a GotoParam field by field
 * into an ActionFactory builder chain and returns its execute result. gotoInfo2Map turns an action
 * string into a flat string map. JSON input yields title, gotokey, params, logs and callback
 * entries, or only gotokey and params for a deeplink action. Other input is parsed in a legacy
 * bracketed, pipe-separated form. whitelistKeys lists the keys that outside actions may use.
 */
package app.framework.common.navigation.core;

import android.content.Context;
import android.text.TextUtils;

import app.callback.ResultCallback;

import app.util3.StringUtils;

import app.navigation.action.ActionFactory;

import com.galravan.mdlog.MDLog;

import com.google.gson.reflect.TypeToken;

import app.session.util.JsonUtils;

import app.framework.common.navigation.param.GotoParam;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GotoUtils extends GotoBase {
    /**
     * Read by WhitelistInterceptor: an outside action passes only if its gotokey is in this fixed,
     * unmodifiable set.
     */
    public static final Set<String> whitelistKeys = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("goto_app")));

    /**
     * 通过json字符串启动执行Goto
     */
    private static boolean startGoto(String action, Context context,
                                     ResultCallback callback, String from, String oldfrom, String sourcedata,
                                     int param, Map<String, String> otherParams, boolean fromOutside) {

        // Each argument maps onto one builder call, and execute's result is returned unchanged.
        return ActionFactory.action(action, context).from(from).callback(callback)
                .oldFrom(oldfrom).source(sourcedata).toastType(param)
                .otherParams(otherParams).outside(fromOutside).execute();
    }

    /**
     * 解析统计相关参数
     */
    private static void doMMStatisticReport(JSONObject json) {
        // Runs only when ana_param exists. A missing or non-object ana_param or nested param makes
        // a later call throw. Every exception is caught and logged here, so bad statistics data
        // never aborts gotoInfo2Map.
        try {
            JSONObject anaParam = json.optJSONObject("ana_param");
            String page = anaParam.optString("page", "");
            String action = anaParam.optString("action", "");
            String rid = anaParam.optString("rid", "");
            String logId = anaParam.optString("logid", "");
            JSONObject jsonObject = anaParam.optJSONObject("param");
            HashMap<String, String> paramMap = JsonUtils.fromJson(jsonObject.toString(),
                    new TypeToken<HashMap<String, String>>() {
                    }.getType());
        } catch (Exception e) {
            MDLog.e("goto_statistic", "goto statistic data error");
            e.printStackTrace();
        }
    }

    public static boolean executeGoto(GotoParam param) {
        // Any exception from building or executing, including one from a null param, becomes
        // false.
        try {
            return startGoto(param.getAction(), param.getContext(), param.getCallback(), param.getFrom(), param.getOldFromData(),
                    param.getSourceData(), param.getToastType(),
                    param.getOtherParams(), param.isFromOutside());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 解析goto action数据
     */
    public static HashMap<String, String> gotoInfo2Map(String message) {

        // Returns an empty map when the input is neither JSON nor in the legacy form, and null
        // when parsing throws. ActionParamsInterceptor treats null as a stop.
        try {
            HashMap<String, String> result = new HashMap<String, String>();
            if (JsonUtils.isJSONString(message)) {
                JSONObject jsonContent = new JSONObject(message);
                String actionName = jsonContent.optString("a");
                // A deeplink action takes this shortcut: the map holds only gotokey
                // "goto_deeplink" and the raw prm string.
                if (!TextUtils.isEmpty(actionName)
                        && TextUtils.equals("goto_deeplink", actionName)) {
                    result.put("gotokey", "goto_deeplink");
                    String params = jsonContent.optString("prm", "");
                    result.put("params", params);
                    return result;
                }
                // If "m" is absent, optJSONObject returns null and the next line throws. The catch
                // then makes the whole result null.
                JSONObject gotoContent = jsonContent.optJSONObject("m");
                String titleKey = gotoContent.optString("t", "");
                String locateKey = gotoContent.optString("a", "");
                String params = gotoContent.optString("prm", "");
                String logs = gotoContent.optString("a_id", "");
                if (jsonContent.has("ana_param")) {
                    doMMStatisticReport(jsonContent);
                }
                String callbackParams = jsonContent.optString("cb_prm", "");
                String callbackId = jsonContent.optString("cb_path", "");
                String callbackUrl = jsonContent.optString("cb_url", "");
                boolean hasLocate = TextUtils.isEmpty(callbackId);
                result.put("title", titleKey);
                result.put("gotokey", locateKey);
                result.put("params", params);
                result.put("logs", logs);
                result.put("websource",
                        StringUtils.isEmpty(params) ? "" : params);
                result.put("callback", callbackUrl);
                result.put("callbackParams", callbackParams);
                result.put("callbackPath", callbackId);
            } else {
                // 老版本兼容模式，若非JSON格式就按老方案解析
                Pattern pattern = Pattern.compile("\\[.*?\\|.*?\\|.*?\\]");
                Matcher matcher = pattern.matcher(message);
                if (matcher.matches()) {
                    String content = message.substring(1, message.length() - 1);
                    String[] array = content.split("\\|");
                    result.put("title", array[0]);
                    result.put("gotokey", array[1]);
                    if (array.length > 2) {
                        result.put("params", array[2]);
                    }
                    if (array.length > 3) {
                        result.put("logs", array[3]);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            return null;
        }

    }

}
