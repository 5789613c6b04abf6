package com.tencent.iliveroom;

/**
 * Stand-in for the Tencent iLiveRoom SDK's room parameters (not served by any registry here).
 */
public class OneSecAdapterParams {
    public String roomName;
    public int privateMap;
    public byte[] privateMapKey;
    public int roomRole;
    public int roomScenario;
    public long appId;
    public long bizId;
    public long sdkAppId;
    public long userId;
    public String userSig;
}
