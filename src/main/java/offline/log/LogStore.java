/*
 * Buffers log records in memory and writes them in batches to one shared log file as a single
 * growing JSON object. saveLog adds each recordable record to pendingLogs, and once the buffer
 * holds batchSize records it drains the whole buffer and passes it to writeLogFile. The write runs
 * either on the calling thread (force) or on the thread adapter's executor. pendingLogs is the
 * only shared mutable state and is guarded by its own monitor, while the file itself is guarded by
 * FileLockManager.
 */
package offline.log;

import com.talvetra.offlinepackage.log.BaseLog;

import app.offline.Adapters;
import app.offline.FileLockManager;
import app.offline.PackagePathManager;

import offline.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LogStore {


    public static volatile LogStore instance;


    /**
     * saveLog flushes once addLog reports a size of at least this value; with 3, the third
     * buffered record triggers a write of all three.
     */
    public static int batchSize = 3;

    //specify char set
    public static final Charset latin1Charset = Charset.forName("iso-8859-1");
    public static final Charset utf8Charset = Charset.forName("UTF-8");

    public static boolean enabled = true;// 是否启用日志

    /**
     * Also serves as the lock for addLog and drainPendingLogs, so buffering and draining never
     * interleave.
     */
    public final ArrayList<BaseLog> pendingLogs;

    /**
     * Double-checked locking; it relies on instance being volatile so other threads never see a
     * partly built object.
     */
    public static LogStore getInstance() {
        if (instance == null) {
            synchronized (LogStore.class) {
                if (instance == null) {
                    instance = new LogStore();
                }
            }
        }
        return instance;
    }

    public LogStore() {
        pendingLogs = new ArrayList<>();
    }

    /**
     * Returns -1 for a record already buffered (by equals), otherwise the new buffer size; since
     * -1 is below any positive batchSize, a duplicate never triggers a flush.
     */
    public final int addLog(BaseLog baseLog) {
        synchronized (pendingLogs) {
            if (pendingLogs.contains(baseLog)) {
                return -1;
            }
            pendingLogs.add(baseLog);
            return pendingLogs.size();
        }
    }


    public static boolean isEnable() {
        return enabled;
    }


    /**
     * Copying and clearing under one lock puts each concurrently added record in exactly one
     * batch, so none is lost or written twice.
     */
    public final ArrayList<BaseLog> drainPendingLogs() {
        synchronized (pendingLogs) {
            //copy
            ArrayList<BaseLog> logs = new ArrayList<>(pendingLogs);
            //clear this
            pendingLogs.clear();
            return logs;
        }
    }


    public void endAndSaveLog(BaseLog baseLog) {
        baseLog.onEnd();
        saveLog(baseLog);
    }

    public void saveLog(BaseLog baseLog) {
        saveLog(baseLog, false);
    }

    /**
     * Any exception from the write is swallowed, so records drained for a failed write are
     * dropped.
     */
    public void saveLog(BaseLog baseLog, boolean force) {

        if (baseLog == null || !enabled) {
            return;
        }
        if (!baseLog.canRecord()) {
            return;
        }
        if (addLog(baseLog) < batchSize) {
            return;
        }
        if (force) {
            try {
                writeLogFile(drainPendingLogs());
            } catch (Exception e) {
            }
        } else {
            Adapters.getThreadAdapter().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        writeLogFile(drainPendingLogs());
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Turns each char into one Latin-1 byte and decodes the bytes as UTF-8, e.g. the two chars
     * "Ã©" (bytes C3 A9) become "é"; chars above U+00FF encode as '?'.
     */
    public final String convertCharset(String source) {
        return new String(source.getBytes(latin1Charset), utf8Charset);
    }

    /**
     * JSONObject.put replaces existing keys, so of two records with the same key only the later
     * one is kept.
     */
    public final String toJsonString(ArrayList<BaseLog> logs) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        for (BaseLog baseLog : logs) {
            jsonObject.put(baseLog.getKey(), baseLog.toJson());
        }
        String value = jsonObject.toString();
        value = convertCharset(value);
        return value;
    }


    /**
     * Locks only the log file while writing to it.
     */
    public final void writeLogFile(ArrayList<BaseLog> drainLogs) throws IOException, JSONException, InterruptedException {
        if (drainLogs.isEmpty()) {
            return;
        }

        File logFile = PackagePathManager.getInstance().getLogFile();
        if (logFile == null) {
            throw new FileNotFoundException("log file");
        }
        // Paired with useFileFinish in the finally block so the lock is released even when
        // serialising or writing throws.
        FileLockManager.getInstance().wantUseFile(logFile);
        try {
            String value = toJsonString(drainLogs);

            if (logFile.length() > 0) {
                // The new JSON is written from the file's last byte, and its first byte (the
                // opening brace) is replaced by a comma. If the file ends with the previous
                // object's closing brace, the two objects merge into one. The int cast limits this
                // to files under 2 GB.
                int writeOffset = (int) (logFile.length() - 1);
                byte[] append = value.getBytes();
                append[0] = ',';
                FileUtils.fastAppend(logFile, writeOffset, append, false);
            } else {
                FileUtils.fastSave(logFile, value.getBytes(), false);
            }
        } finally {
            FileLockManager.getInstance().useFileFinish(logFile);
        }
    }


}
