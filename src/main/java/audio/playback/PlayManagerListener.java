/*
 * Callback class with an empty body for every playback-manager event, so a subclass overrides only
 * the events it needs. The events cover a player being added, failing or removed, decode start,
 * errors, format changes, resampling and finish, playback start and finish, exit, and headset
 * changes with their channel count.
 */
package audio.playback;

import android.media.MediaFormat;

public class PlayManagerListener {
    public void onPlayManagerAddSucess(int playID, String playkey){}
    public void onPlayManagerAddFail(int playID, String playkey,int error,String msg){}
    public void onPlayManagerRemoved(int playID){}
    public void onPlayManagerPlayStart(){}
    public void onPlayManagerDecodeError(int playID, String playkey, int error, String msg){}
    public void onPlayManagerDeocdeFormatChage(int playID, String playkey, MediaFormat newFormat){}
    public void onPlayManagerDecodeStart(int playID, String playkey){}
    public void onPlayManagerPlayStart(int playID){}
    public void onPlayManagerDecodeFinish(int playID, String playkey){}
    public void onPlayManagerPlayFinish(int playID){}
    public void onPlayManagerPlayExit(){}
    public void onPlayerManagerHeadsetChanaged(boolean bPlugin, int audioChannels){}
    public void onPlayManagerDecodeResampleOpen(int playID, String playkey, int audioChannels, int sampleRate,int outAudioChannels,int outSamplerate){}
}
