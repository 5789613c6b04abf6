package org.FensaNex.voiceengine;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;

import h.v.f.e_2;
import h.v.g.h_2;

import java.nio.ByteBuffer;

/**
 * Drives an AudioTrack from a dedicated thread that pulls 10 ms blocks of PCM from
 * WebRtcAudioTrack. Call initPlayout, then startPlayout, then stopPlayout; each asserts the state
 * the previous one leaves behind.
 */
public class FensaNexAudioTrack {
    private static final String TAG = "FensaNexAudioTrack";
    private static final int BUFFERS_PER_SECOND = 100;
    private static final int CALLBACK_BUFFER_SIZE_MS = 10;
    private static final int BITS_PER_SAMPLE = 16;
    private static final boolean DEBUG = false;
    private AudioTrack audioTrack = null;
    private AudioTrackThread audioThread = null;
    private WebRtcAudioTrack webRtcAudioTrack;


    public class AudioTrackThread extends Thread {
        private volatile boolean keepAlive = true;
        private long last_ts = 0;

        private AudioTrackThread(String name) {
            super(name);
        }

        /**
         * Clears keepAlive and waits until run() returns; an interrupt is logged and the wait
         * resumes, so this call does not return while the thread is still alive.
         */
        private void joinThread() {
            keepAlive = false;

            while(isAlive()) {
                try {
                    join();
                    h_2.d(TAG, "join end");
                } catch (InterruptedException e) {
                    h_2.e(TAG, "InterruptedException msg : " +e.getLocalizedMessage());
                }
            }
        }

        @TargetApi(21)
        private int writeOnLollipop(AudioTrack audioTrack, ByteBuffer byteBuffer, int sizeInBytes) {
            return audioTrack.write(byteBuffer, sizeInBytes, AudioTrack.WRITE_BLOCKING);
        }

        private int writePreLollipop(AudioTrack audioTrack, ByteBuffer byteBuffer, int sizeInBytes) {
            return audioTrack.write(byteBuffer.array(), byteBuffer.arrayOffset(), sizeInBytes);
        }

        @Override
        public void run() {
            // Raised priority keeps the write loop fed so the track does not underrun.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            h_2.d(TAG, "AudioTrackThread" + WebRtcAudioUtils.getThreadInfo());

            try {
                audioTrack.play();
                WebRtcAudioUtils.assertTrue(audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING);
            } catch (IllegalStateException e) {
                h_2.e(TAG, "AudioTrack.play failed: " + e.getMessage());
                return;
            }

            // Fixed size in bytes of each 10ms block of audio data that we ask for
            // using callbacks to the native WebRTC client.
            final int sizeInBytes = webRtcAudioTrack.byteBuffer().capacity();
            // The same cached buffer is refilled every pass; getPlayoutData writes into it and
            // rewind() resets the position for the next block.
            ByteBuffer byteBuffer = webRtcAudioTrack.byteBuffer();

            // Each time the AudioTrack object needs more data it asks IAudioTrack
            // via its callback for that amount of data. It is crucial to keep that callback
            // alive and ensure that it is called periodically, directly or indirectly, otherwise
            // audio playback for this AudioTrack object might stall or stop.
            while (keepAlive) {
                long ts = System.nanoTime();

                // Read data from the ring buffer.
                webRtcAudioTrack.getPlayoutData(sizeInBytes);
                last_ts = ts;

                // Write data until all data has been written to the audio sink.
                // Upon return, the buffer position will have been advanced to reflect
                // the amount of data that was successfully written to the AudioTrack.
                WebRtcAudioUtils.assertTrue(sizeInBytes <= byteBuffer.remaining());

                int bytesWritten = 0;
                if (WebRtcAudioUtils.runningOnLollipopOrHigher()) {
                    bytesWritten = writeOnLollipop(audioTrack, byteBuffer, sizeInBytes);
                } else {
                    bytesWritten = writePreLollipop(audioTrack, byteBuffer, sizeInBytes);
                }
                // A short write is only logged; only ERROR_INVALID_OPERATION ends the loop, so
                // other errors drop that block and continue.
                if (bytesWritten != sizeInBytes) {
                    h_2.e(TAG, "AudioTrack.write failed: " + bytesWritten);
                    if (bytesWritten == AudioTrack.ERROR_INVALID_OPERATION) {
                        keepAlive = false;
                    }
                }
                // The blocking write advances the position to the end; without rewind the next
                // remaining() check would fail.
                byteBuffer.rewind();
            }
            // Stops playing the audio data. Since the instance was created in MODE_STREAM mode,
          // audio will stop playing after the last buffer that was written has been played.
            try {
                audioTrack.stop();
            } catch (IllegalStateException e) {
                h_2.e(TAG, "AudioTrack.stop failed: " + e.getMessage());
            }
            WebRtcAudioUtils.assertTrue(audioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED);
            // Drops any data still queued so a later start begins from silence.
            audioTrack.flush();
        }
    }

    public FensaNexAudioTrack(Context context, WebRtcAudioTrack webRtcAudioTrack) {
        this.webRtcAudioTrack = webRtcAudioTrack;
    }

    /**
     * If the AudioTrack constructor rejects the arguments, the error is only logged and audioTrack
     * stays null, so the assert in startPlayout will fail.
     */
    public void initPlayout(int sampleRate, int channels, boolean useVoip) {
        int channelCfg = channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        h_2.d(TAG, "initPlayout(sampleRate=" + sampleRate + ", channels=" + channels + ", "
                + " use_voip=" + useVoip + ")");

        // Create an AudioTrack object and initialize its associated audio buffer.
        // The size of this buffer determines how long an AudioTrack can play
        // before running out of data.
        int bytesPerFrame = channels * (BITS_PER_SAMPLE / 8);

        // For example, 48000 Hz stereo gives 480 samples per 10 ms, times 4 bytes per frame, for
        // 1920 bytes.
        int bufferSamples = sampleRate/ BUFFERS_PER_SECOND;
        int bufferSizeInBytes = bufferSamples * bytesPerFrame;
        webRtcAudioTrack.requestAndCacheByteBuffer(bufferSizeInBytes);

        final int minBufferSize =
                AudioTrack.getMinBufferSize(sampleRate, channelCfg, AudioFormat.ENCODING_PCM_16BIT);
        h_2.d(TAG, "AudioTrack.getMinBufferSize: " + minBufferSize);
        WebRtcAudioUtils.assertTrue(audioTrack == null);
        // The 10 ms block must be smaller than the platform minimum buffer, so the track always
        // holds more than one block.
        WebRtcAudioUtils.assertTrue(webRtcAudioTrack.byteBuffer().capacity() < minBufferSize);
        try {

            int streamType = AudioManager.STREAM_MUSIC;
            // VoIP playout uses the voice-call stream, so volume and routing follow call settings
            // rather than media settings.
            if (useVoip) {
                streamType = AudioManager.STREAM_VOICE_CALL;
            }

            audioTrack = new AudioTrack(streamType,
                    sampleRate,
                    channelCfg,
                    AudioFormat.ENCODING_PCM_16BIT,
                    minBufferSize,
                    AudioTrack.MODE_STREAM);

        } catch (IllegalArgumentException e) {
            h_2.d(TAG, e.getMessage());
        }
    }

    public boolean startPlayout() {
        h_2.d(TAG, "startPlayout");
        h_2.e("webrtc_aec", "startPlayout");
        WebRtcAudioUtils.assertTrue(audioTrack != null);
        WebRtcAudioUtils.assertTrue(audioThread == null);
        // Starts playing an audio track.
        if (audioTrack.getState() != audioTrack.STATE_INITIALIZED
                || audioTrack.getPlayState() != audioTrack.PLAYSTATE_STOPPED) {
            audioTrack.release();
            audioTrack = null;
            return false;
        }
        audioThread = new AudioTrackThread("AudioTrackJavaThread");
        audioThread.start();
        e_2.getInstance().notifyAudioStartPlayListener(true);
        return true;
    }

    public boolean stopPlayout() {
        h_2.d(TAG, "stopPlayout");
        WebRtcAudioUtils.assertTrue(audioThread != null);
        // The thread must be fully stopped before flush and release; releasing while run() still
        // writes would use a dead track.
        audioThread.joinThread();
        audioThread = null;
        if (audioTrack != null) {
            h_2.d("------", "audio track state=" + audioTrack.getState()
                    + " sessionid=" + audioTrack.getAudioSessionId());

            audioTrack.flush();
            audioTrack.release();
            audioTrack = null;
        }
        return true;
    }
}
