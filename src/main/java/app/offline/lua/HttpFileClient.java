/*
 * Carries out HTTP work for the offline layer through Retrofit clients from HttpClientFactory: a
 * form post with the logged-in client, and a file download that reports its progress and outcome
 * to an optional DownloadListener. Both calls block the calling thread. Stream access is never
 * offered: every package is refused for stream use.
 */
package app.offline.lua;

import com.pelrotia.moremo.framework.http.progress.ProgressInfo;

import app.api.HttpApi;
import app.api.HttpClientFactory;
import app.download.DownloadManager2;
import offline.progress.DownloadListener;
import app.offline.spi.HttpAdapter;
import offline.util.PackageInfo2;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class HttpFileClient implements HttpAdapter {

  @Override
  public String post(String url, HashMap<String, String> params) throws Exception {
    HttpApi client = HttpClientFactory.getLoggedInHttpClient(HttpApi.class);
    Call<String> call = client.post(url, params);
    // execute() runs synchronously; body() is the converted String, or null when Retrofit sees a
    // non-success status.
    Response<String> response = call.execute();
    String body = response.body();
    return body;
  }

  @Override
  public void saveFile(String url, File file, DownloadListener downloadListener)
      throws Exception {
    if (downloadListener != null) {
      downloadListener.onStart();
    }


    // Set only after the file is fully written, so the finally block reports false when any step
    // throws; the exception still reaches the caller after onComplete.
    boolean success = false;
    try {
      HttpApi client = HttpClientFactory
          .getHttpClientWithDownloadProgress(HttpApi.class, (ProgressInfo progressInfo) -> {
            if (downloadListener != null) {
              downloadListener.onProgress(progressInfo.getContentLength(), progressInfo.getCurrentBytes());
            }
          }, false);
      Call<ResponseBody> call = client.downloadResource(url);
      Response<ResponseBody> response = call.execute();
      DownloadManager2.writeFileToSDCard(response.body(), file.getAbsolutePath());
      success = true;
    } finally {
      if (downloadListener != null) {
        downloadListener.onComplete(success);
      }
    }

  }

  @Override
  public boolean canUseInputStream(PackageInfo2 packageInfo) {
    return false;
  }

  @Override
  public InputStream getInputStream(String url) throws Exception {
    return null;
  }
}
