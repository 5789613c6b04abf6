package app.download.util;

import com.talvetra.mmutil.log.Log4Android;

import app.core.download.AppContext;
import download.client.DownloadResponse;
import download.db.LogEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class RangeConnector {

    public static int retryCount = 2;

    public static Map<String, String> buildRangeHeaders(long startPos, long endPos) {
        Map<String, String> headers = new HashMap<>();
        if (startPos < 0) {
            return headers;
        }
        if (endPos <= 0) {
            headers.put("RANGE", "bytes=" + startPos + "-");
        } else {
            headers.put("RANGE", "bytes=" + startPos + "-" + endPos);
        }
        return headers;
    }

    public static void log(LogEvent event, int code) {
        AppContext.getConfig().eventLogger.log(event, code);
    }

    public static DownloadResponse openConnection(String url, long startPos,
            long endPos) {
        Objects.requireNonNull(url, "parameter url is null!");
        DownloadResponse response = null;
        int i = 0;
        while (i < retryCount) {
            if (response != null) {
                break;
            }
            response = null;
            try {
                // Range  exp : Range:bytes=0-1023
                i++;
                Map<String, String> headers = RangeConnector
                        .buildRangeHeaders(startPos, endPos);
                response = new DownloadResponse(AppContext.getConfig().httpClient.getResponse(url, headers,
                        false));
            } catch (Exception ex) {
                // failed attempt is dropped; the loop retries while attempts remain
            }

        }
        return response;
    }

    public static DownloadResponse openVerifyConnection(String url, long startPos, long endPos,
            boolean isMmCDN) {
        Objects.requireNonNull(url, "parameter url is null!");
        DownloadResponse response = null;
        int i = 0;
        while (i < retryCount) {
            if (response != null) {
                break;
            }
            try {
                // Range  exp : Range:bytes=0-1023
                i++;
                Map<String, String> headers = RangeConnector
                        .buildRangeHeaders(startPos, endPos);
                response = new DownloadResponse(AppContext.getConfig().httpClient.getResponse(url, headers,
                        isMmCDN));
            } catch (Exception ex) {
                response = null;
                Log4Android.getInstance().e(ex);
            }
        }
        return response;
    }
}
