/*
 * Static helpers that guard bridge calls and fingerprint files. The path and URL checks act only
 * when AppConfig returns a config with bridge checks enabled. Otherwise, or for empty input, they
 * return quietly. getFileSha1 streams a file through SHA-1 and renders the digest with toHex.
 */
package app.security.bridge;

import android.text.TextUtils;

import com.talvetra.mmutil.log.Log4Android;

import talvetra.com.mklibrary.core.safety.MKPathNotSafeException;
import talvetra.com.mklibrary.core.safety.MKUrlNotSafeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

import mk.support.AppConfig;

public class SafetyChecks {
    /**
     * Each byte becomes two lowercase hex digits, so a 20-byte SHA-1 digest gives 40 characters,
     * and byte 0x0f gives "0f".
     */
    public static String toHex(byte[] data) {
        Formatter formatter = new Formatter();
        for (byte b : data) {
            formatter.format("%02x", b);
        }
        String ret = formatter.toString();
        formatter.close();
        return ret;
    }

    public static boolean isBridgeSafetyEnabled() {
        SafetyConfig safetyConfig = AppConfig.getSafetyConfig();
        return safetyConfig != null && safetyConfig.enableSecurityCheckWhenBridgeCalled();
    }

    public static void checkPathSafety(String path) throws MKPathNotSafeException {
        if (isBridgeSafetyEnabled() && !TextUtils.isEmpty(path)) {
            // Any path containing the substring "../" is rejected; for example "img/../x.js"
            // throws.
            if (path.contains("../")) {
                throw new MKPathNotSafeException(path + " contains ../");
            }
        }
    }

    public static void checkUrlSafetyWhenBridgeCalled(String url) throws MKUrlNotSafeException {
        if (isBridgeSafetyEnabled() && !TextUtils.isEmpty(url)) {
            SafetyConfig safetyConfig = AppConfig.getSafetyConfig();
            if (safetyConfig != null) {
                // AppConfig.getHost decides which part of the URL is tested, and a false answer
                // from the whitelist fails the call.
                if (!safetyConfig.isHostInWhiteList(AppConfig.getHost(url))) {
                    throw new MKUrlNotSafeException(url + " not in whitelist");
                }
            }
        }
    }

    /**
     * 获取文件sha1值
     */
    public static String getFileSha1(File file, int read_buffer) throws OutOfMemoryError, IOException {

        // A null or missing file yields an empty string, not an exception.
        if (file == null || !file.exists()) {
            return "";
        }
        FileInputStream fis = new FileInputStream(file);
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");

            byte[] buffer = new byte[read_buffer];

            int numRead = 0;
            // read returns -1 at end of stream. A read_buffer of zero makes read return 0 at once,
            // so the digest of no data is returned.
            while ((numRead = fis.read(buffer)) > 0) {
                md.update(buffer, 0, numRead);
            }

            byte[] data = md.digest();
            return toHex(data);
        } catch (NoSuchAlgorithmException e) {
            // When SHA-1 is unavailable the error is only logged, and control falls through to
            // return null, unlike the empty string for a missing file.
            Log4Android.getInstance().e(e);
        } catch (OutOfMemoryError e) {
            Log4Android.getInstance().e(e);
            throw e;
        } finally {
            // The stream is closed on every exit, including the rethrown OutOfMemoryError.
            fis.close();
        }
        return null;
    }
}
