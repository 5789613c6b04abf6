/*
 * Fluent builder for OkHttp POST requests. build() picks the body type by whether any files are
 * present. With files, it sends a multipart form that has one plain part per parameter and one
 * part per file. Without files, it sends a URL-encoded form. It then attaches the headers.
 * getMimeType gives each file part its content type from the file name.
 */
package app.http.request2;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequestBuilder {
    public String url;
    public Map<String, String> headers;

    public UploadFile[] files;


    public Map<String, String> params;

    public PostRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostRequestBuilder files(UploadFile... files) {
        this.files = files;
        return this;
    }

    public PostRequestBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }


    public PostRequestBuilder headers(String k, String v) {
        if (this.headers == null)
            headers = new HashMap<>();
        headers.put(k, v);
        return this;
    }

    public PostRequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public PostRequestBuilder params(String k, String v) {
        if (this.params == null)
            params = new HashMap<>();
        params.put(k, v);
        return this;
    }


    public Request build() {
        RequestBody requestBody =null;
        // Both a null array and an empty one, such as from files() called with no arguments,
        // select the URL-encoded form branch.
        if(files!=null&&files.length!=0){
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            if (params != null && !params.isEmpty()) {
                Set<String> keys = params.keySet();
                for (String k : keys) {
                    // Each parameter becomes a part whose only header is Content-Disposition and
                    // whose body has no media type.
                    builder.addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"" + k + "\""),
                            RequestBody.create(null, params.get(k)));

                }
            }
            for (UploadFile file : files) {
                String englishUrl=null;
                try {
                    // The name is percent-encoded as UTF-8; for example, a space becomes + so the
                    // filename stays ASCII. If encoding fails, englishUrl stays null.
                    englishUrl = URLEncoder.encode(file.getFilname(),"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The content type is looked up from the encoded name. A null name falls back to
                // application/octet-stream.
                RequestBody fileBody = RequestBody.create(MediaType.parse(getMimeType(englishUrl)), file.getFile());
                // Uses the raw file name when encoding produced nothing.
                builder.addFormDataPart(file.getParameterName(), TextUtils.isEmpty(englishUrl) ? file.getFilname() : englishUrl, fileBody);
            }
            requestBody= builder.build();

        }
        else{
            FormBody.Builder builder = new FormBody.Builder();
            // With no parameters an empty form body is still built, since OkHttp requires a
            // non-null body for POST.
            if (params == null || params.isEmpty()) {
            } else {
                Set<String> keys = params.keySet();
                for (String k : keys) {
                    builder.add(k, params.get(k));
                }
            }
            requestBody= builder.build();
        }
        Headers.Builder headerbuilder= new Headers.Builder();
        if (headers == null || headers.isEmpty()) {
        } else {
            Set<String> keys = headers.keySet();
            for (String k : keys) {
                headerbuilder.add(k, headers.get(k));
            }

        }
              Request request = new Request.Builder()
                .url(url)
                .headers(headerbuilder.build())
                .post(requestBody)
                .build();
        return request;
    }


    /**
     * Returns the platform's content type for the name. An empty or null name, or an unrecognised
     * one, yields application/octet-stream.
     */
    public static String getMimeType(String url) {
        String type = null;
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        if (!TextUtils.isEmpty(url)) {
            type = fileNameMap.getContentTypeFor(url);
        }
        if (type == null) {
            type = "application/octet-stream";
        }
        return type;
    }
}
