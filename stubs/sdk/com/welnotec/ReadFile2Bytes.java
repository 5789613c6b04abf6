/* Stand-in (vendor CV SDK): reads a model file for a detector; null when it can't be read. */
package com.welnotec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ReadFile2Bytes {
    public static byte[] StringPath2Bytes(String path) {
        if (path == null) {
            return null;
        }
        final File file = new File(path);
        if (!file.isFile() || file.length() > Integer.MAX_VALUE) {
            return null;
        }
        final byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                final int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
