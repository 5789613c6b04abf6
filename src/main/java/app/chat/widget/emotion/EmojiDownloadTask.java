/*
 * Downloads one emote image into its middle-size or large-size cache path on a background thread
 * and passes the result to a ResultCallback. The body is written to a temp file next to the target
 * and then renamed over it. Any error is logged and swallowed, so doInBackground returns null.
 * onFail also passes null, so the callback only has to check for null.
 */
package app.chat.widget.emotion;

import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.moremo.biz.chat.widget.emotion.entity.Emotion;

import app.device.executor.ThreadUtils;
import app.chat.emotion.EmotionUtils;
import app.common.Callback2;
import app.download.DownloadManager2;
import app.api.HttpApi;
import app.api.HttpClientFactory;

import java.io.File;

import okhttp3.ResponseBody;

public class EmojiDownloadTask extends ThreadUtils.Task<File> {
    public String emoteId;
    public String packageId;
    public boolean middleSize;
    public Callback2.ResultCallback<File> callback;

    public EmojiDownloadTask(String emoteId, String packageId, Callback2.ResultCallback<File> callback) {
        this(emoteId, packageId, false, callback);
    }

    public EmojiDownloadTask(String emoteId, String packageId, boolean middleSize, Callback2.ResultCallback<File> callback) {
        this.emoteId = emoteId;
        this.packageId = packageId;
        this.middleSize = middleSize;
        this.callback = callback;
    }

    @Override
    public File doInBackground() throws Throwable {
        File middleFile;
        if (middleSize) {
            middleFile = Emotion.getEmoteMiddleFile(emoteId, packageId);
        } else {
            middleFile = Emotion.getEmoteLargeFile(emoteId, packageId);
        }
        // The temp file is named by the current time in milliseconds and placed in the target's
        // own directory, so the rename stays inside one directory.
        File tmpFile = new File(middleFile.getParentFile(), System.currentTimeMillis() + "");
        try {
            tmpFile.createNewFile();
            ResponseBody resBody = HttpClientFactory.getHttpClientWithDownloadProgress(HttpApi.class, progressInfo -> {
            }, false)
                    .downloadResource(EmotionUtils.getEmotionImageUrl(packageId, emoteId, middleSize))
                    .execute().body();
            DownloadManager2.writeFileToSDCard(resBody, tmpFile.getAbsolutePath());
            // Any earlier file at the target path is removed first so the rename can put the new
            // one in its place.
            if (middleFile.exists()) {
                middleFile.delete();
            }
            tmpFile.renameTo(middleFile);
            return middleFile;
        } catch (Throwable e) {
            Log4Android.getInstance().e(e);
            // On failure both the target and the temp file are removed, so neither a partial file
            // nor the earlier image is left at the target path.
            if (middleFile.exists()) {
                middleFile.delete();
            }
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
        }
        return null;
    }

    @Override
    public void onFail(Throwable e) {
        if (callback != null) {
            callback.onCall(null);
        }
    }

    @Override
    public void onSuccess(File file) {
        if (callback != null) {
            callback.onCall(file);
        }
    }
}
