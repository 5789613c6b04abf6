/*
 * Bottom sheet that lets the user choose an audio or video chat with a remote user and starts it
 * through the shared MediaChatController. The companion starter puts the remote id and source into
 * the arguments; onCreate ties a presenter to this view and the lifecycle, and onActivityCreated
 * sets listeners and, unless a chat is already running, hands the arguments to the presenter and
 * requests the channel config. The presenter answers with onChannelConfig, which shows a row per
 * price entry and keeps the config for the start call, or with onInvalidConfig, which closes the
 * sheet. Channel 1 means audio and 2 video.
 */
package com.pelrotia.moremo.biz.media.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.session.AppSession
import app.ui.base.BaseActivity
import app.session.util.CollectionUtils
import app.session.util.ScreenUtils
import app.ui.dialog.LoadingDialog
import app.util3.StringUtils
import toast.ToastUtils
import app.chat.invite.MediaChatController
import app.main.core.common.click.ClickUtils
import app.util3.ResourceUtils
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.media.contract.VideoChatContract.VideoChanelChooseView
import com.pelrotia.moremo.biz.media.enitity.VideoChannelConfigEntity
import com.pelrotia.moremo.biz.media.presenter.VideoChannelChoosePresenter
import com.pelrotia.moremo.databinding.FragmentVideoChannelPanelBinding
import com.pelrotia.moremo.view.MDDBottomSheetDialog

class VideoChannelChoosePanelFragment : MDDBottomSheetDialog(), VideoChanelChooseView, View.OnClickListener {

    /**
     * Assigned in onCreateView; listener setup and config rendering both rely on it existing by
     * then.
     */
    private lateinit var binding: FragmentVideoChannelPanelBinding
    /**
     * Built in onCreate so it is ready before initData calls setParams and getChannelConfig.
     */
    private lateinit var mPanelPresenter: VideoChannelChoosePresenter
    /**
     * Created lazily by showProgress and reused afterwards; onComplete only hides it and never
     * clears it.
     */
    private var mProcessDialog: LoadingDialog? = null

    /**
     * Stays null until onChannelConfig runs, and is passed to startChatEntrance as it stands, so a
     * start before that passes null.
     */
    private var videoConfigEntity: VideoChannelConfigEntity? = null

    companion object {
        const val KEY_REMOTE_ID = "key_remote_id"
        const val KEY_SOURCE = "key_source"

        /**
         * A null id or source is left out of the bundle, so getString on that key later returns
         * null.
         */
        fun startVideoChannelChooseFragment(
            fragmentManager: FragmentManager,
            remoteId: String?,
            source: String?
        ) {
            val bundle = Bundle()
            remoteId?.let { bundle.putString(KEY_REMOTE_ID, it) }
            source?.let { bundle.putString(KEY_SOURCE, it) }

            val fragment = VideoChannelChoosePanelFragment()
            fragment.arguments = bundle
            fragment.show(fragmentManager, null)
        }
    }

    override fun isValid(): Boolean {
        // The activity is checked first so requireActivity is reached only when one is attached
        // and cannot throw.
        return !(activity == null || requireActivity().isFinishing)
    }

    private fun finish() {
        // Uses the state-loss variant, which does not throw when the host has already saved its
        // state.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mPanelPresenter = VideoChannelChoosePresenter()
        mPanelPresenter.init(this, lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoChannelPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData runs last, after the binding and listeners exist, and may close the sheet at
        // once if a chat is busy.
        initView()
        initListener()
        initData()
    }

    override fun getTheme(): Int = R.style.TransBgDialogStyle

    fun initView() {

    }

    private fun mediaBusy(): Boolean {
        // Any non-zero chatStatus on the shared controller counts as busy: it toasts the conflict
        // text, closes the sheet and returns true so the caller stops.
        return if (MediaChatController.getInstance().chatStatus != 0) {
            showToast(ResourceUtils.getString(R.string.video_chat_conflict))
            finish()
            true
        } else {
            false
        }
    }

    /**
     * show process
     *
     */
    private fun showProgress(content: String) {
        // The first call builds a 190 by 50 dialog that back and outside touches cannot cancel;
        // later calls reuse it, dismissing it if showing before setting the new text.
        var loadingDialog = mProcessDialog
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context, "正在处理")
            loadingDialog.window?.setLayout(
                ScreenUtils.getPixels(190f),
                ScreenUtils.getPixels(50f)
            )
            loadingDialog.setCancelable(false)
            loadingDialog.setCanceledOnTouchOutside(false)
        }
        if (loadingDialog is LoadingDialog) {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            loadingDialog.setText(content)
            loadingDialog.show()
        } else {
            loadingDialog = null
        }
        mProcessDialog = loadingDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun initData() {
        // Returning here means no presenter call is made for a sheet that is already closing.
        if (mediaBusy()) {
            return
        }

        mPanelPresenter.setParams(arguments)
        mPanelPresenter.getChannelConfig()
    }

    fun initListener() {
        binding.llAudio.setOnClickListener(this)
        binding.llVideo.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    override fun startVideoChat(channel: String) {
        // A non-numeric channel falls back to 2, the video type; for example "1" gives 1 and "abc"
        // gives 2.
        val channelType = try {
            channel.toInt()
        } catch (e: Exception) {
            2
        }

        // Per-type flag in the current user's store, for example
        // KEY_CACHE_VIDEO_ICON_CLICKED_TYPE1 after choosing audio.
        val clickedKey = "KEY_CACHE_VIDEO_ICON_CLICKED_TYPE${channelType}"
        AppSession.getCurrentUserKVStore().put(clickedKey, "1")

        // The host activity is cast to BaseActivity; the remote id comes from the presenter and
        // the source from the arguments.
        MediaChatController.getInstance()
            .startChatEntrance(
                mPanelPresenter.remoteId,
                channelType,
                activity as BaseActivity,
                arguments?.getString(KEY_SOURCE),
                videoConfigEntity
            )

        finish()
    }

    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // Every tap, cancel included, is dropped when a chat is busy, which also closes the sheet,
        // or when it follows the last tap too quickly.
        if (mediaBusy() || ClickUtils.isFastClick()) {
            return
        }

        when (v) {
            binding.tvCancel -> {
                finish()
            }
            binding.llVideo -> {
                startVideoChat(2.toString())
            }
            binding.llAudio -> {
                startVideoChat(1.toString())
            }
        }
    }

    override fun onChannelConfig(config: VideoChannelConfigEntity) {
        // The config is kept even when its price map is empty, in which case both rows keep their
        // layout default visibility.
        videoConfigEntity = config

        if (!CollectionUtils.isEmpty(config.price)) {
            // Price key "1" drives the audio row.
            val info =
                config.price[1.toString()]
            info?.let {
                binding.tvTitleAudio.text = it.text
                if (StringUtils.isEmpty(it.desc).not()) {
                    binding.tvDescAudio.text = it.desc
                    binding.tvDescAudio.visibility = View.VISIBLE
                    VdsAgent.onSetViewVisibility(binding.tvDescAudio, View.VISIBLE)

                    // An empty descColor leaves the text color as it is; an unparsable one falls
                    // back to common_text_red.
                    if (StringUtils.isEmpty(it.descColor).not()) {
                        try {
                            binding.tvDescAudio.setTextColor(Color.parseColor(it.descColor))
                        } catch (e: Exception) {
                            binding.tvDescAudio.setTextColor(
                                ResourceUtils.getColor(R.color.common_text_red)
                            )
                        }
                    }
                } else {
                    binding.tvDescAudio.visibility = View.GONE
                    VdsAgent.onSetViewVisibility(binding.tvDescAudio, View.GONE)
                }
            }
            // The row shows only when its entry exists, and the resulting visibility is reported
            // to VdsAgent.
            binding.llAudio.visibility = if (info != null) View.VISIBLE else View.GONE
            VdsAgent.onSetViewVisibility(binding.llAudio, binding.llAudio.visibility)

            val video =
                config.price[2.toString()]
            video?.let {
                binding.tvTitleVideo.text = it.text
                if (StringUtils.isEmpty(it.desc).not()) {
                    binding.tvDescVideo.text = it.desc
                    binding.tvDescVideo.visibility = View.VISIBLE
                    VdsAgent.onSetViewVisibility(binding.tvDescVideo, View.VISIBLE)

                    if (StringUtils.isEmpty(it.descColor).not()) {
                        try {
                            binding.tvDescVideo.setTextColor(Color.parseColor(it.descColor))
                        } catch (e: Exception) {
                            binding.tvDescVideo.setTextColor(
                                ResourceUtils.getColor(R.color.common_text_red)
                            )
                        }
                    }
                } else {
                    binding.tvDescVideo.visibility = View.GONE
                    VdsAgent.onSetViewVisibility(binding.tvDescVideo, View.GONE)
                }
            }
            binding.llVideo.visibility = if (video != null) View.VISIBLE else View.GONE
            VdsAgent.onSetViewVisibility(binding.llVideo, binding.llVideo.visibility)
        }
    }

    override fun onComplete() {
        // Only hides the dialog; it is kept for reuse by later showProgress calls.
        mProcessDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun showError() {

    }

    override fun showLoading() {
        showProgress("处理中...")
    }

    override fun showToast(msg: CharSequence?) {
        ToastUtils.show(msg)
    }

    override fun onInvalidConfig() {
        // Closes the sheet when the presenter rejects the config.
        finish()
    }

}
