/*
 * Handles "goto_universal_lorvedor" by opening a Lua page. The "params" value becomes a map of
 * page parameters plus the "gotokey" action name. The URL is passed through LuaUrl.checkV2Url, and
 * its minimum SDK version is then checked against 43 before the Lua activity starts.
 */
package app.lannoria;

import android.text.TextUtils;

import com.talvetra.mls.utils.UrlParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.framework.common.navigation.core.IGoto;
import app.framework.common.navigation.core.GotoInterceptor;
import app.navigation.action.GotoAction;
import lua.runtime.LuaUrl;
import app.navigation.AppNavigator;
import app.session.util.CollectionUtils;
import com.talvetra.mls.utils.UrlParamsParser;
import app.util3.StringUtils;
import toast.ToastUtils;
import com.alibaba.fastjson.JSON;

/**
 * desc   : 通用lua页面
 */
public class UniversalLorveDorGotoAction extends IGoto {


    @Override
    public String getGotoKey() {
        return "goto_universal_lorvedor";
    }

    // params 为 url，或含 url 字段的 json
    @Override
    public boolean executeGoto(GotoAction gotoAction) {
        if (gotoAction == null) return false;
        if (CollectionUtils.isEmpty(gotoAction.getActionParams()) || StringUtils.isEmpty(gotoAction.getActionParams().get("params"))) {
            return false;
        }
        String url = gotoAction.getActionParams().get("params");
        Map ParmsMap = null;
        String uri = null;
        // Any '{' in the value selects the JSON path. For example, {"url":"a","k":1} gives uri "a"
        // and a map holding url, k and later gotokey.
        if (url.contains("{")) {
            try {
                Map parsedMap = JSON.parseObject(url);
                uri = parsedMap.get("url").toString();
                ParmsMap = new HashMap<>(parsedMap);
            } catch (Throwable e) {
                // On a parse failure or missing "url", the goto is not handled.
                return false;
            }
        } else {
            uri = url;
            ParmsMap = new HashMap<>();
            // A bare URL is also stored under "url", so both paths give the page the same map
            // shape.
            ParmsMap.put("url", url);
        }
        // This is added after either path, so it overwrites any "gotokey" supplied in the JSON.
        ParmsMap.put("gotokey", gotoAction.getAction());
        if (!TextUtils.isEmpty(uri)) {
            uri = LuaUrl.checkV2Url(uri);
        }
        UrlParamsParser urlParamsParser = new UrlParamsParser(uri);
        UrlParams urlParams = urlParamsParser.getUrlParams();

        //版本限制  43低版本不兼容高版本
        boolean min_sdk_lock = urlParams != null ? (urlParams.getMinSdkVersion() > 0) : false;
        // Blocks the page when its minimum SDK version exceeds 43. For example, 44 shows the
        // upgrade toast and returns false, while 43 or 0 pass.
        if (min_sdk_lock && 43 < urlParams.getMinSdkVersion()) {
            ToastUtils.show("当前版本不支持此功能，请检查升级");
            return false;
        }

        // uri may still be empty here when the JSON carried an empty "url".
        AppNavigator.startLuaActivity(gotoAction.getContext(), uri, ParmsMap);
        return true;
    }

    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
