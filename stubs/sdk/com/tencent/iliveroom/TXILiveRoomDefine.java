package com.tencent.iliveroom;

import java.util.ArrayList;

/**
 * Stand-in for the Tencent iLiveRoom SDK's TXILiveRoomDefine (not served by any registry here): the
 * configuration and status types live/room/onesec hands to and receives from the SDK.
 */
public class TXILiveRoomDefine {

    public static class TXILiveConfig {
        public long sdkAppId;
        public long userId;

        public TXILiveConfig(long sdkAppId, long userId) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
        }
    }

    public static class TXILiveRoomConfig {
        public int customModeType;
        public boolean autoSampleBufferSize;
        public int videoBitrate;
        public int videoResolution;
        public int audioEncQuality;
        public int videoFps;
        public int cdnVideoCodecType;
    }

    public static class TXILiveSize {
        public int width;
        public int height;

        public TXILiveSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class TXILiveRoomMixUser {
    }

    public static class TXILiveRoomTranscodingConfig {
        public int audioChannels;
        public int audioSampleRate;
        public int audioBitrate;
        public ArrayList<TXILiveRoomMixUser> mixUsers;
    }

    public static class TXILiveRoomLocalMixConfig {
    }

    public static class TXILiveRoomStatus {
    }

    public static class TXILiveRoomAVStatistic {
    }
}
