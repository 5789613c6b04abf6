package app.download.net;

import java.util.Map;

public class UrlBuilder {

    public static String createUrlFromParams(String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }

        StringBuilder sb = new StringBuilder(url);
        for (String key : params.keySet()) {
            if (sb.indexOf("&") > 0 || sb.indexOf("?") > 0) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
        }
        return sb.toString();
    }

    public static String createUrlFromParams(String url, String key, String value) {
        if (key == null) {
            return url;
        }

        StringBuilder sb = new StringBuilder(url);

        if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append(key).append("=").append(value);

        return sb.toString();
    }

}
