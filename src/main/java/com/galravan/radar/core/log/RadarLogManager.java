/*
 * Singleton entry point for the log pipeline. add runs a log through the interceptor chain and
 * hands it to a LogWriterProxy on the storage file. upload runs LogUploaderImpl on a worker thread
 * and passes a hook that lets the writer finish the storage file after it is moved. It also
 * separately reports the page records gathered by PageManager.
 */
package com.galravan.radar.core.log;

import android.os.Handler;
import android.os.Looper;

import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.api.RadarAPI;
import com.galravan.radar.core.pagepath.PageManager;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarFileConfig;
import com.galravan.radar.core.util.RadarThreadUtil;

import java.io.File;

public class RadarLogManager implements ILogManager<IRadarLog> {
    public static final String LOG_COMPRESS_DIR = "radar_log";
    private static RadarLogManager instance;

    private Handler mHandler;

    /**
     * Lazy creation with a second null check inside the class lock, so concurrent first calls
     * build one instance.
     */
    public static RadarLogManager getInstance() {
        if (instance == null) {
            synchronized (RadarLogManager.class) {
                if (instance == null) instance = new RadarLogManager();
            }
        }
        return instance;
    }

    /**
     * Set on the worker thread when the upload task starts and cleared in finally, even if the
     * uploader throws.
     */
    private volatile boolean uploadingFlag = false;
    private void setUploading(boolean uploading) {
        uploadingFlag = uploading;
    }

    private LogInterceptorImpl interceptor;
    private ILogWriter<IRadarLog> logWriter;
    private ILogUploader logUploader;

    private RadarLogManager() {
        // Bound to the main looper, so page records are read on the main thread whatever thread
        // calls upload.
        mHandler  = new Handler(Looper.getMainLooper());
        interceptor = new LogInterceptorImpl();
        logWriter = new LogWriterProxy(RadarFileConfig.getLogStorageFile());
        logUploader = new LogUploaderImpl();
    }


    @Override
    public boolean add(IRadarLog log) {
        // A null log is rejected with false; otherwise the log is accepted and true is returned.
        if (log == null || logWriter == null) {
            RadarDebugger.w("RadarLogManager add:NULL!");
            return false;
        } else {
            RadarDebugger.w("RadarLogManager add log");
        }

        IRadarLog out = log;
        if (interceptor != null)
            out = interceptor.process(log);
        logWriter.write(out);
        return true;
    }

    public void addInterceptor(ILogInterceptor<IRadarLog> logInterceptor) {
        interceptor.addInterceptor(logInterceptor);
    }

    /**
     * 开始上传
     */
    @Override
    public void upload() {

        if (uploadingFlag) {
            RadarDebugger.d("已经在上传，return");
            return;
        }

        RadarDebugger.d("开始上传，是否主线程 "+ (Looper.getMainLooper() == Looper.myLooper()));
        RadarThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                setUploading(true);

                try {
                    if (logUploader != null)
                        logUploader.startUpload(RadarFileConfig.getLogHomeDir(), new ILogProcess() {
                            @Override
                            public void previousProcess(File originFile) {
                                // Lets the append writer add its closing bracket to the moved
                                // storage file before compression.
                                logWriter.previousProcess(originFile);
                            }
                        });
                } catch (Throwable e){
                    RadarDebugger.printErrStackTrace(e);
                } finally {
                    setUploading(false);
                }
            }
        });

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final String[] activityRecords = PageManager.getInstance().getActivityRecords();
                // No records means no report; otherwise the network call runs off the main thread.
                if (activityRecords == null || activityRecords.length == 0) return;
                RadarThreadUtil.run(new Runnable() {
                    @Override
                    public void run() {
                        RadarAPI.reportPageRecords(activityRecords);
                    }
                });
            }
        });

    }

    /**
     * Called with the storage file's new path after the log directory is renamed and before it is
     * compressed.
     */
    public interface ILogProcess {
        void previousProcess(File originFile);
    }
}
