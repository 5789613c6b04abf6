/*
 * Holds process-wide static state for the encryption layer: a Context and an EncConfig that is a
 * DefaultEncConfig until init replaces it. Readers go through getEnConfig or isOpenEncVersion, and
 * logException sends errors to MDLog under one tag.
 */
package app.enc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galravan.mdlog.MDLog;

import app.enc.config.DefaultEncConfig;
import app.enc.config.EncConfig;

public class EncManager {
    public static Context context;

    @NonNull
    public static EncConfig config = new DefaultEncConfig();

    public static synchronized void init(Context context) {
        EncManager.context = context;
    }

    public static synchronized void init(Context context, EncConfig encConfig) {
        EncManager.context = context;
        config = encConfig;
    }

    public static synchronized EncConfig getEnConfig() {
        return config;
    }

    public static boolean isOpenEncVersion() {
        return config.isOpenEnc();
    }

    public static void logException(Throwable e) {
        MDLog.printErrStackTrace("demoenc", e);
    }
}
