/*
 * Stream helpers: a close that ignores every error, and a full read of a stream into memory.
 */
package offline.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Reads in 8 KB chunks until end of stream. It returns null if reading fails, and it leaves
     * the input stream open for the caller to close.
     */
    public static byte[] toBytes(InputStream inputStream) {
        byte[] buffer = new byte[8192];
        byte[] byteArray = null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int read = 0;
        try {
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            byteArray = outputStream.toByteArray();
        } catch (Exception e) {
        } finally {
            closeQuietly(outputStream);
        }
        return byteArray;
    }
}
