/*
 * Keeps one process-wide recorder that writes Opus audio to a file and reports events to a
 * RecorderListener. The state leaves STATE_RECORDING only through changeState: start sets it, and
 * stop, cancel or an error move it away. changeState ignores any call made while the state is not
 * recording. listener.onStart comes from a broadcast receiver registered in the constructor when
 * the library sends event 2002, not from start itself.
 */
package audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.session.AppSession;

import java.io.File;

import top.oply.opuslib.OpusEvent;
import top.oply.opuslib.OpusRecorder;

public class AudioRecorder {
    public static final int STATE_STOP = 3;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_CANCEL = 2;
    public static final int STATE_ERROR = 5;
    public static AudioRecorder instance;
    public OpusRecorder recorder;
    public BroadcastReceiver receiver;
    /**
     * Starts at 0, which matches none of the constants, so start is allowed before any recording
     * has happened.
     */
    public volatile int state = 0;
    public RecorderListener listener;

    public AudioRecorder() {
        recorder = OpusRecorder.getInstance();
        recorder.setEventSender(new OpusEvent(AppSession.getContext()));
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                VdsAgent.onBroadcastReceiver(this, context, intent);
                // 2002：录制已开始
                if (intent.getExtras().getInt("EVENT_TYPE", 0) == 2002) {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("top.oply.oplayer.action.ui_receiver");
        AppSession.getContext().registerReceiver(receiver, filter);
    }

    /**
     * The first call builds the instance and registers its receiver; later calls reuse that same
     * instance.
     */
    public static AudioRecorder getInstance() {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder();
                }
            }
        }
        return instance;
    }

    public final void reportError(int errorCode) {
        changeState(STATE_ERROR);
        MDLog.d("AudioRecorder", "OpusRecorder has an error:" + errorCode);
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    /**
     * For example, after stop sets STATE_STOP, a later cancel leaves the state at STOP but still
     * calls listener.onCancel.
     */
    public final void changeState(int newState) {
        if (state != STATE_RECORDING) { //只容许从录制中，切换任意状态
            return;
        }
        state = newState;
        MDLog.d("AudioRecorder", "guo.lei audiorecorder releaseInner state:" + state);
    }

    public void cancel() {
        changeState(STATE_CANCEL);
        if (listener != null) {
            listener.onCancel();
        }
    }

    public boolean isRecording() {
        return state == STATE_RECORDING;
    }

    public void setIsMessageRecord(boolean isMessageRecord) {
    }

    public void setOnStateChangeListener(RecorderListener listener) {
        this.listener = listener;
    }

    public void start(String audioFilePath) {
        if (state == STATE_RECORDING) {
            return;
        }
        if (TextUtils.isEmpty(audioFilePath)) {
            // The state is not RECORDING at this point, so changeState does not move it to ERROR,
            // yet the listener still receives onError(-1).
            reportError(-1);
            return;
        }
        try {
            File file = new File(audioFilePath);
            // The state is set before startRecording, so if startRecording throws, the changeState
            // check passes and the state ends at STATE_ERROR with code -2.
            state = STATE_RECORDING;
            recorder.startRecording(audioFilePath);
        } catch (Exception e) {
            reportError(-2);
        }
    }

    /**
     * The recorder is stopped even when it is not recording, and the listener hears onCancel
     * rather than onComplete.
     */
    public void stop() {
        changeState(STATE_STOP);
        recorder.stopRecording();
        //手动回调
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Only onStart, onCancel and onError are called in this class; the other methods are not
     * called here.
     */
    public interface RecorderListener {

        void onStart();

        void onRealData(String tempFilePath, byte[] data);

        void onFakeStop(File file, String path, long duration);

        void onRealStop(String code);

        void onCancel();

        void onComplete(File file);

        void onError(int errorCode);
    }
}
