/*
 * Provides AES and RSA helpers: AES with a key and IV both derived from one SHA-384 digest of a
 * passphrase, RSA PKCS#1 encryption with X.509 public keys and decryption with PKCS#8 private
 * keys, and SHA256withRSA signature checks. Long RSA input is cut into 117-byte blocks whose
 * ciphertexts are joined with SEPARATOR, and the split decryptor cuts on the same marker, so the
 * two ForSpilt methods work as a pair. The Common pair always takes its AES passphrase from
 * NDKWrapper.getmkstk().
 */
package k.b.a.c.pkg;

import android.text.TextUtils;
import android.util.Base64;

import com.talvetra.mmutil.log.Log4Android;

import talvetra.com.mklibrary.core.NDKWrapper;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import mk.support.MkLog;

/**
 * 加密/解密工具
 *
 */
public class EncryptUtils {

    /**
     * Marker placed between RSA ciphertext blocks; its bytes come from the platform default
     * charset.
     */
    public static final byte[] SEPARATOR = "#PART#".getBytes();

    /**
     * Returns the 48-byte SHA-384 hash of the string's default-charset bytes, which the AES
     * methods split into a key and an IV.
     */
    public static byte[] sha384_digest(String str) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] data = str.getBytes();
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-384");
        byte[] hash = messageDigest.digest(data);
        return hash;
    }

    /**
     * 字节数组的加密
     *
     * @param content 待加密的内容
     * @param pkey    加密的密钥
     * @return 字节数组
     */
    public static byte[] aesEncrypt(String content, String pkey) {
        // Returns null for null or empty content or key, and also when any cipher step throws, so
        // callers must check for null.
        long time = System.currentTimeMillis();
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(pkey)) {
            return null;
        }
        try {
            byte[] digest = sha384_digest(pkey);
            // Bytes 0-31 of the digest become a 256-bit AES key and bytes 32-47 the 16-byte IV, so
            // the same pkey always yields the same key and IV, which is what lets aesDecrypt
            // reverse this.
            byte[] seed = Arrays.copyOfRange(digest, 0, 32);
            byte[] ivarray = Arrays.copyOfRange(digest, 32, 48);
            SecretKeySpec skeySpec = new SecretKeySpec(seed, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivarray);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(content.getBytes());
            MkLog.d("EncryptUtils", "zed------字符串加密耗时 " + (System.currentTimeMillis() - time));
            return encrypted;
        } catch (Exception e) {
            Log4Android.getInstance().e(e);
        }
        return null;
    }

    /**
     * 字节数组的解密
     *
     * @param buf  需要解密的内容
     * @param pkey 对称密钥
     * @return 解密后的字符串
     */
    public static String aesDecrypt(byte[] buf, String pkey) {
        // Returns null for an empty key or on any failure, including a padding error thrown by
        // doFinal.
        long time = System.currentTimeMillis();
        if (TextUtils.isEmpty(pkey)) {
            return null;
        }
        try {
            // Key and IV must be derived exactly as in aesEncrypt for the round trip to work.
            byte[] digest = sha384_digest(pkey);
            byte[] seed = Arrays.copyOfRange(digest, 0, 32);
            byte[] ivarray = Arrays.copyOfRange(digest, 32, 48);
            SecretKeySpec skeySpec = new SecretKeySpec(seed, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivarray);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] output = cipher.doFinal(buf);
            // Decoded with the default charset, matching content.getBytes() in aesEncrypt.
            String str = new String(output);
            MkLog.d("EncryptUtils", "zed------字符串解密 耗时 " + (System.currentTimeMillis() - time));
            return str;
        } catch (Throwable e) {
            Log4Android.getInstance().e(e);
        }
        return null;
    }

    /**
     * 使用私钥解密数据
     *
     * @param data       需要解密的数据
     * @param privateKey 私钥
     * @return 解密后的数据
     */
    public static byte[] decryptByPrivateKey(byte[] data, byte[] privateKey) throws Exception {

        // privateKey must be a PKCS#8 encoding such as getPrivateKey returns, and data must be a
        // single RSA block no longer than the key modulus.
        PKCS8EncodedKeySpec pKCS8EncodedKeySpec = new PKCS8EncodedKeySpec(
                privateKey);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        PrivateKey key = keyFactory.generatePrivate(pKCS8EncodedKeySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);

        return cipher.doFinal(data);
    }

    /**
     * 解密长数据
     *
     * @param data 需要解密的数据
     * @param key  私钥
     * @return 解密后的数据
     * @throws Exception 解密失败异常
     */
    public static byte[] decryptByPrivateKeyForSpilt(byte[] data, byte[] key) throws Exception {
        // Reverses encryptByPublicKeyForSpilt: the input is scanned byte by byte for SEPARATOR,
        // each span before a marker is RSA-decrypted on its own, and the plaintexts are
        // concatenated in order. Only an empty separator would send the whole input to a single
        // decryption.
        int seplen = SEPARATOR.length;
        if (seplen <= 0) {
            return decryptByPrivateKey(data, key);
        }
        int dataLen = data.length;
        int start = 0; //当前分段解密的开始位置

        List<Byte> byteList = new ArrayList<Byte>(1024);

        for (int i = 0; i < dataLen; i++) {
            boolean needSub = false; //是否需要分段解密

            byte each = data[i];
            // At the final byte the span from start to the end is decrypted; moving i to start -
            // 1, which is at least dataLen - 1, then ends the loop.
            if (i == dataLen - 1) { //最后一个
                int len = dataLen - start;
                byte[] bytes = new byte[len];
                System.arraycopy(data, start, bytes, 0, len);
                byte[] decryptBytes = decryptByPrivateKey(bytes, key);
                for (byte b : decryptBytes) {
                    byteList.add(b);
                }
                //重置开始索引
                start = i + seplen;
                //跳到最后了
                i = start - 1;
            } else {
                // A marker counts only when its first byte matches, the next seplen - 1 bytes
                // match too, and i + seplen is still inside the data, so a marker touching the
                // very end is not a cut point.
                if (each == SEPARATOR[0]) { //第一个字节相同
                    if (seplen <= 1) {
                        needSub = true; //分隔符就1个字节
                    } else { //判断接下来的seplen个字节 是否和分隔符相同
                        if (i + seplen < dataLen) { //小于总长度
                            needSub = true;
                            for (int j = 1; j < seplen; j++) {
                                if (SEPARATOR[j] != data[i + j]) {
                                    needSub = false; //跳出循环
                                    break;
                                }
                                if (j == seplen - 1) { //最后一个
                                    needSub = true;
                                }
                            }
                        }
                    }
                }
            }
            //判断是否需要分段解密
            if (needSub) {
                // Example: with 128-byte blocks a marker found at i = 128 decrypts data[0..127];
                // start then becomes 134 and i 133, so the next pass resumes just after the six
                // marker bytes.
                int len = i - start;
                byte[] bytes = new byte[len];
                System.arraycopy(data, start, bytes, 0, len);
                byte[] decryptBytes = decryptByPrivateKey(bytes, key);
                for (byte b : decryptBytes) {
                    byteList.add(b);
                }
                //重置开始索引
                start = i + seplen;
                i = start - 1; //for 循环会再加1,所以需要-1
            }
        }
        //解密出最终的字节数组
        byte[] res = new byte[byteList.size()];
        int index = 0;
        for (byte b : byteList) {
            res[index++] = b;
        }
        return res;
    }

    /**
     * 使用公钥加密数据
     *
     * @param data      需要使用公钥加密的数据
     * @param publicKey 公钥
     * @return 加密后的数据
     * @throws Exception
     */
    public static byte[] encryptByPublicKey(byte[] data, byte[] publicKey) throws Exception {
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(
                publicKey);
        //生成公钥
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey key = keyFactory.generatePublic(x509EncodedKeySpec);
        //数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /**
     * 加密长数据
     *
     * @param data      待加密的数据
     * @param publicKey 密钥
     * @return 加密后的数据
     */
    public static byte[] encryptByPublicKeyForSpilt(byte[] data, byte[] publicKey) throws Exception {
        // Splits data into 117-byte chunks, encrypts each one separately and inserts SEPARATOR
        // before every ciphertext except the first.
        int dataLen = data.length;
        //1024位的 RSA 加密对应的候选解密密文是 128 个字节，但由于该实现采用的是 RSA/ECB/PKCS1Padding 填充方式，最少需要 11 个字节的填充，因此对于 1024 位的 RSA 密钥，
        //其对应的最大加密块大小是 117 个字节
        if (dataLen <= 117) {
            return encryptByPublicKey(data, publicKey);
        }
        int offset = 0;
        byte[] cache;
        //分段加密

        List<Byte> byteList = new ArrayList<Byte>(2048);

        cache = new byte[117];
        int index = 0;
        int fen = 0;

        for (int i = 0; i < dataLen; i++) {
            cache[index++] = data[i];
            // A chunk is flushed when it is full or the input ends. Example: 250 bytes give chunks
            // of 117, 117 and 16; with a 1024-bit key the result is 3 × 128 ciphertext bytes plus
            // 2 × 6 separator bytes, 396 bytes in all.
            if (index == 117 || i == dataLen - 1) {
                fen++;

                if (fen != 1) {
                    for (byte b : SEPARATOR) {
                        byteList.add(b); //添加分段加密时每段的分隔符
                    }
                }

                byte[] item = encryptByPublicKey(cache, publicKey);
                for (byte b : item) {
                    byteList.add(b);
                }
                offset += index;
                index = 0;
                if (i == dataLen - 1) {
                    cache = null;
                } else {
                    // The next buffer is sized to what remains, so the final short chunk is
                    // encrypted without trailing zero bytes; for 250 bytes this is min(117, 133) =
                    // 117 after the first flush and min(117, 16) = 16 after the second.
                    cache = new byte[Math.min(117, dataLen - offset)];
                }

            }
        }
        //加密出最终的字节数组
        byte[] res = new byte[byteList.size()];
        int ii = 0;
        for (byte b : byteList) {
            res[ii++] = b;
        }
        return res;
    }

    /**
     * 生成RSA的密钥
     */
    public static KeyPair generateRSAKeyPair(int keyLength)
            throws NoSuchAlgorithmException {
        // keyLength is in bits; a PKCS#1 plaintext block may be at most keyLength / 8 - 11 bytes,
        // which is 117 for 1024.
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(keyLength);
        return kpg.genKeyPair();
    }

    /**
     * 获取公钥的字节数组表示
     */
    public static byte[] getPublicKey(KeyPair keyPair) {
        // getEncoded on an RSA public key yields the X.509 form that encryptByPublicKey parses.
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        return publicKey.getEncoded();
    }

    /**
     * 获取私钥的字节数组表示
     */
    public static byte[] getPrivateKey(KeyPair keyPair) {
        // Yields the PKCS#8 form that decryptByPrivateKey parses.
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        return privateKey.getEncoded();
    }

    /**
     * 使用AES解密的common方法
     */
    public static String decryptCommon(byte[] data) {
        // A null or empty passphrase here makes aesDecrypt return null.
        String mkstk = NDKWrapper.getmkstk();
        return EncryptUtils.aesDecrypt(data, mkstk);
    }

    public static byte[] encryptCommon(String content) {
        // Uses the same passphrase as decryptCommon, so each reverses the other.
        String mkstk = NDKWrapper.getmkstk();
        return EncryptUtils.aesEncrypt(content, mkstk);
    }

    public static boolean verifyRsa(String data, byte[] sign, String publicKeyStr) {
        // publicKeyStr is a Base64 X.509 key and sign holds Base64 text of the signature, both
        // decoded without line wrapping; any parse or verify error yields false rather than an
        // exception.
        if (data == null || sign == null || TextUtils.isEmpty(publicKeyStr)) {
            return false;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] bytes = Base64.decode(publicKeyStr, Base64.NO_WRAP);
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(bytes));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(publicKey);
            // data is hashed as its default-charset bytes.
            signature.update(data.getBytes());
            return signature.verify(Base64.decode(sign, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
