package com.talvetra.momosec;

import android.util.Base64;

/**
 * Base64 for the crypto layer's byte buffers: standard alphabet, padded, no line breaks.
 */
public class MBase64 {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(byte[] data) {
		return Base64.decode(data, Base64.NO_WRAP);
	}
}
