/*
 * Symmetric AES-CBC encryption and decryption of strings with a key derived from a passphrase. The
 * passphrase is hashed with SHA-384: bytes 0–31 form the 256-bit key, and bytes 32–47 form the IV.
 * Because both come from the passphrase alone, encrypting the same text with the same passphrase
 * always yields the same bytes.
 */
package offline.util;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Encodes the string with the platform default charset before hashing.
     */
    public static byte[] sha384(String input) throws Exception {
        byte[] inputBytes = input.getBytes();
        final MessageDigest digest = MessageDigest.getInstance("SHA-384");
        return digest.digest(inputBytes);
    }

    /**
     * Returns null for an empty key or on any failure, such as a wrong key producing invalid
     * padding; the error is logged rather than thrown.
     */
    public static String aesDecrypt(byte[] sourceBytes, String key) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        try {
            byte[] hash = sha384(key);
            byte[] keyBytes = Arrays.copyOfRange(hash, 0, 32);
            byte[] iv = Arrays.copyOfRange(hash, 32, 48);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            byte[] plainBytes = cipher.doFinal(sourceBytes);
            // Decoded with the platform default charset, matching the encoding used by aesEncrypt.
            return new String(plainBytes);
        } catch (Throwable throwable) {
            Logs.error(throwable);
        }
        return null;
    }

    /**
     * Returns null for an empty source or key, or when the cipher fails.
     */
    public static byte[] aesEncrypt(String source, String key) {
        if (StringUtils.isEmpty(source) || StringUtils.isEmpty(key)) {
            return null;
        }
        try {
            byte[] hash = sha384(key);
            byte[] keyBytes = Arrays.copyOfRange(hash, 0, 32);
            byte[] iv = Arrays.copyOfRange(hash, 32, 48);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            return cipher.doFinal(source.getBytes());
        } catch (Exception e) {
            Logs.error(e);
        }
        return null;
    }
}
