/*
 * Shows a contact-exchange dialog for another user, chosen by a status the server returns.
 * showDialog must be called first: it sends the check request and, on a result, either shows the
 * result text as a toast or saves the bean and shows the dialog. onCreate reads remoteUid and the
 * bean back from the arguments. initView then sets the labels, and initListener runs the confirm
 * action for that status. Some actions dismiss at once; the notice action dismisses only after its
 * request succeeds.
 */
package com.pelrotia.moremo.biz.user.profile.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.session.AppSession
import app.base.mvp.RequestHost
import app.base.mvp.loading.ApiObserver
import app.util3.StringUtils
import toast.ToastUtils
import app.user.UserApi
import app.api.HttpClientFactory
import app.navigation.AppNavigator
import com.talvetra.moremo.base.fragment.BaseDialogFragment
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.chat.widget.intimacy.IntimacyGuideDialog
import com.pelrotia.moremo.biz.user.profile.bean.ExchangeWechatBean
import com.pelrotia.moremo.databinding.DialogExchangeWechatBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper

/**
 * Shows a contact-exchange prompt for remoteUid. The dialog is only shown after showDialog's check
 * request returns, so wechatBean is set before onViewCreated runs. Both are kept in the arguments,
 * so a dialog the system rebuilds has them too.
 */
class ExchangeWechatDialog(private var remoteUid: String = "") :
    BaseDialogFragment<DialogExchangeWechatBinding>() {
    init {
        arguments = Bundle().apply { putString("remoteUid", remoteUid) }
    }

    /**
     * Stays null until showDialog's request returns; initView and initListener return early on
     * null, so the dialog then has no labels and no listeners.
     */
    private var wechatBean: ExchangeWechatBean? = null
    private var loader: RequestHost? = null

    /**
     * The avatar is turned into a full URL first; an exception from building the URL or showing
     * the guide dialog is only printed, so the caller still dismisses.
     */
    private fun showAvatarDialog(avatar: String) {
        val dialog = IntimacyGuideDialog(requireContext())
        try {
            val url = ImageLoaderHelper.generateRealUrlByString(true, avatar)
            dialog.setData(url, 100)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the current status for remoteUid and closes the dialog only from onSuccess.
     */
    private fun sendWechatNotice(remoteUid: String, status: Int) {
        val observable = HttpClientFactory.getLoggedInHttpClient(UserApi::class.java)
            .wechatNotice(remoteUid, status)
        subscribe(observable, object : ApiObserver<ApiResponseEntity<Any>>(null, false) {
            override fun onSuccess(data: ApiResponseEntity<Any>?) {
                dismiss()
            }
        })
    }

    /**
     * Listeners read wechatBean at click time; a status outside 1 to 5 falls through the when, so
     * the confirm button does nothing.
     */
    fun initListener() {
        if (wechatBean == null) return
        mBinding.run {
            ivClose.setOnClickListener { dismiss() }
            tvConfirm.setOnClickListener {
                when (wechatBean?.status) {
                    1 -> {
                        showAvatarDialog(wechatBean!!.avatar)
                        dismiss()
                    }
                    2 -> {
                        AppNavigator.startEditWechatActivity(context)
                        dismiss()
                    }
                    // Statuses 3 and 4 share one request and differ only in the value sent.
                    3, 4 -> sendWechatNotice(remoteUid, wechatBean!!.status)
                    5 -> {
                        // Uses the application context from AppSession, not the fragment's
                        // context.
                        val clipboardManager =
                            AppSession.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData = ClipData.newPlainText("Label", wechatBean!!.weChat)
                        clipboardManager.setPrimaryClip(clip)
                        ToastUtils.show("已成功复制，可以前往微信搜索查找")
                        dismiss()
                    }
                }
            }
        }

    }

    fun initView() {
        if (wechatBean == null) return
        val data = wechatBean!!
        ImageLoaderHelper.loadAvatar(data.avatar, mBinding.ivAvatar)

        // An empty text hides descTv; a non-empty text is set but the view is not made VISIBLE
        // here.
        if (StringUtils.isEmpty(data.text)) {
            mBinding.descTv.visibility = View.GONE
        } else {
            mBinding.descTv.text = data.text
        }

        mBinding.tvWechat.text = String.format("微信号：%s", data.weChat)
        // Each status from 1 to 5 gets its own confirm label; any other status keeps the label
        // from the layout.
        when (data.status) {
            1 -> mBinding.tvConfirm.text = "如何提升亲密度？"
            2 -> mBinding.tvConfirm.text = "立即去填写"
            3 -> mBinding.tvConfirm.text = "邀请对方填写"
            4 -> mBinding.tvConfirm.text = "申请交换微信号"
            5 -> mBinding.tvConfirm.text = "复制微信号"
        }

    }

    /**
     * Reads back what the constructor and showDialog put in the arguments, so a rebuilt dialog has
     * the same uid and bean.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        remoteUid = arguments?.getString("remoteUid") ?: ""
        wechatBean = arguments?.getSerializable("wechatBean") as? ExchangeWechatBean
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
        initListener()

    }

    /**
     * Call this on a new instance; the dialog is only added to the manager after the check request
     * returns.
     */
    fun showDialog(manager: FragmentManager, loader: RequestHost?) {
        this.loader = loader
        val observable = HttpClientFactory.getLoggedInHttpClient(UserApi::class.java)
            .exchangeWechatCheck(remoteUid)
        subscribe(observable, object : ApiObserver<ApiResponseEntity<ExchangeWechatBean>>(
            loader, true
        ) {
            override fun onSuccess(data: ApiResponseEntity<ExchangeWechatBean>?) {
                // If the manager was destroyed while the request was running, the result is
                // ignored and nothing is shown.
                if (manager.isDestroyed) return
                data?.data?.let {
                    wechatBean = it
                    // Saved before show() so onCreate can read it.
                    arguments?.putSerializable("wechatBean", it)
                    // For status 6 the dialog is never shown; the server's text is shown as a
                    // toast.
                    if (it.status == 6) {
                        ToastUtils.show(it.text)
                    } else {
                        show(manager, null)
                    }
                }
            }
        })
    }
}
