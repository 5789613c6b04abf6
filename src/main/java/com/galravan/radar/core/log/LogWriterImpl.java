/*
 * Writes batches of logs by rewriting the whole storage file as one JSON array. DeBounceObserver
 * gathers the logs passed to write and hands them over as a list to onProcess. That method reads
 * the existing array, appends each non-null log's JSON and writes the result back, so after a
 * successful write the file holds a complete array.
 */
package com.galravan.radar.core.log;

import com.galravan.radar.core.DataSyncHelper;
import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.observer.DeBounceObserver;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarIOUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 读取已有日志后整体重写
 */
public class LogWriterImpl extends DeBounceObserver<IRadarLog> implements ILogWriter<IRadarLog> {

    private File logFile;

    private int debugCount = 0;

    /**
     * Uses an interval of 50 for the debounce base class.
     */
    public LogWriterImpl(File logFile) {
        this(50, logFile);
    }

    public LogWriterImpl(int interval, File logFile) {
        super(interval);
        this.logFile = logFile;
    }

    @Override
    public void onProcess(final List<IRadarLog> logList) {
        if (logList.isEmpty()) return;
        DataSyncHelper.get().syncDo(new Callable<Boolean>() {
            @Override
            public Boolean call() {

                RadarDebugger.e("LogWriterImpl--innerWrite start, size=" + logList.size() + " logFile size " + logFile.length());

                String logStr = null;
                // A file of 0 or 1 characters is treated as empty and a new array is started.
                if (logFile.exists() && logFile.length() > 1)
                    try {
                        logStr = RadarIOUtils.readStr(logFile);
                    } catch (IOException e) {
                        RadarDebugger.printStackTraces(e);
                    }

                JSONArray jsonArray;
                if (logStr == null) {
                    jsonArray = new JSONArray();
                } else {
                    try {
                        jsonArray = new JSONArray(logStr);
                    } catch (JSONException e) {
                        RadarDebugger.printStackTraces(e);
                        // 读取文件失败则清空重新写入
                        jsonArray = new JSONArray();
                    }
                }
                for (IRadarLog log : logList) {
                    if (log != null)
                        jsonArray.put(log.toJson());
                }
                logFile.delete();



                String out = jsonArray.toString();

                boolean succ = RadarIOUtils.writeStr(logFile, out, false);
                // Counts every entry in the batch, including null ones that were skipped.
                debugCount += logList.size();
                if (succ)
                    RadarDebugger.e("LogWriterImpl--innerWrite log success " + logFile.length() + " new-size=" + out.length() + "  " + debugCount);
                else
                    RadarDebugger.e("LogWriterImpl--innerWrite log failed!!!");
                // Returns true even when writing failed; the failure is only logged.
                return true;
            }
        });
    }


    @Override
    public void write(IRadarLog log) {
        onObserve(log);
    }


    /**
     * Nothing to close at upload time because the file already holds a complete array.
     */
    @Override
    public void previousProcess(File originFile) {
    }
}
