/*
 * Sends a Request2 as an HTTP POST through a chain of Interceptor2 steps and returns a Response2.
 * execute builds the interceptor array in a fixed order: testApiInterceptor first when the static
 * useTestApi flag is set, then the request's own interceptors, then a final step that calls
 * doMultipartPost. InterceptorChain walks that array from index 0. doMultipartPost writes one of
 * three bodies (a multipart body with params and one file, a key=value form body, or nothing) and
 * then reads the status code and the body text.
 */
package com.mm.rifle.http;

import android.text.TextUtils;

import com.mm.rifle.RifleLog2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class HttpClient {

    /**
     * Shared static state, read on each execute call; when true, every request is redirected to
     * the test API before any of its own interceptors run.
     */
    public static boolean useTestApi;

    /**
     * Rewrites the URL in place on the Request2 it receives and passes that same object on, so
     * later interceptors and the POST all see the rewritten URL.
     */
    public static Interceptor2 testApiInterceptor = new Interceptor2() {
        @Override
        public Response2 intercept(Chain chain) throws IOException {
            Request2 request = chain.request();
            // setUrlString also re-parses the URL field that doMultipartPost reads through getUrl;
            // assigning only the string would leave the connection pointing at the old target.
            request.setUrlString(toTestApiUrl(request.getUrlString()));
            return chain.proceed(request);
        }

        public final String toTestApiUrl(String prodUrl) {
            if (prodUrl.contains("/api-test")) {
                return prodUrl;
            } else {
                return prodUrl.replace("https://api.service.example", "https://api.service.example/api-test");
            }
        }
    };

    /**
     * Runs the request through its interceptors; the last one performs the POST.
     * An IOException yields a response with code 0 and an empty body.
     */
    public static Response2 execute(final Request2 request) {

        // Terminal step: it never calls chain.proceed, so the chain stops here and posts whatever
        // request the earlier interceptors handed along.
        Interceptor2 lastInterceptor = new Interceptor2() {
            @Override
            public Response2 intercept(Chain chain) throws IOException {
                return doMultipartPost(chain.request());
            }
        };
        Interceptor2[] userInterceptors = request.getInterceptors();
        if (useTestApi) {
            // The test interceptor goes in front so that user interceptors already see the test
            // URL.
            if (userInterceptors == null || userInterceptors.length == 0) {
                userInterceptors = new Interceptor2[]{testApiInterceptor};
            } else {
                // Shifts the user interceptors one slot to the right, so [a, b] becomes [test, a,
                // b].
                Interceptor2[] interceptors = new Interceptor2[userInterceptors.length + 1];
                System.arraycopy(userInterceptors,0,interceptors,1, userInterceptors.length);
                interceptors[0] = testApiInterceptor;
                userInterceptors = interceptors;
            }
        }
        Interceptor2[] finalInterceptors;
        if (userInterceptors == null || userInterceptors.length == 0) {
            finalInterceptors = new Interceptor2[] {lastInterceptor};
        } else {
            // copyOf pads the array with one null slot at the end, which the terminal step then
            // fills: [test, a, b] becomes [test, a, b, last].
            finalInterceptors = Arrays.copyOf(userInterceptors, userInterceptors.length + 1);
            finalInterceptors[finalInterceptors.length - 1] = lastInterceptor;
        }

        try {
            // Starts at index 0; each call to chain.proceed moves on to the next index.
            return finalInterceptors[0].intercept(new InterceptorChain(0, finalInterceptors, request));
        } catch (IOException e) {
            RifleLog2.logThrowable(e);
            return new Response2(0,"");
        }
    }

    /**
     * Picks the body format from the request's contents. The body is multipart when fileKey is
     * non-empty and the file exists. Otherwise it is key=value pairs when params is non-empty, and
     * otherwise it is empty. A file that does not exist silently falls back to the params-only
     * body.
     */
    public static Response2 doMultipartPost(Request2 request) throws IOException {
        String fileKey = request.getFileKey();
        File file = request.getFile();
        Map<String,String> params = request.getParams();
        boolean urlEncode = request.isUrlEncode();

        RifleLog2.info("http request: %s", request.getUrlString());
        boolean uploadFile = !TextUtils.isEmpty(fileKey) && file != null && file.exists();
        boolean uploadParams = params != null && !params.isEmpty();

        URL url = request.getUrl();

        String end = "\r\n";
        String twoHyphens = "--";

        // A random UUID is used as the boundary so that the delimiter is unlikely to appear inside
        // the param values or the file bytes; only the multipart body needs one.
        final String boundary = uploadFile ? UUID.randomUUID().toString() : null;

        HttpURLConnection conn = null;
        OutputStream os = null;
        BufferedReader br = null;
        FileInputStream fileInputStream = null;
        DataOutputStream dos = null;
        OutputStreamWriter osw = null;
        BufferedWriter writer = null;
        try {

            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Both timeouts are 15 seconds; when one expires it surfaces as an IOException, which
            // execute converts to a code-0 response.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            if (uploadFile) {
                conn.setUseCaches(false);
                conn.setRequestProperty("Charset", "utf-8");
                conn.setRequestProperty("connection", "keep-alive");
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            } else {
                conn.setRequestProperty("Accept-Charset", "UTF-8");
            }
            conn.connect();

            os = conn.getOutputStream();
            if (uploadFile) {
                dos = new DataOutputStream(os);
            } else if (uploadParams){
                osw = new OutputStreamWriter(os);
                writer = new BufferedWriter(osw);
            } else {
                // Nothing is written to the opened stream, so the POST goes out with a zero-length
                // body.
                os.flush();
            }


            if (uploadFile) {

                //publish attachments
                StringBuilder attachments = new StringBuilder();
                attachments.append(end);
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Each param becomes its own text/plain part, and its value is written
                        // raw; urlEncode is ignored on this path.
                        attachments.append(twoHyphens).append(boundary).append(end)
                                .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(end)
                                .append("Content-Type: text/plain; charset=").append("utf-8").append(end)
                                .append("Content-Transfer-Encoding: 8bit").append(end)
                                .append(end)
                                .append(entry.getValue())
                                .append(end);
                    }
                }
                // Header of the file part; the raw file bytes follow directly after its blank
                // line.
                attachments.append(twoHyphens).append(boundary).append(end)
                        .append("Content-Disposition: form-data; name=\"").append(fileKey).append("\"; filename=\"")
                        .append(file.getName()).append("\"").append(end)
                        .append("Content-Type: application/octet-stream; charset=utf-8").append(end)
                        .append(end);
                // getBytes() with no argument encodes using the platform default charset.
                dos.write(attachments.toString().getBytes());

                fileInputStream = new FileInputStream(file);

                byte[] buffer = new byte[1024];
                int length = -1;
                RifleLog2.info("total=" + file.length());
                // Copies in 1 KB chunks, so the whole file never has to be held in memory.
                while ((length = fileInputStream.read(buffer)) != -1) {
                    dos.write(buffer, 0, length);
                }

                dos.write(end.getBytes());
                // The closing delimiter "--boundary--" ends the multipart body.
                dos.write((twoHyphens + boundary + twoHyphens + end).getBytes());
                dos.flush();
            } else if (uploadParams) {
                String separator = "";
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String value = entry.getValue();
                    // Only the values are encoded; keys are written as given. For example, {a="x
                    // y", b="1"} with urlEncode sends a=x+y&b=1, with the separator empty before
                    // the first pair.
                    if (urlEncode) value = URLEncoder.encode(value, "UTF-8");
                    writer.write(separator + entry.getKey() + "=" + value);
                    separator = "&";
                }
                writer.flush();
            }

            int responseCode = conn.getResponseCode();
            RifleLog2.info("responseCode = " + responseCode);
            // For 4xx and 5xx codes the body is read from the error stream, because getInputStream
            // throws an IOException for those codes.
            if (responseCode >= 400) {
                InputStream errorStream = conn.getErrorStream();
                // The error stream is null when the server sent no body, so the code is returned
                // with empty text.
                if (errorStream == null) {
                    return new Response2(responseCode, "");
                }
                br = new BufferedReader(new InputStreamReader(errorStream));
            } else {
                br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            }
            String line;
            StringBuilder ret = new StringBuilder();
            // readLine strips line terminators, so a multi-line body comes back joined without any
            // newlines.
            while ((line = br.readLine()) != null) {
                ret.append(line);
            }

            return new Response2(responseCode, ret.toString());
        } finally {
            // Each close has its own try, so that one failure is only logged and neither skips the
            // remaining closes nor replaces the method's result.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Throwable e) {
                    RifleLog2.logThrowable(e);
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    RifleLog2.logThrowable(e);
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    RifleLog2.logThrowable(e);
                }
            }
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException e) {
                    RifleLog2.logThrowable(e);
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    RifleLog2.logThrowable(e);
                }
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    RifleLog2.logThrowable(e);
                }
            }
        }
    }
}
