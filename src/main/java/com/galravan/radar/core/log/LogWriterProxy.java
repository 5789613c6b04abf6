/*
 * Picks the concrete writer on the first write and forwards every later write and previousProcess
 * call to it. The choice depends on the storage file left from earlier runs. Text that parses as a
 * JSON array gets LogWriterImpl, which rewrites it. Text that does not parse, such as an appended
 * array still missing its bracket, gets LogWriterImplAppend, which keeps appending. A missing,
 * empty or unreadable file also gets the append writer. Once chosen, the writer gets a listener
 * that starts an upload when a batch holds an urgent log type.
 */
package com.galravan.radar.core.log;

import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.observer.DeBounceObserver;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarIOUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 代理日志写入者
 */
public class LogWriterProxy implements ILogWriter<IRadarLog> {
    private ILogWriter<IRadarLog> writer;
    private File logFile;
    private ReentrantLock lock = new ReentrantLock();

    public LogWriterProxy(File logFile) {
        this.logFile = logFile;
    }


    @Override
    public void previousProcess(File originFile) {
        // Before the first write no writer exists, so the hook does nothing.
        if (writer == null) {
            return;
        }
        writer.previousProcess(originFile);
    }

    @Override
    public void write(IRadarLog radarLog) {
        // Checked again under the lock so only one thread builds the writer.
        if (writer == null) {
            try {
                lock.lock();
                if (writer == null) {
                    if (logFile.exists() && logFile.length() > 0) {
                        String oldContent = null;
                        try {
                            oldContent = RadarIOUtils.readStr(logFile);
                        } catch (IOException e) {
                            RadarDebugger.printStackTraces(e);
                        }
                        if (oldContent == null) {
                            // An unreadable file is deleted so the append writer starts a new
                            // array.
                            logFile.delete();
                            writer = new LogWriterImplAppend(logFile);
                        } else {
                            try {
                                new JSONArray(oldContent);
                                writer = new LogWriterImpl(logFile);
                            } catch (JSONException e) {
                                writer = new LogWriterImplAppend(logFile);
                            }
                        }
                    } else
                        writer = new LogWriterImplAppend(logFile);
                }
            } finally {
                lock.unlock();
            }
            // 如果是批量写，需要监听数据，根据数据情况去上传数据
            if (writer != null && writer instanceof DeBounceObserver) {
                ((DeBounceObserver) writer).setProcessDataListener(new DeBounceObserver.ProcessDataListener<IRadarLog>() {
                    @Override
                    public void afterProcess(List<IRadarLog> logs) {
                        if (logs == null || logs.isEmpty()) return;
                        boolean upload = false;
                        for (IRadarLog log : logs) {
                            // Scanning stops at the first log of type 3 or 5; one such log in a
                            // batch triggers an upload of the storage file.
                            int type = log.getType();
                            // 类型 3 和 5 的日志需要立即上传
                            if(type == 3 || type == 5){
                                upload = true; break;
                            }
                        }
                        if (upload) {
                            RadarDebugger.d("contain important date, upload now");
                            RadarLogManager.getInstance().upload();
                        }
                    }

                });
            }
            RadarDebugger.d("use writer: "  + writer.getClass().getSimpleName());
        }
        if (writer != null) {
            writer.write(radarLog);
        }
    }

}
