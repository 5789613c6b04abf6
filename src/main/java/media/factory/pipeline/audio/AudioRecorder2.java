package media.factory.pipeline.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.talvetra.baseutil.SavedFrames;

import media.pipeline.listener.AudioFrameCallback;
import media.player.events.MediaEventHandler.PostEventSink;

/**
 * Microphone capture for the push pipeline: reads 16-bit PCM from an AudioRecord on its own thread
 * and hands each buffer, stamped with the capture time, to the frame callback.
 */
public class AudioRecorder2 {

    private int sampleRate;
    private final int channelCount;
    private final int bufferSize;
    private PostEventSink eventHandler;
    private volatile AudioFrameCallback frameCallback;
    private AudioRecord audioRecord;
    private Thread readThread;
    private volatile boolean recording;

    public AudioRecorder2(int sampleRate, int channelCount, int bufferSize) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bufferSize = bufferSize;
    }

    public void setAudioSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setEventHandler(PostEventSink eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setOnFrameAvailabelCallback(AudioFrameCallback callback) {
        this.frameCallback = callback;
    }

    /**
     * Opens the microphone; the bit depth is 16 (the only one read here) and the name is unused.
     * Returns false when the device can't be opened.
     */
    public synchronized boolean openRecorderDevice(String name, int sampleRate, int bits, int channels, int bufferSize) {
        int channelConfig = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (minSize <= 0) {
            return false;
        }
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, bufferSize * 2));
        } catch (RuntimeException e) {
            audioRecord = null;
            return false;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            return false;
        }
        return true;
    }

    public synchronized void startRecording() {
        if (audioRecord == null || recording) {
            return;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            return;
        }
        recording = true;
        final AudioRecord record = audioRecord;
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                while (recording) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read <= 0) {
                        continue;
                    }
                    byte[] data = new byte[read];
                    System.arraycopy(buffer, 0, data, 0, read);
                    AudioFrameCallback callback = frameCallback;
                    if (callback != null) {
                        callback.onAudioFrameAvailable(new SavedFrames(data, SystemClock.elapsedRealtime(), channelCount));
                    }
                }
            }
        }, "AudioRecorder2");
        readThread.start();
    }

    public synchronized void stopRecording() {
        recording = false;
        if (readThread != null) {
            try {
                readThread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            readThread = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public synchronized void releaseRecoding() {
        if (recording) {
            stopRecording();
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
