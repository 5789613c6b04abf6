/*
 * Describes one HTTP request: an id, tag, URL, header and parameter maps, an optional single file,
 * a media type, a list of post files and a string body. Values are gathered on the mutable
 * Builder, whose setters return the builder itself for chaining, then copied by build() into a new
 * instance. After building, the setters and post-file helpers change the instance in place. Maps,
 * lists and files are shared references, not copies, so a change through one holder is visible
 * through every other holder of the same object.
 */
package com.dorviria.xscan.net.http.params;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class RequestParams implements Serializable {
    /**
     * Builder fields are public and keep their defaults (0 for id, null for the rest) until set,
     * and unset fields pass to the request unchanged.
     */
    public static final class Builder {
        public int id;
        public Object tag;
        public String url;
        public Map<String, String> headers;
        public Map<String, String> params;
        public File file;
        public MediaType mediaType;
        public List<PostFile> postFiles;
        public String content;

        /**
         * Each call makes a fresh instance from the builder's current values, so several requests
         * built from one builder share the same map and list objects.
         */
        public RequestParams build() {
            return new RequestParams(this);
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder file(File file) {
            this.file = file;
            return this;
        }

        public Builder headers(Map<String, String> header) {
            this.headers = header;
            return this;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder mediaType(MediaType contentType) {
            this.mediaType = contentType;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder postFiles(List<PostFile> postFiles) {
            this.postFiles = postFiles;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }
    }

    /**
     * One entry for postFiles, holding a field name, a file name and the File; the constructor
     * stores them as given without checks.
     */
    public static final class PostFile {
        public String fieldName;
        public String filename;
        public File file;

        public PostFile(String name, String filename, File file) {
            this.fieldName = name;
            this.filename = filename;
            this.file = file;
        }
    }

    private int id;
    private Object tag;
    private String url;
    private Map<String, String> headers;
    private Map<String, String> params;
    private File file;
    private MediaType mediaType;
    private List<PostFile> postFiles;
    private String content;

    /**
     * Private, so instances come only from Builder.build(); it copies references, not contents.
     */
    private RequestParams(Builder builder) {
        this.id = builder.id;
        this.tag = builder.tag;
        this.url = builder.url;
        this.headers = builder.headers;
        this.params = builder.params;
        this.file = builder.file;
        this.mediaType = builder.mediaType;
        this.postFiles = builder.postFiles;
        this.content = builder.content;
    }

    public void addAllPostFiles(List<PostFile> files) {
        // Null or empty input is ignored, so no empty list gets created for it.
        if (!(files == null || files.isEmpty())) {
            // The list is created on first use; if it came from the builder, adding here also
            // changes the builder's list and every request built from it.
            if (this.postFiles == null) {
                this.postFiles = new ArrayList<>();
            }
            this.postFiles.addAll(files);
        }
    }

    /**
     * No null check on postFile, so a null entry can be added; the list is created on first use.
     */
    public void addPostFile(PostFile postFile) {
        if (this.postFiles == null) {
            this.postFiles = new ArrayList<>();
        }
        this.postFiles.add(postFile);
    }

    /**
     * Empties the list but keeps it, so getPostFiles afterwards returns an empty list, not null; a
     * null list is left as is.
     */
    public void clearPostFiles() {
        if (this.postFiles != null && !this.postFiles.isEmpty()) {
            this.postFiles.clear();
        }
    }

    public String getContent() {
        return this.content;
    }

    public File getFile() {
        return this.file;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public int getId() {
        return this.id;
    }

    public MediaType getMediaType() {
        return this.mediaType;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    /**
     * Returns the live list or null, and callers may change it directly.
     */
    public List<PostFile> getPostFiles() {
        return this.postFiles;
    }

    public Object getTag() {
        return this.tag;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Removes the first equal entry; PostFile does not override equals, so only that same instance
     * matches.
     */
    public void remove(PostFile postFile) {
        if (this.postFiles != null) {
            this.postFiles.remove(postFile);
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Replaces the list reference; later add calls write into the list passed here.
     */
    public void setPostFiles(List<PostFile> postFiles) {
        this.postFiles = postFiles;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
