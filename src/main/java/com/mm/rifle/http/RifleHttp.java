/*
 * Sends a Request as one POST through HttpURLConnection and returns its status and body text.
 * execute builds the interceptor array: the shared domain interceptor first when
 * useDomainInterceptor is set, then the request's own interceptors, and last a step that calls
 * executeInternal. It then starts the chain at index 0. executeInternal chooses the body:
 * multipart/form-data when a named, existing file is attached, otherwise key=value pairs when
 * there are params, otherwise an empty body. An IOException is logged and turned into a Response
 * with code 0.
 */
package com.mm.rifle.http;

import android.text.TextUtils;

import com.mm.rifle.CrashLog;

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
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class RifleHttp {

    /**
     * Mutable static flag, read on every execute call; setting it makes every later request pass
     * through sDomainInterceptor first.
     */
    public static boolean useDomainInterceptor = false;
    private static final String CHARSET = "utf-8";
    private static final String PREFIX = "--";
    private static final String LINE_END = "\r\n";
    /**
     * Marks a URL as already pointing at the test environment, so rewriting it a second time
     * leaves it unchanged.
     */
    private static final String testStr = "/api-test";

    /**
     * One shared instance; it changes the URL on the caller's Request object through setUrlString
     * instead of building a copy.
     */
    private static Interceptor sDomainInterceptor = new Interceptor() {

        private String getUrl(String oldUrl) {
            String urlString = oldUrl;
            // A URL that starts with the host prefix gets testStr inserted right after that
            // prefix. A URL that already contains testStr is returned as it is. A URL without the
            // prefix passes through unchanged, because replace finds nothing to substitute.
            if (!urlString.contains(testStr)) {
                //switch to the test environment
                urlString = urlString.replace("https://compass-api.example", "https://compass-api.example" + testStr);
            }
            return urlString;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request oldRequest = chain.request();
            oldRequest.setUrlString(getUrl(oldRequest.getUrlString()));
            return chain.proceed(oldRequest);
        }
    };


    /**
     * IOExceptions from the chain are logged and turned into Response(0, ""), while
     * RuntimeExceptions, such as the one from an unparsable URL, still reach the caller.
     */
    public static Response execute(Request request) {
        // Never calls proceed, so it ends the chain and is the only step that sends anything.
        Interceptor executeInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return executeInternal(chain.request());
            }
        };
        //replace domain must be first interceptor
        Interceptor[] rifleInterceptors = request.getInterceptors();
        if (useDomainInterceptor) {
            if (rifleInterceptors == null || rifleInterceptors.length == 0) {
                rifleInterceptors = new Interceptor[]{sDomainInterceptor};
            } else {
                // Shifts the request's interceptors one slot right to free index 0: with [A, B]
                // this gives [domain, A, B], and the next block makes it [domain, A, B, execute].
                Interceptor[] newInterceptors = new Interceptor[rifleInterceptors.length + 1];
                System.arraycopy(rifleInterceptors, 0, newInterceptors, 1, rifleInterceptors.length);
                rifleInterceptors = newInterceptors;
                rifleInterceptors[0] = sDomainInterceptor;
            }
        }
        //if rifle interceptors has value, place current interceptor in last interceptor
        if (rifleInterceptors == null || rifleInterceptors.length == 0) {
            rifleInterceptors = new Interceptor[]{executeInterceptor};
        } else {
            // copyOf makes a new, longer array, so the array held by the request is not modified.
            rifleInterceptors = Arrays.copyOf(rifleInterceptors, rifleInterceptors.length + 1);
            rifleInterceptors[rifleInterceptors.length - 1] = executeInterceptor;
        }

        // The chain at index 0 carries the request; when the first interceptor calls proceed, the
        // request moves on to index 1.
        Interceptor.Chain chain = new RifleChain(0, rifleInterceptors, request);
        try {
            return rifleInterceptors[0].intercept(chain);
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
            return new Response(0, "");
        }

    }

    /**
     * Throws IOException for connection, upload or read failures; execute catches those.
     */
    public static Response executeInternal(Request request) throws IOException {

        HttpURLConnection conn = null;
        InputStream inputStream = null;
        DataOutputStream dos = null;
        BufferedWriter writer = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedReader reader = null;
        String boundary = null;

        String fileKey = request.getFileKey();
        File file = request.getFile();
        Map<String, String> params = request.getParams();

        CrashLog.i("http request: %s", request.getUrlString());

        // If fileKey is empty, the file is null or it does not exist on disk, the call silently
        // sends the params-only body instead.
        boolean hasFile = !TextUtils.isEmpty(fileKey) && file!=null && file.exists();
        boolean hasParams = params!=(null) &&! params.isEmpty();

        try {
            URL httpUrl = request.getHttpUrl();
            conn = (HttpURLConnection) httpUrl.openConnection();
            // 设置为post请求
            conn.setRequestMethod("POST");
            // 允许输入输出流
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // 设置超时时间
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);

            if (hasFile) {
                // 该值用于表示参数和文件数据的分隔线，由程序自动生成
                boundary = UUID.randomUUID().toString();
                conn.setUseCaches(false);
                // 设置编码
                conn.setRequestProperty("Charset", CHARSET);
                conn.setRequestProperty("connection", "keep-alive");
                conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
            }else {
                conn.setRequestProperty("Accept-Charset", "UTF-8");
            }



            conn.connect();
            // Because doOutput is true, writing to this stream forms the POST body; even with no
            // params a stream is obtained and flushed.
            OutputStream connOutputStream = conn.getOutputStream();

            if(hasFile){
                StringBuilder sb = new StringBuilder();
                dos = new DataOutputStream(connOutputStream);
                // 参数拼接
                sb.append(LINE_END);
                if (params != null) {
                    for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                        sb.append(PREFIX).append(boundary).append(LINE_END);
                        sb.append("Content-Disposition: form-data; name=\"" + stringStringEntry.getKey() + "\"" + LINE_END);
                        sb.append("Content-Type: text/plain; charset=" + CHARSET + LINE_END);
                        sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
                        sb.append(LINE_END);
                        sb.append(stringStringEntry.getValue());
                        sb.append(LINE_END);
                    }
                }
                // The file part comes last, so its raw bytes can follow this header block
                // directly.
                sb.append(PREFIX).append(boundary).append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
                sb.append("Content-Type: application/octet-stream; charset=" + CHARSET + LINE_END);
                sb.append(LINE_END);
                DataOutputStream os = dos;
                os.write(sb.toString().getBytes());
                // 获取文件流
                inputStream = new FileInputStream(file);
                // Copies the file in chunks of up to 1024 bytes: a 2500-byte file is written as
                // 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                int len = -1;
                CrashLog.i("total="+file.length());
                while((len=inputStream.read(buffer)) !=-1){
                    os.write(buffer, 0, len);
                }

                os.write(LINE_END.getBytes());
                // The closing delimiter, "--" + boundary + "--", ends the multipart body.
                os.write((PREFIX+boundary+PREFIX+LINE_END).getBytes());
                dos.flush();

            }else if(hasParams){
                // 将参数转换为二进制流 写入请求主体
                outputStreamWriter = new OutputStreamWriter(connOutputStream);
                writer = new BufferedWriter(outputStreamWriter);
                // Empty before the first pair and "&" after it, so a map holding a=1 and b=2 is
                // sent as "a=1&b=2", in the map's iteration order.
                String separator = "";
                for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                    // Keys and values are written as raw key=value text with no URL encoding,
                    // the pairs joined by "&".
                    String query = separator + stringStringEntry.getKey() + "=" + stringStringEntry.getValue();
                    writer.write(query);
                    separator = "&";
                }
                writer.flush();
            }else {
                connOutputStream.flush();
            }

            // 获取服务端响应
            int responseCode = conn.getResponseCode();
            CrashLog.i("responseCode = " + responseCode);
            // For codes 400 and above the body comes from the error stream; when there is none,
            // the code is returned with an empty body.
            if (responseCode >= 400) {
                InputStream errorStream = conn.getErrorStream();
                if (errorStream == null) {
                    return new Response(responseCode, "");
                }
                reader = new BufferedReader(
                        new InputStreamReader(errorStream));
            } else {
                reader = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
            }
            String lineTmp = null;
            StringBuilder result = new StringBuilder();

            // readLine drops line terminators and the lines are joined without separators, so a
            // body "a\nb" is returned as "ab".
            while((lineTmp=reader.readLine()) != null){
                result.append(lineTmp);
            }

            return new Response(responseCode, result.toString());

        } catch (Throwable t) {
            // Rethrows unchanged; the catch adds nothing, and all cleanup is in the finally block.
            throw t;
        }finally {
            // The connection is disconnected before the streams are closed. Each close sits in its
            // own try, so one failing close does not skip the others, and its error is only
            // logged.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Throwable e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                CrashLog.printErrStackTrace(e);
            }
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                CrashLog.printErrStackTrace(e);
            }

            try {
                if (outputStreamWriter != null) {
                    outputStreamWriter.close();
                }
            } catch (IOException e) {
                CrashLog.printErrStackTrace(e);
            }
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                CrashLog.printErrStackTrace(e);
            }

            try {
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException e) {
                CrashLog.printErrStackTrace(e);
            }
        }
    }
}
