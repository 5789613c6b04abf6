/*
 * Runs image spam checks through the JusticeCenter library for one scene. An image file is decoded
 * into a Bitmap, and the scene's resources are preloaded. A Justice instance is then created
 * asynchronously for that scene, and its verdict reaches the caller through SpamCallback. Load and
 * creation failures go to reportLoadFailure, which uploads the error text and, when logged in, the
 * user id. The public static sceneId is shared by every preload and creation call.
 */
package app.util3;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.util3.StringUtils;
import app.session.AppSession;

import com.talvetra.justice.Justice;
import com.talvetra.momosec.MLog;
import com.dorviria.justicecenter.JusticeCenter;
import com.dorviria.justicecenter.callback.OnAsyncJusticeCallback;
import com.dorviria.justicecenter.callback.OnPreloadCallback;
import com.dorviria.justicecenter.resource.ResResult;
import com.pelrotia.moremo.statistics.StasticsUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class JusticeManager {
    public interface SpamCallback {
        void onResult(boolean isSpam);

        void onFail(String msg);
    }

    /**
     * This is mutable and public, so changing it redirects all later preloads and Justice creation
     * to another scene.
     */
    public static String sceneId = "mdd_chat";

    public static String getSceneId() {
        return sceneId;
    }

    public static void logError(String error) {
        reportLoadFailure(error);
    }

    /**
     * The error part is skipped for an empty error, leaving only the fixed prefix and any user id.
     */
    public static void reportLoadFailure(String error) {
        StringBuilder sb = new StringBuilder();
        sb.append("JusticeCenter加载失败");
        if (!StringUtils.isEmpty(error)) {
            sb.append(";error=");
            sb.append(error);
        }
        if (AppSession.getAccountManager().isAPILogin()) {
            sb.append(";userId=");
            sb.append(AppSession.getAccountManager().getCurrentUserId());
        }
        StasticsUtils.uploadToKibana(sb.toString());
    }

    public static void clearJusticeSource() {
        JusticeCenter.clearCache();
    }

    public static void preloadJusticeSource() {
        // This only warms the cache; a successful preload's result map is ignored, and only
        // failures are logged.
        JusticeCenter.preloadByScene(sceneId, new OnPreloadCallback() {
            @Override
            public void onPreloadCallback(Map<String, ResResult> map) {
            }

            @Override
            public void onFailed(String error) {
                logError(error);
            }
        });
    }

    /**
     * Only an IOException is caught while decoding; it leaves bitmap null, which
     * isSpamImageByScene reports through onFail.
     */
    public static void isSpamImage(String imgPath, SpamCallback callback) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(AppSession.getContext()
                    .getContentResolver(), Uri.fromFile(new File(imgPath)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        isSpamImageByScene(bitmap, callback);
    }

    /**
     * 根据场景ID进行图片鉴定
     */
    public static void isSpamImageByScene(final Bitmap bitmap, final SpamCallback callback) {
        // A missing bitmap fails at once, before any preload is started.
        if (bitmap == null) {
            callback.onFail("bitmap为空");
            return;
        }
        // Resources are preloaded on every check, and the Justice instance is only created once
        // the preload succeeds.
        JusticeCenter.preloadByScene(sceneId, new OnPreloadCallback() {
            @Override
            public void onPreloadCallback(Map<String, ResResult> map) {
                JusticeCenter.asyncNewJusticeBySceneID(getSceneId(), new OnAsyncJusticeCallback() {
                    @Override
                    public void onCreated(Justice justice, List<String> noUpdateList) {
                        // The prediction text is only logged; the verdict passed to the caller
                        // comes from isSpamImage.
                        String predict = justice.predict(bitmap);
                        MLog.e(
                                "图片违规: " + predict);
                        boolean spamImage = justice.isSpamImage(bitmap);
                        callback.onResult(spamImage);
                        // The callback runs before tracking, so each spam verdict is counted once
                        // under im_image_spam.
                        if (spamImage) {
                            StasticsUtils.track("im_image_spam", null);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        callback.onFail("创建Justice失败");
                        logError(error);
                    }
                });
            }

            @Override
            public void onFailed(String error) {
                callback.onFail("Justice资源加载失败");
                logError(error);
            }
        });
    }
}
