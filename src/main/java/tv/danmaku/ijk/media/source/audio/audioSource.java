/*
 * Fans captured PCM audio out to registered listeners and holds the audio format and an integer
 * status for a capture source. Two separate listener lists exist, one per callback shape. The set
 * and remove methods edit them, and postPcmData and postExtPcmData walk them in registration
 * order, calling each listener synchronously on the caller's thread. startAudioCapture is empty at
 * this level.
 */
package tv.danmaku.ijk.media.source.audio;

import com.talvetra.mediacore.audio.AudioQuality;
import com.talvetra.mediacore.sink.SinkBase;

import java.util.ArrayList;
import java.util.List;

public abstract class audioSource {
    /**
     * Listeners for postPcmData, kept in the order they were added; each appears at most once
     * because setPcmDataCallback skips ones already present.
     */
    private List<SinkBase.PcmDateCallback> mPcmDateCallback = new ArrayList();
    private List<SinkBase.ExtPcmDateCallback> mExtPcmDateCallback = new ArrayList();
    /**
     * The channel, bit rate and sampling rate setters write into mAudioQuality, which is what
     * getAudioQuality returns.
     */
    public AudioQuality mAudioRequestedQuality = AudioQuality.DEFAULT_AUDIO_QUALITY.clone();
    public AudioQuality mAudioQuality = mAudioRequestedQuality.clone();
    public int mStatus = 0;

    public AudioQuality getAudioQuality() {
        return this.mAudioQuality;
    }

    public int getStatus() {
        return this.mStatus;
    }

    public void postExtPcmData(byte[] data, int size, long timestamp) {
        for (SinkBase.ExtPcmDateCallback extPcmDateCallback : this.mExtPcmDateCallback) {
            if (extPcmDateCallback != null) {
                extPcmDateCallback.onPcmDateCallback(data, size, timestamp);
            }
        }
    }

    /**
     * Every listener gets the same array reference, so one that changes the bytes affects the
     * listeners called after it; adding or removing a listener from inside a callback can make the
     * ArrayList iterator throw ConcurrentModificationException.
     */
    public void postPcmData(long timestamp, byte[] data, int size, boolean flag) {
        for (SinkBase.PcmDateCallback pcmDateCallback : this.mPcmDateCallback) {
            if (pcmDateCallback != null) {
                pcmDateCallback.onPcmDateCallback(timestamp, data, size, flag);
            }
        }
    }

    /**
     * Clears only the plain PCM listener list; extended listeners stay registered.
     */
    public void release() {
        this.mPcmDateCallback.clear();
    }

    /**
     * Null or unregistered listeners are ignored, so removing twice does nothing more.
     */
    public void removeExtPcmDataCallback(SinkBase.ExtPcmDateCallback extPcmDateCallback) {
        List<SinkBase.ExtPcmDateCallback> list = this.mExtPcmDateCallback;
        if (!(list == null || extPcmDateCallback == null || !list.contains(extPcmDateCallback))) {
            this.mExtPcmDateCallback.remove(extPcmDateCallback);
        }
    }

    public void removePcmDataCallback(SinkBase.PcmDateCallback pcmDateCallback) {
        List<SinkBase.PcmDateCallback> list = this.mPcmDateCallback;
        if (!(list == null || pcmDateCallback == null || !list.contains(pcmDateCallback))) {
            this.mPcmDateCallback.remove(pcmDateCallback);
        }
    }

    public void setAudioChannelNum(int channelNum) {
        this.mAudioQuality.channelNum = channelNum;
    }

    public void setAudioEncodingBitRate(int bitRate) {
        this.mAudioQuality.bitRate = bitRate;
    }

    public void setAudioSamplingRate(int samplingRate) {
        this.mAudioQuality.samplingRate = samplingRate;
    }

    /**
     * Null and already-registered listeners are skipped, so registering twice still yields one
     * call per post.
     */
    public void setExtPcmDataCallback(SinkBase.ExtPcmDateCallback extPcmDateCallback) {
        List<SinkBase.ExtPcmDateCallback> list = this.mExtPcmDateCallback;
        if (!(list == null || extPcmDateCallback == null || list.contains(extPcmDateCallback))) {
            this.mExtPcmDateCallback.add(extPcmDateCallback);
        }
    }

    public void setPcmDataCallback(SinkBase.PcmDateCallback pcmDateCallback) {
        List<SinkBase.PcmDateCallback> list = this.mPcmDateCallback;
        if (!(list == null || pcmDateCallback == null || list.contains(pcmDateCallback))) {
            this.mPcmDateCallback.add(pcmDateCallback);
        }
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void startAudioCapture() {
    }

    /**
     * Same effect as release: only plain PCM listeners are dropped.
     */
    public void stopAudioCapture() {
        this.mPcmDateCallback.clear();
    }
}
