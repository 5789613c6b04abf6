package app.codec2;

import com.momosec.coded.Native;

public class StringDecoder {
    public static String decode(byte[] bytes) {
        byte[] decodeBytes = Native.doCommand(bytes, 104);
        if(decodeBytes == null){
            return "error";
        }
        return new String(decodeBytes);
    }
}
