/*
 * Singleton that manages a 32-character key and hands AES and RSA work to Native. init creates the
 * key, caches it in a static field and stores it in the "config" preferences under "uuid".
 * getSharedKey prefers the cache and otherwise falls back to the stored value. getCryptoData and
 * getDecryptData turn strings into AES bytes through a native-sized buffer, using Base64 text as
 * the carrier. generateKey or loginCrypto must run first, or those AES calls find no key and
 * return null.
 */
package com.talvetra.momosec;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvetra.momosec.jni.Native;

import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

public class Crypto {

	private static Crypto instance = null;

	/**
	 * Process-wide cache of the key that init last set; once it is non-null, getSharedKey never
	 * reads the preferences.
	 */
	private static String sharedkey = null;

	private Crypto() {
	}

	public static Crypto getInstance() {
		// Locks on Native.class rather than Crypto.class, so it shares that monitor with any other
		// code synchronizing on Native.class.
		synchronized (Native.class) {
			if (instance == null) {
				instance = new Crypto();
			}
			return instance;
		}
	}

	private static String getRandomString(int length) {
		// 62 alphanumeric characters, each drawn with SecureRandom.
		String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new SecureRandom();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}

	private byte[] getSharedKey(Context ctx) {
		if (sharedkey != null) {
			return sharedkey.getBytes();
		} else {
			return getUUID(ctx);
		}
	}

	private byte[] getUUID(Context ctx) {
		try {
			SharedPreferences sp = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
			// The "error" default marks a missing entry.
			String storedKey = sp.getString("uuid", "error");
			if (storedKey.equals("error")) {
				return null;
			} else {
				// A stored value of any other length is ignored, and the method falls through to
				// return null.
				if (storedKey.length() == 32) {
					return storedKey.getBytes();
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	private void init(Context ctx) {
		try {
			StringBuffer sb = new StringBuffer();
			// Random padding is added only if the encoded UUID is shorter than 32 characters.
			// Either way just the first 32 characters are kept, which matches the length getUUID
			// accepts.
			sb.append(MBase64.encode(UUID.randomUUID().toString().getBytes()));
			if (sb.length() < 32) {
				sb.append(getRandomString(32));
			}
			String key = sb.substring(0, 32);
			// Each call replaces both the cached and the stored key, so text encrypted under an
			// earlier key no longer decrypts through getDecryptData.
			setSharedKey(key);

			SharedPreferences sp = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("uuid", key);
			// commit writes synchronously, so generateKey reads back the new value right after
			// init.
			editor.commit();
		} catch (Exception e) {
			MLog.printStackTrace(e);
		}
	}

	private void setSharedKey(String key) {
		sharedkey = key;
	}

	public int aesDecode(Context context, byte[] src, int src_len, byte[] key, int key_len, byte[] outbuff) {
		// Returns -1 so callers treat it like a native failure through their negative-result
		// check.
		if (src == null || key == null || outbuff == null) {
			return -1;
		}
		return Native.getInstance().a9ehcDdu3j(context, src, src_len, key, key_len, outbuff);
	}

	public int aesEncode(Context context, byte[] src, int src_len, byte[] key, int key_len, byte[] outbuff) {
		return Native.getInstance().a49kdEba83(context, src, src_len, key, key_len, outbuff);
	}

	public boolean generateKey(Context ctx) {
		try {
			// Always makes a fresh key first; the result is true only if the preferences now hold
			// a value.
			init(ctx);
			SharedPreferences sp = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
			String storedKey = sp.getString("uuid", "error");
			if (storedKey.equals("error")) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			MLog.printStackTrace(e);
			return false;
		}
	}

	public String getCryptoData(Context context, String data) {
		Native n = Native.getInstance();
		if (data == null) {
			return null;
		}
		try {
			byte[] src = data.getBytes();
			// Returns the cached key, or else the stored 32-character value; null when neither
			// exists.
			byte[] key = getSharedKey(context);
			if (key == null) {
				key = getSharedKey(context);
				if (key == null) {
					return null;
				}
			}
			// The native code sizes the buffer for src.length. Only the first i bytes it reports
			// are valid, so if it returns 48, t gets those 48 bytes.
			byte[] buffer = new byte[n.computeOutputDataLength(src.length, 1)];
			int i = aesEncode(context, src, src.length, key, key.length, buffer);
			if (i < 0) {
				return null;
			}
			byte[] t = new byte[i];
			for (int j = 0; j < i; j++) {
				t[j] = buffer[j];
			}
			// Base64 lets the ciphertext travel as a String; getDecryptData decodes it the same
			// way.
			return MBase64.encode(t);
		} catch (Exception e) {
			MLog.printStackTrace(e);
			return null;
		}
	}

	public String getDecryptData(Context context, String data) {
		Native n = Native.getInstance();
		if (data == null) {
			return null;
		}
		try {
			// Undoes getCryptoData's Base64 step before the AES decode.
			byte[] src = MBase64.decode(data.getBytes());
			byte[] key = getSharedKey(context);
			if (key == null) {
				return null;
			}
			byte[] buffer = new byte[Native.getInstance().computeOutputDataLength(src.length, 2)];
			int i = aesDecode(context, src, src.length, key, key.length, buffer);
			if (i < 0) {
				return null;
			}
			byte[] t = new byte[i];
			for (int j = 0; j < i; j++) {
				t[j] = buffer[j];
			}
			// Android's default charset is UTF-8, which matches the data.getBytes() used in
			// getCryptoData.
			return new String(t, "UTF-8");
		} catch (Exception e) {
			MLog.printStackTrace(e);
			return null;
		}
	}

	public String getRsaCryptoData(Context ctx, String data) {
		try {
			// Reads the stored value directly rather than the cache, and does not create a key
			// when none exists.
			SharedPreferences sp = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
			String storedKey = sp.getString("uuid", "error");
			if (storedKey.equals("error")) {
				return null;
			} else {
				return rsaEncode(ctx, data, storedKey);
			}
		} catch (Exception e) {
			MLog.printStackTrace(e);
			return null;
		}
	}

	public boolean isExist(Context ctx) {
		try {
			SharedPreferences sp = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
			String storedKey = sp.getString("uuid", "error");
			if (storedKey.equals("error")) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			MLog.printStackTrace(e);
			// A failure to read the preferences is reported as the key existing.
			return true;
		}
	}

	public String loginCrypto(Context ctx, String data) {
		// Makes a new key on every call, then RSA-encodes data with it. init swallows its own
		// failures, so the "error" check below is the only sign that no key was stored.
		init(ctx);

		try {
			SharedPreferences sp = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
			String storedKey = sp.getString("uuid", "error");
			if (storedKey.equals("error")) {
				return null;
			} else {
				return rsaEncode(ctx, data, storedKey);
			}
		} catch (Exception e) {
			MLog.printStackTrace(e);
			return null;
		}
	}

	public String rsaDecode(String url) {
		return Native.getInstance().rsa_decrypto(url);
	}

	public String rsaEncode(Context ctx, String data, String key) {
		return Native.getInstance().rsa_crypto(ctx, data, key);
	}

}
