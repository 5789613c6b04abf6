/*
 * Builds a POST body from RequestParams. Plain key/value pairs become a URL-encoded form, and once
 * any post file is present everything goes into a multipart form instead. When a callback is
 * given, the body is wrapped so upload progress reaches that callback through
 * ProgressCallbackAdapter.
 */
package app.net.request.call;

import com.dorviria.xscan.net.http.callback.AbstractCallback;
import com.dorviria.xscan.net.http.params.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FormRequestBuilder extends CallBuilder {

    public FormRequestBuilder(RequestParams requestParams) {
        super(requestParams);
    }

    @Override
    public Request createRequest(RequestBody requestBody) {
        return getRequestBuilder().post(requestBody).build();
    }

    @Override
    public RequestBody createBody() {
        // A null params object or an empty file list yields a form body, so a request with no
        // params still posts an empty form.
        if (requestParams == null ||
                requestParams.getPostFiles() == null ||
                requestParams.getPostFiles().isEmpty()) {
            return buildFormBody();
        } else {
            return buildMultipartBody();
        }
    }

    @Override
    public RequestBody wrapCallback(RequestBody requestBody, AbstractCallback callback) {
        // Without a callback the body is sent as is, and no progress is reported.
        if (callback == null)
            return requestBody;
        else
            return new ProgressRequestBody(requestBody, new ProgressCallbackAdapter(this, callback));
    }

    public final FormBody buildFormBody() {
        FormBody.Builder formBuilder = new FormBody.Builder();

        if (requestParams != null) {
            Map<String, String> params = requestParams.getParams();
            if (params != null && !params.isEmpty()) {
                Iterator<String> keys = params.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    formBuilder.add(key, params.get(key));
                }
            }
        }

        return formBuilder.build();
    }

    public final MultipartBody buildMultipartBody() {

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (requestParams != null) {
            Map<String, String> params = requestParams.getParams();
            if (params != null && !params.isEmpty()) {
                Iterator<String> keys = params.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Plain fields become parts with no media type, carrying only a
                    // Content-Disposition header; for example, key "user" gives form-data;
                    // name="user".
                    RequestBody body = RequestBody.create(null, params.get(key));
                    String header = "form-data; name=\""+key+"\"";
                    multipartBodyBuilder.addPart(okhttp3.Headers.of("Content-Disposition", header), body);
                }
            }

            List<RequestParams.PostFile> files = requestParams.getPostFiles();
            if (files != null && !files.isEmpty()) {
                // Each file becomes its own part under its field name, so several files may share
                // one field name.
                for (RequestParams.PostFile file : files) {
                    String name = file.fieldName;
                    String fileName = file.filename;
                    // The media type comes from the file name, and unknown names fall back to
                    // application/octet-stream.
                    RequestBody requestBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file.file);
                    multipartBodyBuilder.addFormDataPart(name, fileName, requestBody);
                }
            }
        }

        return multipartBodyBuilder.build();
    }

    /**
     * Looks the name up in the JDK file-name map after URL-encoding it as UTF-8. UTF-8 is always
     * supported, so the catch is never reached. Any null lookup result becomes the generic binary
     * type.
     */
    public final String guessMimeType(String path) {
        java.net.FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = null;
        try {
            contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

}
