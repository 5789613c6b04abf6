package app.codec;

import com.talvetra.hdata.android.Coded;

public class TextDecoder {
    // Decodes the bytes with the native Coded command 105.
    public static String decode(byte[] data) {
        // A null result from the native command becomes the literal text "error", so callers can't
        // tell it from decoded text that reads the same.
        byte[] result = Coded.doCommand(data, 105);
        if (result == null) {
            return "error";
        } else {
            return new String(result);
        }
    }
}
