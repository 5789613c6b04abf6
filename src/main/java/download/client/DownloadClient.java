/*
 * Builds a ready-to-use download configuration. The constructor creates one HTTP client and wires
 * it in as the connector. It then fills in the log and image callbacks, the storage root and the
 * notification icons. Every request made through this connector shares that single client and its
 * timeouts.
 */
package download.client;

import android.os.Environment;

import download.db.LogEvent;
import app.http.request.HttpClient;
import app.http.request.HttpRequest;
import app.http.request.HttpResponse;

import java.util.Map;

public class DownloadClient extends DownloadConfig {

    public HttpClient httpClient;

    public DownloadClient() {
        // The connect timeout is set shorter than the read and write timeouts, 5 * 1000 against 10
        // * 1000.
        httpClient = new HttpClient.Builder()
                .connectTimeout(5 * 1000)
                .writeTimeout(10 * 1000)
                .readTimeout(10 * 1000)
                .build();

        setLogCallback(new LogCallback() {
            @Override
            public void addTotalBytes(int type, String type1) {

            }

            @Override
            public void log(LogEvent logEvent, int type) {

            }
        });
        setConnector(new Connector() {
            @Override
            public HttpResponse getResponse(String url, Map<String, String> headers, boolean useCookie) throws Exception {
                // Each call builds a fresh request from the given URL and headers and returns the
                // shared client's response; any failure is thrown to the caller.
                HttpRequest httpRequest = new HttpRequest.RequestBuilder2()
                        .setHeaders(headers)
                        .url(url)
                        .build();
                return httpClient.execute(httpRequest);
            }
        });
        setImageDownloader(new ImageDownloader() {
            @Override
            public void downloadTaskBitmap(LogEvent logEvent) {

            }
        });
        // Files are stored under the absolute path of the external storage root.
        setStoreDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        setDefaultNotifyIcon(android.R.drawable.stat_sys_download);
        setDefaultSmallNotifyIcon(android.R.drawable.stat_sys_download);
    }
}
