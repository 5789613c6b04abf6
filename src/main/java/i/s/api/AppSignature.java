package i.s.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.galravan.mdlog.MDLog;

import java.security.MessageDigest;

import app.util6.AppContext;

/**
 * The SHA-1 of the host app's signing certificate, as colon-separated upper-case hex, which the
 * video API is sent with every request. It is read once and kept.
 */
public final class AppSignature {

    private static String appSha1;

    private AppSignature() {
    }

    public static synchronized String getAppSHA1() {
        if (appSha1 != null) {
            return appSha1;
        }
        try {
            Context context = AppContext.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder(digest.length * 3);
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    hex.append(':');
                }
                hex.append(String.format("%02X", digest[i] & 0xFF));
            }
            appSha1 = hex.toString();
        } catch (Exception e) {
            MDLog.printErrStackTrace("Cosmos-API", e);
            return "";
        }
        return appSha1;
    }
}
