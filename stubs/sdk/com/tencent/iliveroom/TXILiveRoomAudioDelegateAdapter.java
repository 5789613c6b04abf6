package com.tencent.iliveroom;

/**
 * Stand-in for the Tencent iLiveRoom SDK's audio delegate (not served by any registry here).
 */
public abstract class TXILiveRoomAudioDelegateAdapter {
}
