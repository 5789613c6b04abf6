/*
 * Buffers log lines in memory and appends them in batches to numbered files log_N.txt in
 * CrashUtil.getLogDir(). log adds an entry under a ReentrantLock and queues a background flush
 * each time the buffer size reaches a multiple of 100. flush drains the buffer into formatted
 * lines and, under a second monitor, writes them to a new file one index above the highest
 * existing one. When five files already exist, the lowest-indexed one is deleted;
 * saveLog2File(File) flushes and then renames the whole log directory.
 */
package com.mm.rifle;

import android.text.TextUtils;

import com.mm.rifle.log.LogInfo;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LogPrinter {

    private static final String SPLIT_CHAR = "|";

    /**
     * log文件前缀
     */
    private static final String FILE_NAME_LOG_PREFIX = "log_";

    /**
     * log文件后缀
     */
    private static final String FILE_NAME_LOG_SUFFIX = ".txt";

    /**
     * 最多保留log数量
     */
    private static final int MAX_FILE_COUNT = 5;

    /**
     * 内存缓存log的阈值
     */
    private static final int MAX_RAM_CACHE_COUNT = 100;

    /**
     * 一条日志文字的大小限制，超出截断
     */
    private static final int MAX_LENGTH_ONE_LOG = 2*1024;

    /**
     * Serializes file writes. Being a string literal, it is the same interned object for every
     * LogPrinter, so all instances write one at a time.
     */
    private final Object mSaveLocker;

    /**
     * Guarded by lock: log appends to it, and popString copies and clears it.
     */
    private List<LogInfo> logInfoList = new LinkedList<>();

    private Lock lock = new ReentrantLock();

    /**
     * Sequence number at the start of each line, continuing across files. It changes only in
     * popString, which runs under mSaveLocker through flush.
     */
    private long count = 0;


    private static final int PID = android.os.Process.myPid();

    public LogPrinter() {
        mSaveLocker = "saveLocker";
    }

    /**
     * Swaps the buffer out under the lock and formats it afterwards, so log callers are not held
     * while strings are built. Each entry becomes "count|time|level|pid|message\n". A message over
     * 2048 UTF-8 bytes is cut to its first 2048 bytes and decoded again with the default charset.
     */
    private String popString() {
        List<LogInfo> saveLogInfoList = null;
        try {
            lock.lock();
            saveLogInfoList = new ArrayList<>(logInfoList);
            logInfoList.clear();
        } finally {
            lock.unlock();
        }

        StringBuilder sb = new StringBuilder();
        for (LogInfo logInfo : saveLogInfoList) {
            String last = logInfo.getLog();
            byte[] bytes = last.getBytes(StandardCharsets.UTF_8);
            if (bytes.length > MAX_LENGTH_ONE_LOG){
                CrashLog.i("log split");
                last = new String(bytes, 0, MAX_LENGTH_ONE_LOG);
            }
            // Keeps each entry on one line: the regex replacement "\\\\n" yields a backslash
            // followed by n, so "a\nb" is written as a, backslash, n, b.
            last = last.replaceAll("\n", "\\\\n");
            sb.append(count).append(SPLIT_CHAR)
                    .append(logInfo.getTime()).append(SPLIT_CHAR)
                    .append(logInfo.getLevel()).append(SPLIT_CHAR)
                    .append(PID).append(SPLIT_CHAR)
                    .append(last.trim())
                    .append("\n");
            count += 1;
        }
        return sb.toString();
    }

    /**
     * An empty buffer formats to "", which saveLog2File ignores without creating a file.
     */
    public void flush() {
        CrashLog.i("saveLog2FileSync, count: %d", count);
        synchronized (mSaveLocker) {
            saveLog2File(MAX_FILE_COUNT, popString());
        }
    }

    /**
     * Null or empty messages are dropped. Because flush clears the list, the size normally reaches
     * 100 again only after another 100 entries.
     */
    public void log(String level, String message) {
        if (TextUtils.isEmpty(message)){
            return;
        }
        try {
            lock.lock();
            logInfoList.add(new LogInfo(message, level, System.currentTimeMillis()));
            if (logInfoList.size() % MAX_RAM_CACHE_COUNT == 0) {
                ThreadUtils.execute(new AsyncSaveLogRunnable());
            }
        }finally {
            lock.unlock();
        }

    }

    /**
     * Holds mSaveLocker across the flush and the rename; synchronized is reentrant, so flush can
     * take the same monitor again.
     */
    public void saveLog2File(File unique) {
        synchronized (mSaveLocker) {
            flush();
            CrashLog.i("saveLog2File");
            CrashUtil.getLogDir().renameTo(unique);
        }
    }

    /**
     * A non-static inner class, so flush runs on the LogPrinter that created it; the private
     * constructor leaves creation to that class.
     */
    public class AsyncSaveLogRunnable implements Runnable {
        private AsyncSaveLogRunnable() {}

        @Override
        public void run() {
            flush();
        }
    }

    public static void saveLog2File(int maxFileCount, String info) {

        if (info == null || "".equals(info.trim())) {
            return;
        }

        File parent = CrashUtil.getLogDir();
        // Accepts names containing "log_" and ".txt" with an int between them: log_3.txt passes,
        // while log_a.txt fails to parse and is rejected.
        File[] files = parent.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                if (filename == null) {
                    return false;
                }
                // 必须包含
                // log_
                int prefixInd = filename.indexOf(FILE_NAME_LOG_PREFIX);
                // 必须以.txt结尾
                int suffixInd = filename.indexOf(FILE_NAME_LOG_SUFFIX);
                if (prefixInd == -1 || suffixInd == -1) {
                    return false;
                }
                try {
                    // 截取log_和后缀名.txt之间的索引值
                    String numStr = filename.substring(prefixInd + FILE_NAME_LOG_PREFIX.length(), suffixInd);
                    Integer.parseInt(numStr);
                } catch (Exception e) {
                    CrashLog.printErrStackTrace(e);
                    return false;
                }
                return true;
            }
        });

        int count = 0;
        File maxIndFile = null; //索引最小的文件，数量超出时删除
        int maxInd = 0;
        if (files != null && files.length != 0) {

            count = files.length;

            int minInd = -1;

            for (File f : files) {
                String filename = f.getName();
                // The index is read again between the last "_" and the last "."; log_12.txt gives
                // 12.
                String indStr = filename.substring(filename.lastIndexOf("_") + 1, filename.lastIndexOf("."));
                try {
                    int ind = Integer.parseInt(indStr);
                    maxInd = Math.max(maxInd, ind);
                    if (maxIndFile == null || ind < minInd) {
                        maxIndFile = f;
                        minInd = ind;
                    }
                } catch (Exception e) {
                    CrashLog.printErrStackTrace(e);
                }
            }

            // Example: with log_1.txt to log_5.txt present, this write goes to log_6.txt and
            // log_1.txt is deleted below.
            maxInd = maxInd + 1;

        } else {
            // An empty or unlistable directory starts at log_1.txt.
            maxInd = 1;
        }

        File newFile = new File(parent, FILE_NAME_LOG_PREFIX + maxInd + FILE_NAME_LOG_SUFFIX);

        try {
            CrashUtil.writeStr(newFile, info, true);
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
        }

        // count is the number of files before this write, so once five exist the total stays at
        // five.
        if (maxIndFile != null && count >= maxFileCount) {
            maxIndFile.delete();
        }
    }
}
