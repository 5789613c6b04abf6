// Stand-in for the mmfile log-file SDK (com.mm.mmfile, a native buffered log writer) that no
// registry serves. It keeps the SDK's calls: install a Strategy, write lines per business (tag),
// flush them. Lines are buffered in memory and appended on flush to
// <logDir>/<filePrefix>_<business>.log as plain text, with the common info as each file's first line.
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MMFileHelper {
    private static final Map<String, FileWriteConfig> configs = new HashMap<>();
    private static final Map<String, List<String>> buffers = new HashMap<>();
    private static final Map<String, IMMFileUploader> uploaders = new HashMap<>();
    private static LibraryLoader libraryLoader;

    private MMFileHelper() {
    }

    public static synchronized void setLibraryLoader(LibraryLoader loader) {
        libraryLoader = loader;
    }

    public static synchronized void install(Strategy strategy) {
        for (String business : strategy.businesses) {
            configs.put(business, strategy.config);
        }
    }

    /** Binds one business to a file config and, when the config names one, its uploader. */
    public static synchronized void install(MMFileConfig config, String business) {
        configs.put(business, config.fileWriteConfig);
        if (config.uploader != null) {
            uploaders.put(business, config.uploader);
        }
    }

    /** Flushes the business's lines, then hands its log file to the uploader; an uploaded file is deleted. */
    public static void forceUploadMMFile(String business) {
        File file;
        IMMFileUploader uploader;
        synchronized (MMFileHelper.class) {
            flush(business);
            FileWriteConfig config = configs.get(business);
            uploader = uploaders.get(business);
            if (config == null || uploader == null || config.logDir == null) {
                return;
            }
            file = new File(config.logDir, config.filePrefix + "_" + business + ".log");
            if (!file.isFile()) {
                return;
            }
            File sending = new File(config.logDir, file.getName() + "." + System.currentTimeMillis());
            if (!file.renameTo(sending)) {
                return;
            }
            file = sending;
        }
        if (uploader.upload(file.getAbsolutePath())) {
            file.delete();
        }
    }

    public static synchronized boolean isBindStrategy(String business) {
        return configs.containsKey(business);
    }

    /** Lines of a business with no strategy are dropped, as the SDK does. */
    public static synchronized void write(String business, String line) {
        if (!configs.containsKey(business)) {
            return;
        }
        List<String> buffer = buffers.get(business);
        if (buffer == null) {
            buffer = new ArrayList<>();
            buffers.put(business, buffer);
        }
        buffer.add(line);
    }

    public static synchronized void flush(String business) {
        FileWriteConfig config = configs.get(business);
        List<String> buffer = buffers.remove(business);
        if (config == null || buffer == null || buffer.isEmpty() || config.logDir == null) {
            return;
        }
        File dir = new File(config.logDir);
        dir.mkdirs();
        File file = new File(dir, config.filePrefix + "_" + business + ".log");
        boolean fresh = !file.exists();
        try (Writer w = new FileWriter(file, true)) {
            if (fresh && config.commonInfo != null) {
                w.write(config.commonInfo.value + "\n");
            }
            for (String line : buffer) {
                w.write(line + "\n");
            }
        } catch (IOException e) {
            buffers.put(business, buffer);
        }
    }
}
