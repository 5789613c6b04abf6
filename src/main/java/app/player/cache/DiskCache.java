package app.player.cache;

import java.io.File;
import java.io.IOException;

/**
 * A folder of small marker files, one a key. An entry is written through an {@link Editor}: the
 * writer fills {@link Editor#newFile()}, then {@link #completeEdit} publishes it under its key (or
 * drops it), so a reader never sees a half-written entry.
 */
public final class DiskCache {
    private static final String TMP_SUFFIX = ".tmp";

    private final File directory;

    private DiskCache(File directory) {
        this.directory = directory;
    }

    /** Opens the cache in directory, creating it when missing, and drops writes left unfinished. */
    public static DiskCache open(File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(TMP_SUFFIX)) {
                    f.delete();
                }
            }
        }
        return new DiskCache(directory);
    }

    /** The published file of key, or null when there is none. */
    public synchronized File get(String key) {
        File f = new File(directory, key);
        return f.isFile() ? f : null;
    }

    /** Starts a write of key; null while another write of the same key is under way. */
    public synchronized Editor edit(String key) {
        File tmp = new File(directory, key + TMP_SUFFIX);
        try {
            if (!tmp.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return new Editor(key, tmp);
    }

    /** Publishes the editor's file under its key when success, else throws the write away. */
    public static void completeEdit(DiskCache cache, Editor editor, boolean success) throws IOException {
        synchronized (cache) {
            File target = new File(cache.directory, editor.key);
            if (success && editor.file.isFile()) {
                if (target.exists() && !target.delete()) {
                    throw new IOException("cannot replace " + target);
                }
                if (!editor.file.renameTo(target)) {
                    throw new IOException("cannot publish " + target);
                }
            } else {
                editor.file.delete();
            }
        }
    }

    public static final class Editor {
        private final String key;
        private final File file;
        /** Set by the writer once completeEdit has run, so abortUnlessCommitted leaves the entry. */
        public boolean committed;

        private Editor(String key, File file) {
            this.key = key;
            this.file = file;
        }

        /** The file to write the entry's content into. */
        public File newFile() {
            return file;
        }

        /** Throws away an unfinished write. */
        public void abortUnlessCommitted() {
            if (!committed) {
                file.delete();
            }
        }
    }
}
