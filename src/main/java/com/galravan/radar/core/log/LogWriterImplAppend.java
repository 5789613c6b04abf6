/*
 * Writes batches of logs by appending to the storage file without rewriting it. A new file gets an
 * opening bracket and later entries get a leading comma. The closing bracket is added only by
 * previousProcess, when the file is handed over for upload. For example, batch A,B on an empty
 * file writes [A,B, then batch C appends ,C, and previousProcess turns it into [A,B,C].
 */
package com.galravan.radar.core.log;

import com.galravan.radar.core.DataSyncHelper;
import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.observer.DeBounceObserver;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarIOUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 追加写入
 */
public class LogWriterImplAppend extends DeBounceObserver<IRadarLog> implements ILogWriter<IRadarLog> {

    private File logFile;

    private int debugCount = 0;

    public LogWriterImplAppend(File logFile) {
        this(50, logFile);
    }

    public LogWriterImplAppend(int interval, File logFile) {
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
                // 是否存在日志文件
                boolean exists = logFile.exists() && logFile.length() > 1;
                StringBuilder builder = new StringBuilder();

                if (!exists) {
                    builder.append("[");
                    RadarDebugger.d("创建日志文件 " + logFile.getAbsolutePath());
                }
                // needComma becomes true only after a non-null log is written, so skipped nulls
                // add no stray commas.
                boolean needComma = exists;
                for (IRadarLog log : logList) {
                    if (log != null) {
                        if (needComma) {
                            builder.append(",");
                        }
                        builder.append(log.toJson());
                        needComma = true;
                    }
                }
                // Counts null entries too.
                debugCount += logList.size();


                String out = builder.toString();

                boolean succ = RadarIOUtils.appendStr(out, logFile);
                if (succ)
                    RadarDebugger.e("LogWriterImpl--innerWrite log success " + logFile.length() + " new-size=" + out.length() + "  " + debugCount);
                else
                    RadarDebugger.e("LogWriterImpl--innerWrite log failed!!!");
                // True is returned even if the append failed; the failure is only logged.
                return true;
            }
        });
    }

    @Override
    public void previousProcess(File originFile) {
        RadarDebugger.d("append end char ] to file");
        // Called with the storage file at its moved path during upload, so later batches are not
        // written after this bracket.
        RadarIOUtils.appendStr("]", originFile);
    }

    @Override
    public void write(IRadarLog log) {
        onObserve(log);
    }



}
