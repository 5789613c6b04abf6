/*
 * Collects playback statistics for a stream and writes them as multi-line text into a TextView,
 * either one it builds itself (red, right-aligned, with the device DNS read once) or one the
 * caller passes in. Callers feed values through the setters, mainly setPullDebugInfoParms, which
 * turns cumulative byte and frame counters into per-second rates by comparing them with the
 * previous call. showInfos then formats the stored values, and the text is built when mode is
 * PULL. reset clears the counters and rate baselines so the next sample starts from scratch.
 */
package com.talvetra.baseutil;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public final class DebugInfos {
	public static final String TAG = "DebugInfos";
	public static final int PUSH = 2;//推流
	public static final int PULL = 1;//拉流

	private TextView mDebugInfoView;
	/**
	 * Counts how many times the pull text has been built; shown as "i:" and set back to 0 by
	 * reset.
	 */
	private long mShowupDebugInfoIndex;

	private int fps;
	private int width;
	private int height;
	private int delay;
	private String dns = "";
	private int videoBuffer;
	private int audioBuffer;
	private long videoBitRate;
	private long audioBitRate;
	private String cpuAndMem;
    private String pullDetects;
    private String url;
	private int mode = 0;
	private int enable = -1;
	private int baseMark = -1;
	private int speedupMark = -1;
	private int dropMark = -1;
	private float speedRate = -1;
	private boolean droping;
	private int dropingCount;
	private int mTransferType = 0;
	private List<String> mTargets;
	private String mUserPeer;
	private int audioFistRender =-1;
	private int videoFirstRender = -1;


	/**
	 * -1 means there is no earlier sample yet, so the next setPullDebugInfoParms reports zero
	 * rates instead of diffing.
	 */
	private long currentTimeMs = -1; //上次信息更新的时间戳
	private long pre_VideoOutputFrames =0;
	private long pre_AudioSize=0;
	private long pre_VideoSize=0;

	public DebugInfos(Context context, int mode) {
		this.mode = mode;
		DebugLog.d(TAG,"DebugInfos mode"+ this.mode +" "+(mDebugInfoView == null));
		if(mDebugInfoView == null) {
			// The layout rules fill the parent's width and centre the view vertically on the
			// right; they only take effect once the view from getTextView is added to a
			// RelativeLayout.
			mDebugInfoView = new TextView(context);
			mDebugInfoView.setTextColor(Color.RED);
			mDebugInfoView.setGravity(Gravity.RIGHT);

			LayoutParams layout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			layout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			mDebugInfoView.setLayoutParams(layout);

			// dns is filled only by this constructor; the TextView constructor leaves it as the
			// empty string.
			dns = getLocalDNS();
		}
	}


	/**
	 * 使用传入的 TextView 显示debug信息
	 */
	public DebugInfos(TextView inView, int mode) {
		this.mode = mode;
		mDebugInfoView = inView;
		DebugLog.d(TAG,"DebugInfos mode"+ this.mode);
	}

    public void setUrl(String url) {
        this.url = url;
    }

    public void dropFrameMessage(boolean droping) {
	    this.droping = droping;
	    if(droping) {
		    // Every call with true adds one, so the count is of drop reports received, not of
		    // distinct drop periods.
		    dropingCount ++;
	    }
    }

    public TextView getTextView() {
		return mDebugInfoView;
	}
	/**
	 * mode, dns, the view and the P2P fields are kept; the first-render times become 0 rather than
	 * their initial -1.
	 */
	public void reset() {
		DebugLog.d(TAG, "reset");
		mShowupDebugInfoIndex = 0;
		enable = -1;
		baseMark = -1;
		speedupMark = -1;
		dropMark = -1;
		speedRate = -1;
		droping = false;
		dropingCount = 0;
		pullDetects = "";

	    url = "";
		cpuAndMem = "";
		fps = 0;
		videoBuffer = 0;
		audioBuffer = 0;
		delay = 0;
		videoFirstRender = 0;
		audioFistRender = 0;
		currentTimeMs = -1;
		audioBitRate = 0;
		videoBitRate = 0;
		pre_VideoOutputFrames = 0;
		pre_AudioSize = 0;
		pre_VideoSize = 0;
		width = 0;
		height = 0;
	}

	public void setSpeedupParms(int enable, int baseMark, int speedupMark, int dropMark, float speedRate) {
		this.enable = enable;
		this.baseMark = baseMark;
		this.speedupMark = speedupMark;
		this.dropMark = dropMark;
		this.speedRate = speedRate;
	}

	public void setP2PInfo(int transferType, List<String> targets, String userPeerId) {
        mTransferType = transferType;
		mTargets = targets;
		mUserPeer = userPeerId;
	}

	/**
	 * Arguments are running totals, and the rates are derived from the difference against the
	 * values stored by the previous call.
	 */
	public void setPullDebugInfoParms(long audioSize, long videoSize, long videoOutputFrames,int audioFistRender,int videoFirstRender,
									  int videoBuffer, int audioBuffer, int delay, String cpuDetail, String pullDetails) {

		if(currentTimeMs == -1){
			fps = 0;
			audioBitRate = 0;
			videoBitRate = 0;
		}else{
			// Elapsed time is cut to whole seconds, so calls under one second apart take the zero
			// branch. Example: 2500 ms gives 2 s; 60 new frames give 30 fps, and 512000 new audio
			// bytes give 512000*8/(2*1024) = 2000 kbps.
			long deltaTimeMs = (SystemClock.elapsedRealtime() - currentTimeMs)/1000;
			if(deltaTimeMs != 0){
				fps = (int)((videoOutputFrames - pre_VideoOutputFrames)/deltaTimeMs);
				audioBitRate = (audioSize - pre_AudioSize)*8/(deltaTimeMs* 1024);
				videoBitRate  = (videoSize - pre_VideoSize)*8/(deltaTimeMs*1024);

				DebugLog.d(TAG, "fps "+(videoOutputFrames-pre_VideoOutputFrames)+"   "+fps);
				DebugLog.d(TAG, "audioBitRate "+(audioSize-pre_AudioSize)+"   "+audioBitRate);
				DebugLog.d(TAG, "videoBitRate "+(videoSize-pre_VideoSize)+"   "+videoBitRate);
			}else{
				fps = 0;
				videoBitRate = 0;
				audioBitRate = 0;
			}
		}

		// Baselines and the timestamp are stored on every call, including the first and sub-second
		// ones, so each rate covers only the span since the immediately previous call.
		pre_AudioSize = audioSize;
		pre_VideoSize = videoSize;
		pre_VideoOutputFrames = videoOutputFrames;
		currentTimeMs = SystemClock.elapsedRealtime();

		this.videoBuffer = videoBuffer;
		this.audioBuffer = audioBuffer;
		this.delay = delay;
		this.cpuAndMem = cpuDetail;
        this.pullDetects = pullDetails;
        this.videoFirstRender = videoFirstRender;
        this.audioFistRender = audioFistRender;

	}

	public void setPullDebugInfoWH( int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void showInfos() {
		DebugLog.d(TAG, "showInfos mode" + mode);
		// Mode 1 builds the pull text; any other value, including PUSH and the default 0, goes to
		// showPushInfos.
		if(mode == PULL) {
			showPullInfos();
		} else {
			showPushInfos();
		}
	}

	private void showPushInfos() {
	}

	private void showPullInfos() {
		// The view can be null when the second constructor was given null, in which case nothing
		// is built.
		if (mDebugInfoView != null) {
			StringBuilder debugInfosBuilder = new StringBuilder();
			// Pre-increment makes the first display show 1.
			debugInfosBuilder.append("i: " + ++mShowupDebugInfoIndex + '\n');
			debugInfosBuilder.append("fps: " + fps + '/' + width + '/'+ height + '\n');
			debugInfosBuilder.append("delay: " + delay + '\n');
			debugInfosBuilder.append("dns: " + dns + '\n');
			debugInfosBuilder.append("droping: " + droping + "/" + dropingCount+'\n');
			debugInfosBuilder.append("v buffer: " + videoBuffer + " Ms" + '\n');
			debugInfosBuilder.append("a buffer: " + audioBuffer + " Ms" + '\n');
			debugInfosBuilder.append("bitrate/v/a: "+ videoBitRate + '/' + audioBitRate + " kbps" + '\n');
			debugInfosBuilder.append("cpu/mem : " + cpuAndMem + " MB" + '\n');
			debugInfosBuilder.append("pullDetect:"+pullDetects+'\n');
			debugInfosBuilder.append("firstRender v/a: " + videoFirstRender + '/'+audioFistRender + " Ms" + '\n');
			debugInfosBuilder.append("speedUp: " + enable + ',' + baseMark + ',' + speedupMark + ',' +dropMark + ',' + speedRate + '\n');
            debugInfosBuilder.append(url + '\n');
            // A transfer type of 0 is labelled P2P and any nonzero value HTTP.
            debugInfosBuilder.append("proxy mode :" + (mTransferType != 0 ? "TRANSFER_TYPE_HTTP" :"TRANSFER_TYPE_P2P")+"\n");
			// Each target id gets its own line; a null or empty list adds none.
			if(mTargets != null && !mTargets.isEmpty()) {
				for (String id : mTargets) {
					debugInfosBuilder.append("TargetId :" + id + "\n");
				}
			}
			if(mUserPeer != null) {
				debugInfosBuilder.append("CurrentId :" + mUserPeer + "\n");
			}
			mDebugInfoView.setText(debugInfosBuilder.toString());
		}
	}

	// 通过系统属性 net.dns1 读取本机DNS
	private String getLocalDNS() {
		// Runs getprop in a child process and returns the first output line; an IOException, or a
		// process with no output (readLine at end of stream), leaves the result null, which the
		// text then shows as "dns: null".
		String dns = null;
		Process ifc = null;
		BufferedReader bufferedReader = null;
		try {
			ifc = Runtime.getRuntime().exec("getprop net.dns1");
			bufferedReader = new BufferedReader(new InputStreamReader(ifc.getInputStream()));
			dns = bufferedReader.readLine();
		} catch (IOException e) {
		} finally {
			// Closing the reader and destroying the process run whether or not the read succeeded,
			// so the child process is not left running.
			if(bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
				}
			}
			if(ifc != null) {
				ifc.destroy();
			}
		}
		return dns;
	}
}
