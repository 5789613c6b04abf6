/*
 * Plays an audio file or URL through one MediaPlayer, first downloading remote audio into a local
 * cache file when no non-empty copy exists. playSource maps an http source to its cache path. An
 * existing file goes straight to prepareSource; otherwise downloadAndPlay fetches it and calls
 * prepareSource on completion. prepareSource prepares asynchronously and onPrepared starts
 * playback, while the callback and the downloading flag report progress. release frees the
 * MediaPlayer, so the instance cannot play afterwards.
 */
package audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.galravan.mdlog.MDLog;

import app.util3.StringUtils;
import app.device.executor.ThreadUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import app.download.DownloadListener;
import app.download.DownloadManager2;
import app.download.task.DownloadTask;

import java.io.File;

public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public MediaPlayer mediaPlayer;
    public PlayerCallback callback;
    public DownloadTask downloadTask;
    public boolean downloading;

    /**
     * The player registers itself for prepared and completion events, which drive onStart and
     * onFinish.
     */
    public AudioPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }


    /**
     * Returns a new player on every call, each with its own MediaPlayer; no instance is shared.
     */
    public static AudioPlayer getInstance() {
        return new AudioPlayer();
    }

    public final void prepareSource(String source) {
        downloading = false;
        stopIfPlaying();
        try {
            // reset returns the player to idle from any state, which setDataSource requires. Any
            // exception here is only logged, and no callback fires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(source);
            // prepareAsync returns at once, so onPreparing fires before preparation finishes;
            // playback starts later in onPrepared.
            mediaPlayer.prepareAsync();
            if (callback != null) {
                callback.onPreparing();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MDLog.e("AudioPlayer", "prepare fail");
        }
    }

    public final void downloadAndPlay(String url) {
        // The download target is the same cache path that playSource checks, so a later play of
        // this URL finds the file.
        final DownloadTask currentTask = DownloadManager2.getInstance().addSingleDownloadTask(url, FileUtils.getCacheLocalFilePathFromUrl(url));
        // downloadTask always points at the latest request. The listener keeps its own currentTask
        // so it can recognise a download that has been replaced.
        downloadTask = currentTask;
        downloadTask.setDownloadListener(new DownloadListener() {
            @Override
            public void completed(BaseDownloadTask task) {
                // After completion the listener is cleared, so a task that is reused does not call
                // back into this player. A download replaced by a newer one is not played.
                if (currentTask == downloadTask) {
                    downloading = false;
                    prepareSource(currentTask.getFilePath());
                }
                currentTask.resetListener();
            }

            @Override
            public void onDownloadStart(BaseDownloadTask task) {
                downloading = true;
                if (callback != null) {
                    callback.onDownLoadingStart();
                }
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                // The error is reported whether or not this task is still the latest one.
                downloading = false;
                if (callback != null) {
                    callback.onError();
                }
                currentTask.resetListener();
            }
        });
        downloadTask.start();
    }

    public final void playSource(String source) {
        if (StringUtils.isEmpty(source)) {
            return;
        }
        String filePath = source;
        //优先播放本地
        if (source.startsWith("http")) {
            filePath = FileUtils.getCacheLocalFilePathFromUrl(source);
        }
        File file = new File(filePath);
        // A zero-length file counts as missing, so the audio is downloaded again.
        if (file.exists() && file.length() > 0) {
            prepareSource(file.getAbsolutePath());
        } else {
            downloadAndPlay(source);
        }
    }

    public void play(String source) {
        // playSource may start a download, so stopping here ends the old audio at once instead of
        // after the download finishes.
        stopIfPlaying();
        playSource(source);
    }

    public final void stopIfPlaying() {
        // isPlaying returns false instead of throwing, and a stop made in an invalid state is
        // caught and printed.
        try {
            if (isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public void stop() {
        stopIfPlaying();
        if (callback != null) {
            callback.onStop();
        }
    }

    public void release() {
        // stop runs while the callback is still set, so onStop is delivered before the callback is
        // cleared.
        stop();
        try {
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback = null;
        if (downloadTask != null) {
            // Detaching the listener keeps a pending download from calling prepareSource on this
            // released player.
            downloadTask.resetListener();
        }
        ThreadUtils.cancelAllRunnables("AudioPlayer");
    }

    public void setOnPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isDownLoading() {
        return downloading;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Reached after prepareAsync finishes. onStart is sent even when start threw
        // IllegalStateException.
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * Every hook is empty, so a subclass overrides only the events it needs.
     */
    public static abstract class PlayerCallback {
        public void onPreparing() {
        }

        public void onStart() {
        }

        public void onStop() {
        }

        public void onFinish() {
        }

        public void onError() {
        }

        public void onDownLoadingStart() {
        }
    }
}
