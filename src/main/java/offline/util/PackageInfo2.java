package offline.util;

import java.net.URI;
import java.util.HashMap;

/**
 * A page or file url of an offline package: the package's bid (the _bid parameter), the host and
 * path that locate the file inside the unpacked package, and the url's query parameters.
 */
public class PackageInfo2 {

    private final String src;
    private String host = "";
    private String path = "";
    private final HashMap<String, String> params = new HashMap<String, String>();

    public PackageInfo2(String url) {
        this.src = url;
        if (url == null) {
            return;
        }
        try {
            URI uri = new URI(url);
            host = uri.getHost() != null ? uri.getHost() : "";
            path = uri.getPath() != null ? uri.getPath() : "";
            String query = uri.getRawQuery();
            if (!StringUtils.isEmpty(query)) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.put(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
        } catch (Exception e) {
            Logs.error(e);
        }
    }

    public String getSrc() {
        return src;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getBid() {
        return params.get("_bid");
    }

    /** The file name: the last segment of the path. */
    public String getName() {
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /** The file name's suffix with its dot (".zip"), or "" when it has none. */
    public String getSuffix() {
        String name = getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }

    @Override
    public String toString() {
        return src;
    }
}
