/*
 * Same flow as ByteStringDecoder, but calls Coded.doCommand with command code 104 and returns
 * "error" on a null result.
 */
package app.codec2;

import com.talvetra.hdata.android.Coded;

public class StringDecoder {
    public static String decode(byte[] bytes) {
        byte[] decodeBytes = Coded.doCommand(bytes, 104);
        if(decodeBytes == null){
            return "error";
        }
        return new String(decodeBytes);
    }
}
