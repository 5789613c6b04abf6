/*
 * Loads and plays a rewarded video ad through the openadsdk library for the ad slot id passed as
 * the "codeId" extra. initView checks that the SDK is initialised, requests permissions and
 * creates the ad loader before calling loadAd. The load listener attaches the interaction and
 * download listeners when the ad object arrives. Once the video is cached, it hides progress and
 * posts the show call. The activity finishes on a load error, when the ad is closed, or when it is
 * skipped. A verified reward is stored as a message and shown as a toast from onDestroy, so it
 * appears only as the screen goes away.
 */
package com.pelrotia.moremo.biz.ttAds.view

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.galravan.mdlog.MDLog
import com.talvetra.mmdns.MomoMainThreadExecutor
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.pelrotia.moremo.databinding.ActivityRewardVideoBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import app.util3.StringUtils
import toast.ToastUtils
import app.session.AppKit
import app.ads.AdsManager as TTAdManagerHolder

/**
 * 激励广告Activity
 */
class RewardVideoActivity : BaseSimpleActivity<ActivityRewardVideoBinding>() {
    /**
     * Log tag used by every MDLog call in this class.
     */
    private val REWARD_TAG = "RewardVideoActivity"

    /**
     * Set false when the ad object arrives and true once its video is cached.
     */
    private var mIsLoaded = false

    private lateinit var mTTAdNative: TTAdNative

    /**
     * Holds the loaded ad from onRewardVideoAdLoad until the posted show call. That call clears it
     * after showing, so the same object is shown at most once.
     */
    private var mttRewardVideoAd: TTRewardVideoAd? = null

    /**
     * Stays null unless onRewardVerify reports a verified reward; onDestroy shows it as a toast
     * only when it is non-empty.
     */
    private var rewardStr: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is forced on every API level except O, and it is set before super.onCreate
        // runs.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // Without an initialised SDK, the user gets a toast, the error is logged and the screen
        // closes. mTTAdNative is never created on this path, and loadAd is never reached.
        if (!TTAdSdk.isInitSuccess()) {
            ToastUtils.show("广告初始化失败")
            StasticsUtils.logError("穿山甲 SDK 初始化失败", "COMMON_TOKEN_ERROR")
            finish()
            return
        }
        //申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this)

        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // codeId is the ad slot id. When it is missing, the activity goes to exitDelay with a
        // message instead of loading.
        val codeId = intent.getStringExtra("codeId")
        if (codeId == null) {
            exitDelay("codeId 为空")
            return
        }
        loadAd(codeId)
    }

    private fun loadAd(codeId: String) {

        // The slot carries the code id and the current account's user id.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId) //广告位id
            .setUserID(AppKit.getAccountManager().currentUserId) //用户id
            .build()


        // The progress indicator stays up until onError or onRewardVideoCached hides it;
        // onRewardVideoAdLoad alone does not hide it.
        showProgress()
        //加载广告，结果回调RewardVideoAdListener相关方法
        //call loadRewardVideoAd
        mTTAdNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            // On a load failure only "onError" is logged, not the code or message, and the screen
            // closes.
            override fun onError(code: Int, message: String?) {
                hideProgress()
                MDLog.d(REWARD_TAG, "onError")
                finish()
            }

            // The ad object arrives before its video is cached, so only listeners are attached
            // here and showing waits for onRewardVideoCached. A null ad makes every following ?.
            // call do nothing.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                MDLog.d(REWARD_TAG, "onRewardVideoAdLoad")
                mIsLoaded = false
                mttRewardVideoAd = ad
                mttRewardVideoAd?.setRewardAdInteractionListener(object :
                    TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        MDLog.d(REWARD_TAG, "onAdShow")
                        StasticsUtils.track("ad_page_show", null)
                    }

                    override fun onAdVideoBarClick() {
                        MDLog.d(REWARD_TAG, "onAdVideoBarClick")
                    }

                    // Closing the ad finishes the activity, which leads to onDestroy and the
                    // reward toast.
                    override fun onAdClose() {
                        MDLog.d(REWARD_TAG, "onAdClose")
                        finish()
                    }

                    override fun onVideoError() {
                        MDLog.d(REWARD_TAG, "onVideoError")
                    }

                    // A reward is recorded only when rewardVerify is true. For example, amount 10
                    // and name "coins" produce a message ending in "10coins", with no space
                    // between them.
                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String?,
                        errorCode: Int,
                        errorMsg: String?
                    ) {
                        MDLog.d(REWARD_TAG, "onRewardVerify: " + rewardVerify + " " + errorCode)
                        if (rewardVerify) {
                            rewardStr = "通过观看创意视频获得$rewardAmount$rewardName"
                            StasticsUtils.track("ad_read_finish", null)
                        }
                    }

                    // Skipping also finishes the activity; any reward message already set is still
                    // shown on destroy.
                    override fun onSkippedVideo() {
                        MDLog.d(REWARD_TAG, "onSkippedVideo")
                        finish()
                    }

                    override fun onVideoComplete() {
                        MDLog.d(REWARD_TAG, "onVideoComplete")
                    }
                })

                // Every download callback only logs its state name; the byte counts and names are
                // ignored.
                mttRewardVideoAd?.setDownloadListener(object : TTAppDownloadListener {
                    override fun onIdle() {
                        MDLog.d(REWARD_TAG, "onIdle")
                    }

                    override fun onDownloadActive(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String?,
                        appName: String?
                    ) {
                        MDLog.d(REWARD_TAG, "onDownloadActive")
                    }

                    override fun onDownloadPaused(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String?,
                        appName: String?
                    ) {
                        MDLog.d(REWARD_TAG, "onDownloadPaused")
                    }

                    override fun onDownloadFailed(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String?,
                        appName: String?
                    ) {
                        MDLog.d(REWARD_TAG, "onDownloadFailed")
                    }

                    override fun onDownloadFinished(
                        totalBytes: Long,
                        fileName: String?,
                        appName: String?
                    ) {
                        MDLog.d(REWARD_TAG, "onDownloadFinished")
                    }

                    override fun onInstalled(fileName: String?, appName: String?) {
                        MDLog.d(REWARD_TAG, "onInstalled")
                    }
                })
            }

            // Progress is hidden only when caching succeeds.
            override fun onRewardVideoCached() {
                hideProgress()
                MDLog.d(REWARD_TAG, "onRewardVideoCached")
                mIsLoaded = true

                // The runnable reads the field when it runs, not when it is posted. It then nulls
                // the field, so a later cached callback finds null and shows nothing.
                MomoMainThreadExecutor.post(Runnable {
                    mttRewardVideoAd?.let {
                        it.showRewardVideoAd(
                            this@RewardVideoActivity,
                            TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                            "scenes_test"
                        )
                    }

                    mttRewardVideoAd = null
                })
            }

        })
    }


    /**
     * The reward toast is raised after super.onDestroy, so it appears once the activity is already
     * being torn down.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null
        }
        // Shown only when a reward was verified while this activity was alive.
        if (StringUtils.isNotEmpty(rewardStr)) {
            ToastUtils.show(rewardStr)
        }
    }

}
