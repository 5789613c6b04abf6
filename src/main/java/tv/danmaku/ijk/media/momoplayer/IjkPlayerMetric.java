/*
 * Holds playback quality figures for one player: the stall count and total stall time, the server
 * address, the time taken to read stream info and to show the first frame, and the bitrate. Every
 * field is public and also has a plain setter and getter, so values can be written either way.
 * Nothing validates or resets them.
 */
package tv.danmaku.ijk.media.momoplayer;

public class IjkPlayerMetric {
    public int mBufferingCount;//卡顿次数
    public int mBufferingTime;//卡顿时长(毫秒)
    public String mServerIP;
    public int mStreamInfoCost;//获取流信息耗时(毫秒)
    public int mFirstVideoCost;//首屏耗时(毫秒)
    public int mBitrate;

    public void setBufferingCount(int count){
        mBufferingCount = count;
    }

    public int getBufferingCount(){
        return mBufferingCount;
    }

    public void setBufferingTime(int time){
        mBufferingTime = time;
    }

    public int getBufferingTime(){
        return mBufferingTime;
    }

    public void setServerIP(String ip){
        mServerIP = ip;
    }

    public String getServerIP(){
        return mServerIP;
    }

    public void setStreamInfoCost(int cost){
        mStreamInfoCost = cost;
    }

    public int getStreamInfoCost(){
        return mStreamInfoCost;
    }

    public void setFirstVideoCost(int cost){
        mFirstVideoCost = cost;
    }

    public int getFirstVideoCost(){
        return mFirstVideoCost;
    }

    public void setBitrate(int bit){
        mBitrate = bit;
    }

    public int getBitrate(){
        return mBitrate;
    }
}
