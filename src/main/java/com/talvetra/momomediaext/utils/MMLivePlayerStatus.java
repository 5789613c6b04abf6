/*
 * Enum of the five states a live player can report, from playing and buffering to stopped,
 * finished or failed.
 */
package com.talvetra.momomediaext.utils;

public enum MMLivePlayerStatus {
    MMLivePlayerStatusPlaying, // 正在播放
    MMLivePlayerStatusBuffering, // 正在缓冲
    MMLivePlayerStatusStopped,
    MMLivePlayerStatusFinished,
    MMLivePlayerStatusFailed; // 播放失败

}
