package offline.util;

import java.security.MessageDigest;

public class HexUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String byteToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    public static String md5(byte[] data) {
        return digest("MD5", data);
    }

    /**
     * The string verify.sign must hold (once decrypted) for a package's verify.json: the SHA-1 of
     * the json bytes, in hex.
     */
    public static String getVerifyJsonEncryptString(byte[] verifyJsonData) {
        return digest("SHA-1", verifyJsonData);
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            return byteToHex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
