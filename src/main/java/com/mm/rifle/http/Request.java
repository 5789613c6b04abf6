/*
 * Describes one outgoing call: the target URL, an optional file to upload under a form field name,
 * text parameters and an ordered list of interceptors, all assembled through the nested Builder.
 * Building parses the URL string right away, so a malformed address fails with a RuntimeException
 * when the request is built rather than when it is sent. newBuilder() copies a request back into a
 * builder so a modified request can be derived from it. setUrlString changes the address of an
 * existing instance in place. The builder's interceptor list becomes an array at build time, so
 * adding to that builder afterwards does not change requests already built.
 */
package com.mm.rifle.http;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Request {

    /**
     * Kept alongside its parsed form httpUrl; the constructor and setUrlString both set the two
     * together.
     */
    private String urlString;
    private URL httpUrl;
    private File file;
    private String fileKey;
    /**
     * Stored by reference from the builder, so changes the caller makes to the map after build are
     * seen by this request.
     */
    private Map<String, String> params;

    /**
     * Either null, when no interceptor was added, or a non-empty array, because the builder
     * creates its list only when adding an interceptor.
     */
    private Interceptor[] interceptors;

    public File getFile() {
        return file;
    }

    public String getFileKey() {
        return fileKey;
    }

    public URL getHttpUrl() {
        return httpUrl;
    }

    public Interceptor[] getInterceptors() {
        return interceptors;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getUrlString() {
        return urlString;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Re-parses the new string so getHttpUrl, which RifleHttp.executeInternal opens, follows the
     * change; a malformed string throws a RuntimeException that wraps the MalformedURLException.
     */
    public void setUrlString(String urlString) {
        this.urlString = urlString;
        try {
            this.httpUrl = new URL(urlString);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        // Leaves out httpUrl and the interceptors.
        return "Request{" +
                "urlString='" + urlString + '\'' +
                ", file=" + file +
                ", fileKey='" + fileKey + '\'' +
                ", params=" + params +
                '}';
    }

    private Request(Builder builder) {
        this.urlString = builder.urlString;
        try {
            httpUrl = new URL(urlString);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
        this.file = builder.file;
        this.fileKey = builder.fileKey;
        this.params = builder.params;
        // A null list stays null rather than becoming an empty array, so callers of
        // getInterceptors can tell that none were set.
        this.interceptors = null == builder.interceptors ? null : builder.interceptors.toArray(new Interceptor[0]);
    }

    public static final class Builder {
        private String urlString;
        private File file;
        private String fileKey;
        private Map<String, String> params;
        /**
         * Created on the first addInterceptor call.
         */
        private List<Interceptor> interceptors;

        public Builder() {
        }

        /**
         * Interceptors run in the order they are added; RifleHttp.execute places the domain
         * interceptor before them and its own sending step after them.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            if (null == interceptors) {
                interceptors = new ArrayList<Interceptor>();
            }
            interceptors.add(interceptor);
            return this;
        }

        /**
         * Fails with a RuntimeException if urlString was never set or cannot be parsed.
         */
        public Request build() {
            return new Request(this);
        }

        public Builder file(File file) {
            this.file = file;
            return this;
        }

        public Builder fileKey(String fileKey) {
            this.fileKey = fileKey;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder urlString(String urlString) {
            this.urlString = urlString;
            return this;
        }

        /**
         * Copies every field of an existing request. The params map is shared with it, not
         * duplicated; the interceptor list is a new copy.
         */
        public Builder(Request request) {
            this.urlString = request.urlString;
            this.file = request.file;
            this.fileKey = request.fileKey;
            this.params = request.params;
            if (null != request.interceptors) {
                this.interceptors = new ArrayList<Interceptor>(Arrays.asList(request.interceptors));
            }
        }
    }
}
