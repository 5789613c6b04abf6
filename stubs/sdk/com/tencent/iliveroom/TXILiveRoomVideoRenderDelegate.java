package com.tencent.iliveroom;

/**
 * Stand-in for the Tencent iLiveRoom SDK's remote video render delegate (not served by any registry here).
 */
public abstract class TXILiveRoomVideoRenderDelegate {
}
