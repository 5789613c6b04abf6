/*
 * Exposes a native routine that applies a bsdiff patch file to an old file to write a new one. The
 * static block loads the native library, falling back to NativeLibLoader if the system loader
 * fails.
 */
package talvetra.com.mklibrary.core.offline.bsdiff;

import com.talvetra.mmutil.log.Log4Android;

import lib.loader.NativeLibLoader;

import mk.support.AppConfig;

/**
 * "差量升级"-------bspatch库  差量包合并升级的类
 *
 */

public class BsdiffUtil {

    /**
     * The meaning of the int result is defined by the native side.
     */
    public static native int apply_patch(String oldpath,String newpath,String patchpath);

    static {
        try {
            System.loadLibrary("bsdiff");
        } catch (Throwable th) {
            try {
                NativeLibLoader.loadLibrary(AppConfig.getContext(), "bsdiff");
            } catch (Exception e) {
                // Logs the first failure (th) rather than e. If both loads fail, calls to
                // apply_patch throw UnsatisfiedLinkError.
                Log4Android.getInstance().e(th);
            }
        }
    }

}
