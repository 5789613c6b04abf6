package com.galravan.photon.im.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The "sign" header of the history requests: the lower-case hex MD5 of the signed text.
 */
public final class SignUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
