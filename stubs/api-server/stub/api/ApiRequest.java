/*
 * Stand-in for the app's API server: one request as Retrofit sends it, parsed. Query parameters,
 * form fields (@FormUrlEncoded) and multipart text parts (@Multipart, @PartMap) land in one map,
 * multipart file parts in another (every part of a repeated name kept, in order); the session comes from the Cookie header the app's
 * HttpClientConfig writes (_token, _uid), or from a token field. A request the app's MdataInterceptor sealed
 * carries its fields as JSON in the field mdata (Base64: the momosec stand-in does not encrypt); they are read
 * into the same map, and the answer goes back sealed the same way.
 */
package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiRequest {

    /** A multipart part that came with a file name. */
    public static class FilePart {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        FilePart(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final ApiStore store;
    /** True when the fields came in mdata, so the answer goes back in mdata too. */
    public final boolean sealed;
    /** The host and port the request was sent to (its Host header). */
    private final String host;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, List<FilePart>> files = new HashMap<>();
    private final Map<String, String> cookies = new HashMap<>();

    ApiRequest(HttpExchange exchange, ApiStore store) throws IOException {
        this.store = store;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = normalizePath(exchange.getRequestURI().getRawPath());
        this.host = exchange.getRequestHeaders().getFirst("Host");
        parseForm(exchange.getRequestURI().getRawQuery());
        List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && body.length > 0) {
            String type = contentType.toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, headerParam(contentType, "boundary"));
            }
        }
        String mdata = params.remove("mdata");
        sealed = mdata != null;
        if (sealed && !mdata.isEmpty()) {
            JsonObject fields = JsonParser.parseString(
                    new String(Base64.getDecoder().decode(mdata), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                params.put(field.getKey(), field.getValue().getAsString());
            }
        }
    }

    /** The value of a parameter, or null when absent or blank. */
    public String param(String name) {
        String value = params.get(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** The value of a parameter that must be there. */
    public String require(String name) throws ApiError {
        String value = param(name);
        if (value == null) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数" + name);
        }
        return value;
    }

    /** An integer parameter, or the default when absent. */
    public int intParam(String name, int defaultValue) throws ApiError {
        String value = param(name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误" + name);
        }
    }

    /** The file part of that name (the last, if it came more than once), or null. */
    public FilePart file(String name) {
        List<FilePart> parts = files(name);
        return parts.isEmpty() ? null : parts.get(parts.size() - 1);
    }

    /** Every file part of that name, in the order sent. */
    public List<FilePart> files(String name) {
        return files.getOrDefault(name, new ArrayList<>());
    }

    /** The server's own address as the request reached it, for the addresses of what it serves itself. */
    public String baseUrl() {
        return "http://" + host;
    }

    /** The session's user, or null when the request carries no valid session. */
    public ApiStore.User optUser() {
        ApiStore.User user = store.userBySession(sessionToken());
        String uid = cookies.get("_uid");
        if (user != null && uid != null && !uid.isEmpty() && !uid.equals(user.uid)) {
            return null;
        }
        return user;
    }

    /** The session token the request carries (cookie _token, else field token), or null. */
    public String sessionToken() {
        String token = cookies.get("_token");
        if (token == null || token.isEmpty() || "null".equals(token)) {
            token = param("token");
        }
        return token;
    }

    /** The session's user; without one the app gets its token error and logs out. */
    public ApiStore.User user() throws ApiError {
        ApiStore.User user = optUser();
        if (user == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return user;
    }

    static String normalizePath(String rawPath) {
        String p = rawPath == null ? "/" : rawPath.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? "/" : p;
    }

    private void parseForm(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body on its boundary; ISO-8859-1 keeps each byte as one char. */
    private void parseMultipart(byte[] body, String boundary) {
        if (boundary == null) {
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            String part = text.substring(start, next);
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0) {
                addPart(part.substring(0, headersEnd), part.substring(headersEnd + 4));
            }
            pos = next + 2;
        }
    }

    private void addPart(String headers, String content) {
        String disposition = null;
        String contentType = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = line.substring(0, colon).trim();
            if (name.equalsIgnoreCase("Content-Disposition")) {
                disposition = line.substring(colon + 1).trim();
            } else if (name.equalsIgnoreCase("Content-Type")) {
                contentType = line.substring(colon + 1).trim();
            }
        }
        String name = headerParam(disposition, "name");
        if (name == null) {
            return;
        }
        String fileName = headerParam(disposition, "filename");
        byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
        if (fileName == null) {
            params.put(name, new String(bytes, StandardCharsets.UTF_8));
        } else {
            files.computeIfAbsent(name, n -> new ArrayList<>()).add(new FilePart(fileName, contentType, bytes));
        }
    }

    /** A parameter of a header value such as form-data; name="avatar" or multipart/form-data; boundary=x. */
    private static String headerParam(String header, String key) {
        if (header == null) {
            return null;
        }
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.regionMatches(true, 0, key + "=", 0, key.length() + 1)) {
                String value = p.substring(key.length() + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
