/*
 * Sends multipart/form-data POST requests and reads the reply as text. sendRequest opens the
 * connection. writeParams then emits one text part per parameter, writeFile streams one binary
 * part per file, and a closing boundary ends the body, in that order. All of these share one
 * random boundary string. Any failure or non-200 status is logged and turns into an empty string
 * rather than an exception. uploadFile wraps a single file into that call and reduces the JSON
 * reply to a success flag by comparing its code field with UPLOAD_SUCCESS_CODE.
 */
package com.galravan.radar.core.api;

import android.text.TextUtils;

import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarIOUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class HttpUtil {
    private static final String PREFIX = "--";
    private static final String LINE_END = "\r\n";
    private static final String CHARSET = "UTF-8";// 设置编码
    /**
     * Value of the JSON code field in a successful server reply; RadarAPI also checks its config
     * response against it.
     */
    public static final long UPLOAD_SUCCESS_CODE = 10000;

    /**
     * Returns the whole response body, with line breaks removed, when the status is 200, and an
     * empty string on any exception or other status. params or files may be null or empty, in
     * which case that section is simply left out of the body.
     */
    public static String sendRequest(String requestUrl, Map<String, Object> params, Map<String, File> files) {
        // A random UUID with its dashes removed gives a 32-character hex boundary, which is
        // unlikely to occur inside any part's content.
        String BOUNDARY = UUID.randomUUID().toString().toLowerCase().replaceAll("-", "");
        HttpURLConnection conn = null;
        DataOutputStream outStream = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(requestUrl);
            conn = (HttpURLConnection) url.openConnection();
            // 允许输出流
            conn.setDoOutput(true);
            // 允许输入流
            conn.setDoInput(true);
            // 不允许使用缓存
            conn.setUseCaches(false);
            // 设置连接超时
            conn.setConnectTimeout(10 * 1000);
            // Connecting may take up to 10 seconds; each read may wait up to 60 seconds, which has
            // to cover the server processing a large upload.
            conn.setReadTimeout(60 * 1000);

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
            //设置编码
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            conn.connect();

            outStream = new DataOutputStream(conn.getOutputStream());

            // Parameters are written before files, and both before the closing delimiter below;
            // the same BOUNDARY must match the one declared in the Content-Type header.
            writeParams(params, outStream, BOUNDARY);
            writeFile(files, outStream, BOUNDARY);

            // The terminating delimiter is the boundary followed by two dashes; without it the
            // server cannot tell where the last part ends.
            String strEnd = "--" + BOUNDARY + "--" + LINE_END;
            outStream.write(strEnd.getBytes());
            outStream.flush();
            RadarDebugger.d("======================响应体=========================");
            // getResponseCode finishes sending the request and blocks until the status line
            // arrives, so the read timeout applies here.
            RadarDebugger.d("ResponseCode:" + conn.getResponseCode() + ",ResponseMessage:" + conn.getResponseMessage());
            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                InputStream stream = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream, CHARSET));
                StringBuffer buffer = new StringBuffer();
                String line = null;
                // readLine drops line terminators, so a multi-line body comes back joined without
                // any separators.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                RadarDebugger.d("返回报文:" + buffer.toString());
                return buffer.toString();
            } else {
                // Thrown only so that the catch below logs it and the method falls through to the
                // empty-string result.
                throw new Exception("Wrong status code");
            }
        } catch (Exception e) {
            RadarDebugger.e(e);
        } finally {
            // Runs on success and failure alike: the connection is released and both streams are
            // closed even after the return value has been chosen.
            if (conn != null) {
                conn.disconnect();
            }
            RadarIOUtils.closeStream(outStream, reader);
        }
        return "";
    }

    /**
     * Sends one file under the form field name file, plus the given params. Returns true only when
     * the reply parses as JSON whose code equals UPLOAD_SUCCESS_CODE. An empty reply, non-JSON
     * text or a missing code (optLong yields 0) all give false, and any Throwable is logged rather
     * than thrown.
     */
    public static boolean uploadFile(String requestUrl, Map<String, Object> params, File file) {
        try {
            Map<String, File> files = new HashMap<>();
            files.put("file", file);
            String response = sendRequest(requestUrl, params, files);
            if (TextUtils.isEmpty(response)) {
                return false;
            }
            JSONObject object = new JSONObject(response);
            return object.optLong("code") == UPLOAD_SUCCESS_CODE;
        } catch (Throwable e) {
            RadarDebugger.e(e);
        }
        return false;
    }

    /**
     * Writes one part per map entry: header lines naming the field and file name, a blank line,
     * the raw file bytes, then CRLF. Only the headers reach the debug log. Any error, including
     * getName on a null File, is logged and rethrown wrapped, so sendRequest abandons the request
     * and returns an empty string.
     */
    private static void writeFile(Map<String, File> files, OutputStream outStream, String BOUNDARY) throws Exception {
        FileInputStream in = null;
        try {
            String logStr = "请求上传文件部分:\n";
            if (files == null || files.isEmpty()) {
                logStr += "空";
            } else {
                for (Map.Entry<String, File> file : files.entrySet()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(PREFIX);
                    sb.append(BOUNDARY);
                    sb.append(LINE_END);
                    //name是post中传参的 key 值 filename是文件的名称，必须要指定，否则上传到服务端后后台无法获取文件
                    sb.append("Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\"" + file.getValue().getName() + "\"");
                    sb.append(LINE_END);
                    sb.append("Content-Type:").append("application/octet-stream;charset=UTF-8").append(LINE_END);
                    sb.append("Content-Transfer-Encoding: 8bit").append(LINE_END);
                    sb.append(LINE_END);
                    outStream.write(sb.toString().getBytes());
                    in = new FileInputStream(file.getValue());
                    // Copies in chunks of 1048576 bytes (1024 × 1024, one MiB), so the file is
                    // never held in memory as a whole.
                    byte[] buf = new byte[1048576];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        outStream.write(buf, 0, len);
                    }
                    // The CRLF after the content separates it from the next boundary line.
                    outStream.write(LINE_END.getBytes());
                    outStream.flush();
                    logStr += sb.toString();
                }
            }
            RadarDebugger.d(logStr);
        } catch (Exception e) {
            RadarDebugger.e(e);
            throw new Exception(e);
        } finally {
            RadarIOUtils.closeStream(in);
        }
    }

    /**
     * Builds every parameter part in one StringBuilder and writes it with a single call; null or
     * empty params write nothing. Values go through append(Object), so a null value becomes the
     * text null. For params {platform=1} and boundary B, the bytes are --B, a Content-Disposition
     * line with name="platform", the two content headers, a blank line, then 1, each line ending
     * in CRLF.
     */
    private static void writeParams(Map<String, Object> params, OutputStream outStream, String BOUNDARY) throws Exception {
        try {
            String logStr = "请求参数部分:\n";
            if (params != null && !params.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    sb.append(PREFIX);
                    sb.append(BOUNDARY);
                    sb.append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"")
                            .append(LINE_END);
                    sb.append("Content-Type: text/plain; charset=utf-8").append(LINE_END);
                    sb.append("Content-Transfer-Encoding: 8bit").append(LINE_END);
                    sb.append(LINE_END);
                    sb.append(entry.getValue()).append(LINE_END);
                }
                outStream.write(sb.toString().getBytes());
                outStream.flush();
                logStr += sb.toString();
            } else {
                logStr += "空";
            }

            RadarDebugger.d(logStr);
        } catch (Exception e) {
            RadarDebugger.e(e);
            throw new Exception(e);
        }
    }
}
