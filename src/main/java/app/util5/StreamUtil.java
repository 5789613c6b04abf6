/*
 * Reads an InputStream to its end into a byte array, copying at most 2048 bytes per read, and
 * leaves the stream itself open for the caller to close.
 */
package app.util5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {
    public static byte[] stream2byteArr(InputStream ms) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int len;

        while ((len = ms.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }

        baos.close();
        return baos.toByteArray();
    }
}
