package app.base.upload;

import com.galravan.mdlog.MDLog;
import com.mm.mmfile.IMMFileUploader;

import java.io.File;

import i.s.api.VideoApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a finished player log file to the media API, tagged with the device and app it came
 * from.
 */
public class MMFileUploader implements IMMFileUploader {
    private static final String UPLOAD_URL = "https://media-api.example/video/log/upload";

    private final String deviceId;
    private final String appId;

    public MMFileUploader(String deviceId, String appId) {
        this.deviceId = deviceId;
        this.appId = appId;
    }

    @Override
    public boolean upload(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("deviceId", deviceId == null ? "" : deviceId)
                .addFormDataPart("appId", appId == null ? "" : appId)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        try (Response response = VideoApiClient.httpClient.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            MDLog.printErrStackTrace("Cosmos-Base", e);
            return false;
        }
    }
}
