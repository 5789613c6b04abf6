/*
 * Base class of player event callbacks whose methods all have empty bodies, so subclasses override
 * only the events they need and the rest are ignored.
 */
package app.live.listener;

import app.live.media.rtc.PushStreamConfig;

/**
 * 播放事件listener
 */
public class PlayerEventListener {

    public void onRecvUserInfo(PushStreamConfig info) {

    }
    public void onPrepared() {

    }

    public void onError(int what, int extra) {

    }

    public void onCompletion() {

    }

    public void onBufferingStart() {

    }

    public void onBufferingEnd() {

    }

    public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {

    }

    public void onFirstFrameRendering() {

    }

    public void onVideoMediacodecChanged(int openDecoderFlag) {
        //打开/关闭硬件解码

    }
}
