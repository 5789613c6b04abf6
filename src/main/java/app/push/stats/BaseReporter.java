package app.push.stats;

import app.push.stream.DeviceInfo;
import app.push.stream.ProcessingStats;
import app.push.stream.StreamStats;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Base of the push-stream reporters: holds the loggers a stream monitor reads, and turns start,
 * periodic watch, bit-rate and stop events into report strings that it hands, with their action
 * name, to the LogStringListener. Subclasses build the strings in the *Report hooks.
 */
public abstract class BaseReporter {

    /** Receives each finished report with the action it is filed under. */
    public interface LogStringListener {
        void onLogString(String action, String log);
    }

    public static final int STATE_RUNNING = 0;
    public static final int STATE_STOPPED = 1;

    public String pushUrl;
    public volatile int state = STATE_STOPPED;

    public String watchAction;
    public String startAction;
    public String stopAction;
    public String bitrateAction;

    /** Seconds between watch reports. */
    public int watchTime = 5;
    /** Watch reports sent per session at most; 0 sends them until stop. */
    public int watchCount = 0;
    public int videoBitRate;

    public StreamStats streamStats;
    public DeviceInfo mediaLogger;
    public ProcessingStats processingLogger;
    public LogStringListener logStringListener;

    private ScheduledExecutorService executor;
    private ScheduledFuture<?> watchTask;
    private int watchesSent;

    public BaseReporter(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setWatchTime(int time) {
        this.watchTime = time;
    }

    public void setWatchCount(int count) {
        this.watchCount = count;
    }

    public void addMediaLogger(StreamStats streamStats) {
        this.streamStats = streamStats;
    }

    public void setCameraLogger(ProcessingStats logger) {
        this.processingLogger = logger;
    }

    public void setClientLogger(DeviceInfo logger) {
        this.mediaLogger = logger;
    }

    public void setLogStringCallback(LogStringListener callback) {
        this.logStringListener = callback;
    }

    /** True when the logger is one this reporter was given, so its counters may be read. */
    public boolean isStreamFlagSet(Object logger) {
        return logger != null && (logger == streamStats || logger == mediaLogger || logger == processingLogger);
    }

    public void setVideoBitRate(int bitRate) {
        if (bitRate == videoBitRate) {
            return;
        }
        videoBitRate = bitRate;
        if (state == STATE_RUNNING) {
            send(bitrateAction, String.valueOf(bitRate));
        }
    }

    public void onRecordPrepared(Object obj) {
        start();
    }

    public void onRecordStop(Object obj) {
        stop();
    }

    public void onInfo(int what, int extra, Object obj) {
        Logger.getInstance().d("BaseReporter", "onInfo what=" + what + " extra=" + extra);
    }

    public synchronized void start() {
        if (state == STATE_RUNNING) {
            return;
        }
        state = STATE_RUNNING;
        watchesSent = 0;
        send(startAction, startPushReport(streamStats));
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        long period = Math.max(1, watchTime);
        watchTask = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                watch();
            }
        }, period, period, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (state != STATE_RUNNING) {
            return;
        }
        state = STATE_STOPPED;
        if (watchTask != null) {
            watchTask.cancel(false);
            watchTask = null;
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        send(stopAction, stopPushReport(streamStats, 0));
    }

    private synchronized void watch() {
        if (state != STATE_RUNNING) {
            return;
        }
        send(watchAction, pushWatchReport(streamStats));
        watchesSent++;
        if (watchCount > 0 && watchesSent >= watchCount && watchTask != null) {
            watchTask.cancel(false);
            watchTask = null;
        }
    }

    private void send(String action, String log) {
        LogStringListener listener = logStringListener;
        if (listener != null && action != null && log != null) {
            listener.onLogString(action, log);
        }
    }

    public String startPushReport(Object logger) {
        return null;
    }

    public String stopPushReport(Object logger, int reason) {
        return null;
    }

    public String pushWatchReport(Object logger) {
        return null;
    }

    public String formatCacheState(Object logger) {
        return "";
    }

    public String getPushExtraInfo(Object logger, int option) {
        return null;
    }

    /** Non-zero when the logger's stream looks stalled; subclasses decide. */
    public long checkStall(Object logger, int count) {
        return 0L;
    }
}
