package app.fep.model;

import android.net.Uri;
import android.text.TextUtils;

/** Builds the url a page opens with under a FEP strategy: the url with the strategy's config version added. */
public final class FepUrlHelper {
    /** The query parameter that carries the config version of the strategy in force. */
    public static final String PARAM_CONFIG_VERSION = "_fepcv";

    private FepUrlHelper() {
    }

    /** url with the strategy's config version as a query parameter (replacing one already there). */
    public static String getFepUrlWithQueryParameter(String url, FepBidStrategy strategy) {
        if (TextUtils.isEmpty(url) || strategy == null) return url;
        Uri uri = Uri.parse(url);
        Uri.Builder b = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (PARAM_CONFIG_VERSION.equals(name)) continue;
            for (String v : uri.getQueryParameters(name)) b.appendQueryParameter(name, v);
        }
        b.appendQueryParameter(PARAM_CONFIG_VERSION, String.valueOf(strategy.getConfigVersion()));
        return b.build().toString();
    }
}
