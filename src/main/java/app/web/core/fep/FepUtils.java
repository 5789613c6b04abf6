package app.web.core.fep;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.util6.AppContext;

/** The FEP web config file (in the app's files folder) and version comparison. */
public final class FepUtils {
    private static final String CONFIG_FILE = "fep/web_config.json";

    private FepUtils() {
    }

    public static boolean versionEquals(long a, long b) {
        return a == b;
    }

    static File configFile() {
        Context c = AppContext.getContext();
        return c == null ? null : new File(c.getFilesDir(), CONFIG_FILE);
    }

    /** The saved config, or "" when there is none. */
    public static synchronized String readWebConfig() throws IOException {
        File f = configFile();
        if (f == null || !f.isFile()) return "";
        try (InputStream in = new FileInputStream(f)) {
            byte[] buf = new byte[(int) f.length()];
            int off = 0, n;
            while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0) off += n;
            return new String(buf, 0, off, StandardCharsets.UTF_8);
        }
    }

    /** Replaces the saved config (written to a temporary file first). */
    public static synchronized void saveWebConfig(String json) throws IOException {
        File f = configFile();
        if (f == null) throw new IOException("no context");
        File dir = f.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("can't make " + dir);
        File tmp = new File(f.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
        }
        if (!tmp.renameTo(f)) {
            tmp.delete();
            throw new IOException("can't write " + f);
        }
    }
}
