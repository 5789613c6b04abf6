package talvetra.com.mklibrary.service;

import android.content.Context;

import java.io.File;

import mk.kit.sdk.web.config.MkConfig;

/**
 * Gets the MK SDK ready before a page opens: the home and camera folders of the current config
 * are made on a worker thread, and the callback (if any) hears when they are there.
 */
public class MKPrepareService {

    public interface PrepareCallback {
        void onPrepared(boolean ok);
    }

    public static void prepare(Context context, final PrepareCallback callback) {
        new Thread(() -> {
            boolean ok = ensureDir(MkConfig.getMKHomeDir()) & ensureDir(MkConfig.getAppCameraDir());
            if (callback != null) {
                callback.onPrepared(ok);
            }
        }, "mk-prepare").start();
    }

    private static boolean ensureDir(File dir) {
        return dir == null || dir.isDirectory() || dir.mkdirs();
    }
}
