/*
 * Supplies the built-in EncConfig. exchangeKey POSTs the given headers and URL-encoded params to a
 * fixed HTTPS endpoint and returns the response body as a UTF-8 string. It returns null on a
 * non-200 status or on any exception, which it logs through EncManager.logException. The other
 * methods return fixed values, so this config reports encryption as on and treats every host as an
 * encryption host.
 */
package app.enc.config;

import com.galravan.mdlog.MDLog;

import app.enc.EncManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class DefaultEncConfig implements EncConfig {

    /**
     * Each call opens its own connection and disconnects it at the end, so nothing carries over
     * between exchanges.
     */
    @Override
    public String exchangeKey(Map<String, String> headers, Map<String, String> params) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            URL url = new URL("https://api-security.example/v1/download/kosi/index");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A body is written only when params has entries: for {a=1, b=x y} it becomes
            // a=1&b=x+y, since URLEncoder turns spaces into plus signs. With no params the POST is
            // sent without a body.
            if (params != null && !params.isEmpty()) {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                // setDoOutput has to come before getOutputStream, and try-with-resources closes
                // the stream before the response code is read.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status other than 200 skips the read and falls through to return null, just as
            // an exception does.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = new BufferedInputStream(connection.getInputStream());
                final ByteArrayOutputStream os = new ByteArrayOutputStream();
                final byte[] buffer = new byte[2048];
                int bytesRead = -1;
                // read returns -1 at end of stream, which ends the loop; only the bytesRead prefix
                // of each 2048-byte buffer is copied.
                while ((bytesRead = in.read(buffer)) > 0) {
                    os.write(buffer, 0, bytesRead);
                }
                return new String(os.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            EncManager.logException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    EncManager.logException(e);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    public String getDefaultAesKey() {
        return null;
    }

    @Override
    public String getUserAgent() {
        return "DemoEnc";
    }

    /**
     * Returns false when System.loadLibrary throws, so callers can tell a failed load from a
     * successful one.
     */
    @Override
    public boolean loadLibrary(String name) {
        try {
            System.loadLibrary(name);
        } catch (Throwable e) {
            MDLog.printErrStackTrace("EncConfig", e);
            return false;
        }
        return true;
    }

    @Override
    public boolean isOpenEnc() {
        return true;
    }

    @Override
    public boolean isEncHost(String host) {
        return true;
    }

    @Override
    public boolean online() {
        return true;
    }

    @Override
    public String getFixPToken() {
        return null;
    }

    @Override
    public int getVersionCode() {
        return 1725;
    }

    @Override
    public String getUserId() {
        return "12345678";
    }
}
