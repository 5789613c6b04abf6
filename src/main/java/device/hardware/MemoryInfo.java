/*
 * Reports a total and an available byte count held in static fields. The constructor first reads
 * them from StatFs on the external storage directory, and only when either is still zero does it
 * parse the output of a shell command instead. getInstance builds one instance lazily, and the
 * getters return the static values, so they read 0 until construction. getMountedPoints stands
 * apart: it lists storage volume paths in a given state by calling StorageManager methods through
 * reflection.
 */
package device.hardware;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import app.codec2.StringDecoder;
import app.util6.Logger;
import app.util6.ShellUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemoryInfo {
    public static final String TAG;
    public static MemoryInfo instance;
    public static long totalMemSize;
    public static long availableMemSize;

    public MemoryInfo() {

        this.readStorageStats();
        if (MemoryInfo.totalMemSize == 0L || MemoryInfo.availableMemSize == 0L) {
            this.readMemoryInfo();
        }
    }

    /**
     * Constructs the instance on the first call; later calls return the same object.
     */
    public static MemoryInfo getInstance() {
        if (MemoryInfo.instance == null) {
            MemoryInfo.instance = new MemoryInfo();
        }
        return MemoryInfo.instance;
    }

    /**
     * Looks up two StorageManager methods by decoded name through reflection. Returns null when no
     * paths are reported or any reflective call fails. Otherwise it returns a list, possibly
     * empty, of the paths whose state string equals a decoded value.
     */
    public static ArrayList<String> getMountedPoints(final Context context) {
        final StorageManager mStorageManager = (StorageManager) context.getSystemService(StringDecoder.decode(new byte[]{}));
        final ArrayList<String> result = new ArrayList<>();
        try {
            final Method getVolumePaths = mStorageManager.getClass().getMethod(StringDecoder.decode(new byte[]{}));
            final String[] paths = (String[]) getVolumePaths.invoke(mStorageManager);
            if (paths == null || paths.length <= 0) {
                return null;
            }
            final Method getVolumeState = mStorageManager.getClass().getMethod(StringDecoder.decode(new byte[]{}), String.class);
            for (final String path : paths) {
                final String state = (String) getVolumeState.invoke(mStorageManager, path);
                if (StringDecoder.decode(new byte[]{}).equals(state)) {
                    result.add(path);
                }
            }
        } catch (Exception ex) {
            Logger.printStackTrace(MemoryInfo.TAG, ex);
            return null;
        }
        return result;
    }

    /**
     * Leaves the static sizes untouched when the directory is null or missing, or when StatFs
     * cannot be built, which lets the constructor fall back to readMemoryInfo.
     */
    public final void readStorageStats() {
        final File sdcard = Environment.getExternalStorageDirectory();
        if (sdcard == null) {
            return;
        }
        if (!sdcard.exists()) {
            return;
        }
        final String storagePath = sdcard.getPath();
        if (storagePath != null) {
            StatFs stat = null;
            try {
                stat = new StatFs(storagePath);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (stat != null) {
                // From API 18 the byte getters are used, falling back to block size times block
                // count if they throw; older releases use the block math directly. The long cast
                // before multiplying keeps the product from overflowing int, as 4096 * 1000000
                // blocks would.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    try {
                        MemoryInfo.totalMemSize = stat.getTotalBytes();
                    } catch (Exception ex) {
                        MemoryInfo.totalMemSize = (long) stat.getBlockSize() * stat.getBlockCount();
                    }
                    try {
                        MemoryInfo.availableMemSize = stat.getAvailableBytes();
                    } catch (Exception ex) {
                        MemoryInfo.availableMemSize = (long) stat.getBlockSize() * stat.getAvailableBlocks();
                    }
                } else {
                    MemoryInfo.totalMemSize = (long) stat.getBlockCount() * stat.getBlockSize();
                    MemoryInfo.availableMemSize = (long) stat.getBlockSize() * stat.getAvailableBlocks();
                }
            }
        }
    }

    /**
     * Runs a two-argument shell command and scans its output lines, skipping any line that
     * contains a decoded marker. Each line matching the decoded pattern sets total from group 1
     * and available from group 3, so the last matching line wins. Values are stored as parsed,
     * with no unit conversion.
     */
    public final void readMemoryInfo() {
        final String cmd = ShellUtil.execCommand(new String[]{StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})}, false).successMsg;
        final String[] lines = cmd.split("\n");
        for (int length = lines.length, i = 0; i < length; ++i) {
            final String line = lines[i];
            if (!line.contains(StringDecoder.decode(new byte[]{}))) {
                final String regEx = StringDecoder.decode(new byte[]{});
                final Pattern p = Pattern.compile(regEx);
                final Matcher matcher = p.matcher(line);
                if (matcher.find()) {
                    final long total = Long.parseLong(matcher.group(1));
                    // The second column is parsed but not kept.
                    Long.parseLong(matcher.group(2));
                    final long available = Long.parseLong(matcher.group(3));
                    MemoryInfo.totalMemSize = total;
                    MemoryInfo.availableMemSize = available;
                }
            }
        }
    }

    /**
     * Boxes the static value, which is 0 until a MemoryInfo has been constructed and has read
     * something.
     */
    public Long getAvailableMemSize() {
        return MemoryInfo.availableMemSize;
    }

    public Long getTotalMemSize() {
        return MemoryInfo.totalMemSize;
    }


    static {
        TAG = StringDecoder.decode(new byte[]{});
        MemoryInfo.totalMemSize = 0L;
        MemoryInfo.availableMemSize = 0L;
        MemoryInfo.instance = null;
    }
}
