/*
 * Hashes a string's bytes with a MessageDigest algorithm named by a decoded string and returns the
 * digest as lowercase hex, two characters per byte. Both methods return null for null or empty
 * input, or when the platform lacks the algorithm.
 */
package app.util6;

import app.codec2.StringDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    public static final String tag = StringDecoder.decode(new byte[]{});

    public static String MD5(String data) {
        if (StringUtil.isEmpty(data)) {
            return null;
        }
        try {
            String algorithm = StringDecoder.decode(new byte[]{});
            // getBytes() uses the platform default charset, so the same non-ASCII text hashes
            // differently under a different default charset.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(data.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 turns a signed byte such as -1 into 255, giving "ff" instead of
                // the sign-extended "ffffffff".
                String hex = Integer.toHexString(b & 255);
                if (hex.length() == 1) {
                    hex = StringDecoder.decode(new byte[]{}) + hex;
                }
                result.append(hex);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.printStackTrace(tag, e);
            return null;
        }
    }

    public static String SHA1(String value) {
        if (StringUtil.isEmpty(value)) {
            return null;
        }
        try {
            String algorithm = StringDecoder.decode(new byte[]{});
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(value.getBytes());
            byte[] shaByte = digest.digest();
            StringBuffer hash = new StringBuffer();
            for (int i = 0; i < shaByte.length; i++) {
                String shaHex = Integer.toHexString(shaByte[i] & 255);
                // A byte of 10 gives just "a", so a 0 is added first to keep every byte at two hex
                // digits, "0a".
                if (shaHex.length() < 2) {
                    hash.append(0);
                }
                hash.append(shaHex);
            }
            return hash.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.printStackTrace(tag, e);
            return null;
        }
    }

}
