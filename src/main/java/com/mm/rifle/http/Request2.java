/*
 * Holds the inputs of one POST: the URL, an optional file part with its form key, the form params,
 * per-request interceptors and the URL-encoding flag. A request is created from Request2.Builder,
 * and toBuilder copies it back into a builder so variants can be made. The constructor and
 * setUrlString both parse urlString into url, which keeps the two fields in step unless urlString
 * is assigned directly.
 */
package com.mm.rifle.http;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Request2 {

    public String urlString;

    public URL url;

    public File file;

    public String fileKey;

    public Map<String,String> params;

    public Interceptor2[] interceptors;

    public boolean urlEncode;

    public String getUrlString() {
        return urlString;
    }

    /**
     * Used by interceptors to retarget a request; a malformed string throws a RuntimeException,
     * which execute does not catch.
     */
    public void setUrlString(String urlString) {
        this.urlString = urlString;
        try {
            this.url = new URL(urlString);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isUrlEncode() {
        return urlEncode;
    }

    public String getFileKey() {
        return fileKey;
    }

    public URL getUrl() {
        return url;
    }

    public Interceptor2[] getInterceptors() {
        return interceptors;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public File getFile() {
        return file;
    }

    public Request2(Request2.Builder builder) {
        this.urlString = builder.urlString;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
        this.file = builder.file;
        this.fileKey = builder.fileKey;
        this.params = builder.params;
        // Copies the builder's list into an array, so interceptors added to the builder later do
        // not reach this request; params and file are shared by reference.
        this.interceptors = builder.interceptors == null ? null : builder.interceptors.toArray(new Interceptor2[0]);
        this.urlEncode = builder.urlEncode;
    }

    public Request2.Builder toBuilder() {
        return new Request2.Builder(this);
    }

    @Override
    public String toString() {
        return "Request{" +
                "urlString='" + urlString + '\'' +
                ", file=" + file +
                ", fileKey='" + fileKey + '\'' +
                ", params=" + params +
                '}';
    }

    public static final class Builder {
        public boolean urlEncode;
        public String urlString;
        public File file;
        public String fileKey;
        public Map<String,String> params;
        public List<Interceptor2> interceptors;

        public Builder() {
        }

        /**
         * Copies the fields of an existing request; the interceptor array becomes a new mutable
         * list, so addInterceptor extends the copy without touching the source request.
         */
        public Builder(Request2 request) {
            this.urlString = request.urlString;
            this.file = request.file;
            this.fileKey = request.fileKey;
            this.params = request.params;
            if (request.interceptors != null) {
                this.interceptors = new ArrayList<>(Arrays.asList(request.interceptors));
            }
        }

        public Request2.Builder setFile(File file) {
            this.file = file;
            return this;
        }

        public Request2.Builder setUrlString(String urlString) {
            this.urlString = urlString;
            return this;
        }

        public Request2.Builder setUrlEncode(boolean urlEncode) {
            this.urlEncode = urlEncode;
            return this;
        }

        public Request2.Builder setFileKey(String fileKey) {
            this.fileKey = fileKey;
            return this;
        }

        public Request2.Builder setParams(Map<String,String> params) {
            this.params = params;
            return this;
        }

        /**
         * Interceptors run in the order they were added, after the test API interceptor when that
         * one is enabled.
         */
        public Request2.Builder addInterceptor(Interceptor2 interceptor) {
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            }
            interceptors.add(interceptor);
            return this;
        }

        /**
         * Throws a RuntimeException when urlString is malformed.
         */
        public Request2 build() {
            return new Request2(this);
        }
    }
}
