/*
 * Runs one shared SoundPool that preloads a fixed set of raw sound resources when the singleton is
 * first built, then plays and stops them by resource id. soundIds maps each resource id to the
 * pool's sound id. streamIds records the stream id of the latest play for each resource, and stop
 * uses that entry. SoundPool.load is asynchronous, so a play made before loading ends may produce
 * no sound.
 */
package app.util3;

import android.media.AudioManager;
import android.media.SoundPool;

import com.pelrotia.moremo.R;

import app.util6.AppContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * UI声音播放机
 * 
 */
public class SoundPlayer {
	public static SoundPlayer instance;

	public SoundPool soundPool = null;
	public Map<Integer, Integer> soundIds = null;
	private Map<Integer, Integer> streamIds = new HashMap<Integer, Integer>();

	/**
	 * Creates the instance lazily under the class lock on first call. init() exists only to
	 * trigger that construction early, so loading starts before the first play.
	 */
	public static SoundPlayer getInstance() {
		synchronized (SoundPlayer.class) {
			if (instance == null)
				instance = new SoundPlayer();
		}
		return instance;
	}

	public static void init() {
		getInstance();
	}

	public SoundPlayer() {
		// At most three streams play at once, all on the music audio stream.
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		soundIds = new HashMap<Integer, Integer>();
		
		soundIds.put(R.raw.ms_voice_played, soundPool.load(AppContext.getContext(),R.raw.ms_voice_played,1));//第一个参数是context，第二个是音频文件，第三个是指定播放的优先级别
	    soundIds.put(R.raw.ms_voice_stoped, soundPool.load(AppContext.getContext(),R.raw.ms_voice_stoped,1));
	    soundIds.put(R.raw.ref_success, soundPool.load(AppContext.getContext(),R.raw.ref_success,1));
	    soundIds.put(R.raw.roma0, soundPool.load(AppContext.getContext(),R.raw.roma0,1));
	    soundIds.put(R.raw.romafinal, soundPool.load(AppContext.getContext(),R.raw.romafinal,1));
	
	}

	/**
	 * 播放
	 */
	public void play(int resourceId) {
		play(resourceId, 0);
	}

	
	public void stop (int resourceId) {
		// A resource that was never played maps to 0 and is ignored.
		int streamId = streamIds.get(resourceId) == null ? 0 : streamIds.get(resourceId);
		if (streamId <= 0) {
			return;
		}
		soundPool.stop(streamId);
	}
	
	public void stopAll(){
		// Walks every preloaded resource and stops its last recorded stream. Resources that were
		// never played are skipped inside stop.
		Iterator iter = soundIds.entrySet().iterator();
		while(iter.hasNext()){
			
			Map.Entry entity = (Map.Entry)iter.next();
			int resId = (int)entity.getKey();
			stop(resId);

		}
	}
	/**
	 * 播放  0 只播1次  -1 无限循环  其他值为重播次数
	 * @param loop
	 */
	public void play(int resourceId, int loop) {

		// A resource that was not preloaded maps to 0 and returns without playing. Each play
		// overwrites that resource's stream id in streamIds, so stop can only halt the most recent
		// stream of a sound.
		int playId = soundIds.get(resourceId) == null ? 0 : soundIds.get(resourceId);
		if (playId <= 0) {
			return;
		}

		/*
		 * 第一个参数是返回的soundID,刚赋值给playid，然后开始播放 
		 *  第二个参数和第三个参数是左右声道，设置为1，1是最大，0是静音，一般设置为一样大 
		 *  第四个参数为优先级，注意创建的时候第三个参数是什么，这时就填什么，其他填0 
		 *  第五个参数循环播放为-1，或0为播放一次，其他0 
		 *  第六个参数为播放速率，不能为负数，1.0是正常速率，最高可设置播放速率为2.0
		 */
		streamIds.put(resourceId, soundPool.play(playId, 1, 1, 1, loop, 1));

	}
}
