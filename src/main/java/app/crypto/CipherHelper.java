/*
 * Provides AES/CBC encryption and decryption of Base64 text, RSA encryption with a public key
 * parsed from Base64 X.509 bytes, and random alphanumeric strings. The AES key is always the
 * SHA-256 digest of a password. encrypt and decrypt share the one Cipher held by an instance and
 * call init on it before each doFinal. getInstance lazily creates one shared instance and reuses
 * it afterwards.
 */
package app.crypto;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.codec3.Base64Codec;

public class CipherHelper {
    /**
     * Holds 10 digits plus 26 lowercase and 26 uppercase letters, 62 characters in all, matching
     * the bound passed to nextInt in random.
     */
    public static char[] alphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    public static Random rng = new SecureRandom();

    public Cipher cipher;
    public IvParameterSpec iv;
    /**
     * Starts null and is filled by the first getInstance call.
     */
    public static CipherHelper instance;

    public CipherHelper() throws NoSuchAlgorithmException, NoSuchPaddingException {
        iv = new IvParameterSpec("".getBytes());
        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
    }

    public static byte[] RSAEncode(byte[] publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(""));
        return cipher.doFinal(publicKey);
    }

    //获得公钥
    public static PublicKey getPublicKey(String keyPass) throws Exception {
        // The Base64 text must decode to X.509 SubjectPublicKeyInfo bytes, or generatePublic
        // throws.
        byte[] mPublicKeyBin = Base64Codec.decode(keyPass);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(mPublicKeyBin);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }

    //获得一个实例对象
    public static CipherHelper getInstance() throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (instance == null)
            instance = new CipherHelper();
        return instance;
    }

    //计算SHA-256摘要
    public static byte[] sha256(String key) {
        try {
            MessageDigest _encoder = MessageDigest.getInstance("SHA-256");
            // Hashes the password's bytes in the platform default charset, so the digest is 32
            // bytes and the AES key is 256 bits.
            _encoder.update(key.getBytes());
            return _encoder.digest();
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String random(int length) {
        char[] buffer = new char[length];

        for (int i = 0; i < length; ++i) {
            // nextInt(62) returns 0 to 61, so every index of alphabet can be picked; for example,
            // random(8) yields 8 such characters.
            buffer[i] = alphabet[rng.nextInt(62)];
        }
        return new String(buffer);
    }

    public String decrypt(String cipher_text, String password) throws Exception {
        // Null or empty input throws, while any failure inside the try returns null instead.
        if (cipher_text == null || cipher_text.length() == 0)
            throw new Exception("Empty string");
        try {
            SecretKeySpec key = new SecretKeySpec(sha256(password), "AES");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            // A wrong password or altered Base64 text usually fails the padding check in doFinal,
            // which is caught and gives null.
            byte[] decryptedValue = cipher.doFinal(Base64Codec.decode(cipher_text));
            return new String(decryptedValue);
        } catch (Exception ignored) {
            return null;
        }
    }

    public String encrypt(String beforeEncrypted, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(sha256(password), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // A null plaintext raises an exception here, which the catch turns into a null result.
            byte[] cipherText = cipher.doFinal(beforeEncrypted.getBytes());
            return Base64Codec.encode(cipherText);
        } catch (Exception ignored) {
            return null;
        }
    }
}
