/*
 * Wraps one HTTP response for the download code. Its body stream, content length and status code
 * are read once at construction. Header and URL queries go to the wrapped response on each call.
 */
package download.client;

import android.text.TextUtils;

import app.http.request.HttpResponse;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadResponse {
    public InputStream inputStream;
    public HttpResponse response;
    public long contentLength;
    public int responseCode;

    public DownloadResponse(HttpResponse response) {
        this.response = response;
        inputStream = response.byteStream();
        contentLength = response.contentLength();
        responseCode = response.code();
    }

    /**
     * Any error while closing is swallowed, so close can be called in cleanup paths without its
     * own try block.
     */
    public void close() {
        try {
            response.close();
        } catch (Throwable e) {
            // ignore
        }
    }

    public long getContentLength() {
        return contentLength;
    }

    public URL getURL() {
        try {
            return new URL(response.url());
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getHeaderField(String name) {
        String result = response.header(name);
        // A missing or empty header yields an empty string rather than null.
        return TextUtils.isEmpty(result) ? "" : result;
    }

    public int getHeaderFieldInt(String name, int def) {
        String result = response.header(name);
        if (TextUtils.isEmpty(result)){
            return def;
        }

        // A value that is not a plain int, such as 12.5 or abc, also falls back to def.
        try {
            return Integer.parseInt(result);
        }catch (Exception e){
            return def;
        }
    }
}
