/*
 * Buffers log lines in memory and moves them into numbered text files in the log directory. add
 * appends under lock and queues SaveTask on every hundredth buffered entry. flushSync drains the
 * buffer to pipe-separated lines, writes them as a new file and keeps at most five files. saveLock
 * serializes flushes with saveToFile.
 */
package com.mm.rifle;

import android.os.Build;
import android.text.TextUtils;

import com.mm.rifle.log.LogEntry;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LogCache {
    public List<LogEntry> entries = new LinkedList<LogEntry>();
    public Lock lock = new ReentrantLock();
    /**
     * Line number written in front of each drained entry; it keeps counting across drains and is
     * only changed by drainAsText.
     */
    public long sequence = 0;
    public static final int pid = android.os.Process.myPid();

    public void add(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            lock.lock();
            entries.add(new LogEntry(msg, tag, System.currentTimeMillis()));
            // flush in the background every 100 entries
            if ((entries.size() % 100) == 0) {
                // The count is of entries since the last drain, because drainAsText clears the
                // list; after a drain the next save comes 100 adds later.
                TaskExecutor.execute(new SaveTask());
            }
        } finally {
            lock.unlock();
        }
    }

    public final String drainAsText() {
        List<LogEntry> temp;
        try {
            lock.lock();
            // Copying and then clearing under the lock lets formatting run unlocked while add
            // keeps accepting entries.
            temp = new ArrayList<>(entries);
            entries.clear();
        } finally {
            lock.unlock();
        }
        StringBuilder builder = new StringBuilder();
        for (LogEntry e : temp) {
            String value = e.getKey();
            byte[] bytes;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                bytes = value.getBytes(StandardCharsets.UTF_8);
            } else {
                bytes = value.getBytes(Charset.forName("UTF-8"));
            }
            // Entries above 2048 UTF-8 bytes are cut to their first 2048 bytes.
            if (bytes.length > 2048) {
                RifleLog2.info("log split");
                value = new String(bytes, 0, 2048);
            }
            // Newlines become a literal backslash-n so each entry stays on one output line.
            String tag = value.replaceAll("\n", "\\\\n");
            // Line layout is sequence|time|getValue()|pid|text, e.g. 7|1000|net|42|failed.
            builder.append(sequence).append("|").append(e.getTimeMillis())
                    .append("|").append(e.getValue()).append("|")
                    .append(pid).append("|")
                    .append(tag.trim()).append("\n");
            sequence++;
        }
        return builder.toString();
    }

    public class SaveTask implements Runnable {
        @Override
        public void run() {
            flushSync();
        }
    }

    public void flushSync() {
        RifleLog2.info("saveLog2FileSync, count: %d", sequence);
        // Draining inside saveLock makes concurrent flushes write their batches in the order they
        // were drained.
        synchronized (saveLock) {
            appendToRotatingFile(5, drainAsText());
        }
    }

    public void saveToFile(File file) {
        synchronized (saveLock) {
            flushSync();
            RifleLog2.info("saveLog2File");
            File dest = CrashUtils.getLogDir();
            dest.renameTo(file);
        }
    }

    /**
     * An interned string literal, so every LogCache instance shares this one monitor; the nested
     * lock in saveToFile works because Java monitors are reentrant.
     */
    public final Object saveLock = "saveLocker";

    public static void appendToRotatingFile(int limitNum, String content) {
        if (content == null || "".equals(content.trim())) {
            return;
        }
        File dir = CrashUtils.getLogDir();
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name == null) { return false; }
                int start = name.indexOf("log_");
                int end = name.indexOf(".txt");
                if (start == -1 || end == -1) { return false; }
                try {
                    Integer.parseInt(name.substring(start + 4, end));
                } catch (Exception e) {
                    RifleLog2.logThrowable(e);
                    return false;
                }
                return true;
            }
        });
        int fileLength = 0;
        int maxIndex = 0;
        int minIndex = -1;
        File oldest = null;
        if (files == null || files.length == 0) {
            fileLength = 0;
            maxIndex = 1;
        } else {
            fileLength = files.length;
            for (File file : files) {
                String name = file.getName();
                // The index is the text between the last _ and the last dot. A name that fails
                // this parse is skipped but still counted in fileLength.
                String indexStr = name.substring(name.lastIndexOf("_") + 1, name.lastIndexOf("."));
                int index;
                try {
                    index = Integer.parseInt(indexStr);
                } catch (Exception e) {
                    RifleLog2.logThrowable(e);
                    continue;
                }
                maxIndex = Math.max(maxIndex, index);
                if (oldest == null || index < minIndex) {
                    oldest = file;
                    minIndex = index;
                }
            }
            maxIndex ++;
        }
        // Uses one past the highest index, or log_1.txt when no files exist, so every call writes
        // a fresh file.
        File file2Write = new File(dir, "log_" + maxIndex + ".txt");
        try {
            CrashUtils.writeToFile(file2Write, content, true);
        } catch (IOException e) {
            RifleLog2.logThrowable(e);
        }
        // fileLength was counted before writing. So with limitNum 5 and log_3 to log_7 present,
        // log_8 is written and log_3 is deleted, leaving five.
        if (oldest != null && fileLength >= limitNum) {
            oldest.delete();
        }
    }
}
