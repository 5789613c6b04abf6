/*
 * Wraps a PackageInfo2 URL and falls back to the _abid query parameter when the bid is empty.
 * Static helpers parse a URL's query into a map and fill the luapflag and luavflag placeholders
 * from its _aproj and _aver parameters.
 */
package lua.runtime;

import android.text.TextUtils;

import app.util3.StringUtils;
import offline.util.PackageInfo2;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

public class LuaUrl extends PackageInfo2 {

    public LuaUrl(String url) {
        super(url);
    }

    public static HashMap<String, String> parseQueryParams(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            // A malformed URL comes out as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        HashMap<String, String> map = new HashMap<String, String>();
        String query = uri.getQuery();
        if (StringUtils.isEmpty(query)) {
            return map;
        }
        String[] params = query.split("&");
        for (String param : params) {
            if (!StringUtils.isEmpty(param)) {
                String[] keyValue = param.split("=");
                // Pairs that do not split into exactly two parts, such as "a", "a=" or "a=b=c",
                // are skipped, as are pairs with an empty key.
                if (keyValue.length == 2 && !StringUtils.isEmpty(keyValue[0])) {
                    map.put(keyValue[0], keyValue[1]);
                }
            }
        }
        return map;
    }

    public static String checkV2Url(String url){
        HashMap<String, String> params = LuaUrl.parseQueryParams(url);
        if(params.containsKey("_aproj") && url.contains("luapflag")){
            url = url.replace("luapflag",params.get("_aproj"));
        }
        if(params.containsKey("_aver") && url.contains("luavflag")){
            url = url.replace("luavflag",params.get("_aver"));
        }
        return url;
    }

    @Override
    public String getBid() {
        String bid = super.getBid();
        if(TextUtils.isEmpty(bid)) {
            bid = getParams().get("_abid");
        }
        return bid;
    }
}
