/*
 * Passes the bytes to Native.doCommand with command code 105 and returns the result as text, or
 * "error" when it yields null.
 */
package app.codec2;

import com.momosec.mmuid.android.Native;

public class ByteStringDecoder {
    public static String decode(byte[] bytes) {
        byte[] decodeBytes = Native.doCommand(bytes, 105);
        if(decodeBytes == null){
            return "error";
        }
        // Builds the text with the platform default charset.
        return new String(decodeBytes);
    }
}
