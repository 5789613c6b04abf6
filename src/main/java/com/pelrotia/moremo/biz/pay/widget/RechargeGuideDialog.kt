/*
 * A recharge guide dialog that loads its content from the server before it appears. Calling show()
 * does not display it but starts the payGuideInfo request, and only a successful non-null reply
 * fills the views and calls the real Dialog.show. The dialog observes the hosting activity's
 * lifecycle, so the pending request is cleared on destroy. It passes itself to ApiObserver as the
 * RequestHost. Each button runs a goto action from the reply, then dismisses, and sends a tracking
 * event tagged with source when one is set.
 */
package com.pelrotia.moremo.biz.pay.widget

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talvetra.mmstatistics.event.ExposureEvent
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.pay.bean.PayGuideResponse
import com.pelrotia.moremo.databinding.DialogRechargeGuideBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import app.util3.StringUtils
import app.base.mvp.RequestHost
import app.base.mvp.loading.ApiObserver
import app.session.util.ScreenUtils
import app.pay.recharge.api.PayApi
import app.api.HttpClientFactory
import app.util3.ResourceUtils
import image.glide.ImageLoader2
import app.navigation.action.ActionFactory
import app.ui.dialog.LoadingDialog
import app.statistics.constants.ExposureActions
import app.statistics.constants.ExposurePages
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RechargeGuideDialog(context: AppCompatActivity) : Dialog(context, R.style.MDD_CustomDialog), RequestHost,
    View.OnClickListener, DefaultLifecycleObserver {

    private val binding = DialogRechargeGuideBinding.inflate(LayoutInflater.from(context))
    private lateinit var mProcessDialog: LoadingDialog
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * The last reply shown; the left and right buttons read their goto targets from it.
     */
    private var data: PayGuideResponse? = null
    var context: AppCompatActivity = context
    /**
     * Added as a "source" param to each StasticsUtils.track call; when it is null or empty, no
     * params are sent.
     */
    var source: String? = null

    init {
        // Registering here lets onDestroy clear the request when the activity is destroyed.
        context.lifecycle.addObserver(this)
        setContentView(binding.root)
        compositeDisposable = CompositeDisposable()
        initView()
        setCancelable(true)
        // The back key cancels the dialog, which the cancel listener tracks as a close; touches
        // outside the dialog do nothing.
        setCanceledOnTouchOutside(false)
    }

    private fun getData() {
        val client = HttpClientFactory.getLoggedInHttpClient(PayApi::class.java)
        compositeDisposable.add(
            client.payGuideInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiObserver<ApiResponseEntity<PayGuideResponse?>>(this, true) {
                    override fun onSuccess(t: ApiResponseEntity<PayGuideResponse?>?) {
                        refreshView(t?.data)
                    }

                    override fun onFailed(errorType: Int, errorCode: Int, msg: String?) {
                    }
                })
        )
    }

    private fun initView() {
        ImageLoader2.load(
            binding.ivLightEffect,
            "https://cdn.example/image/bg_light_effect_recharge_guide_dialog_09040.png",
            4
        )
        mProcessDialog = LoadingDialog(context)
        binding.tvBtnLeft.setOnClickListener(this)
        binding.tvBtnRight.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        // Runs only on cancel, such as the back key; dismiss() does not trigger it, so the close
        // button tracks its own close event.
        setOnCancelListener {
            StasticsUtils.track(
                "topup_page_click_close",
                if (StringUtils.isEmpty(source)) null else GIOParams().put("source", source)
            )
        }
        // Full-screen windows get extra top padding so the content sits lower.
        if (ScreenUtils.isFullScreen()) {
            binding.flRoot.setPadding(0, ScreenUtils.getPixels(70f).toInt(), 0, 0)
        }
    }

    private fun refreshView(info: PayGuideResponse?) {
        // The reply can arrive after the activity is finishing or destroyed, when a dialog must
        // not be shown; a null reply also leaves the dialog hidden.
        if (context.isFinishing || context.isDestroyed || info == null) {
            return
        }
        data = info
        // An image title takes precedence over a text title; with neither, both stay as laid out.
        if (!StringUtils.isEmpty(info.titleImg)) {
            ImageLoader2.load(binding.ivTitle, info.titleImg, 4)
            binding.ivTitle.visibility = View.VISIBLE
        } else if (!StringUtils.isEmpty(info.title)) {
            binding.tvTitle.text = info.title
            binding.tvTitle.visibility = View.VISIBLE
        }
        if (!StringUtils.isEmpty(info.icon)) {
            ImageLoader2.load(binding.ivIcon, info.icon, 2)
        }
        binding.tvSubTitle.text = ResourceUtils.checkValue(info.subTitle)
        binding.tvPrice.text = String.format("￥%s", ResourceUtils.checkValue(info.price))
        if (!StringUtils.isEmpty(info.tag)) {
            binding.tvTag.text = info.tag
            binding.tvTag.visibility = View.VISIBLE
        }
        if (!StringUtils.isEmpty(info.leftBtnText)) {
            binding.tvBtnLeft.text = info.leftBtnText
            binding.tvBtnLeft.visibility = View.VISIBLE
        }
        binding.tvBtnRight.text = ResourceUtils.checkValue(info.rightBtnText)
        // Copies the current window attributes and widens them to the screen width; they are
        // applied after super.show(), together with top gravity.
        val params = WindowManager.LayoutParams()
        params.copyFrom(window?.attributes)
        params.width = context.resources.displayMetrics.widthPixels
        // This is the real display; this class's show() only starts the request.
        super.show()
        window?.attributes = params
        window?.setGravity(Gravity.TOP)
        StasticsUtils.track(
            "topup_page_show",
            if (StringUtils.isEmpty(source)) null else GIOParams().put("source", source)
        )
        ExposureEvent.create(ExposureEvent.Type.Normal).page(ExposurePages.RECHARGE_GUIDE)
            .action(ExposureActions.DIALOG_SHOW).submit()
    }

    override fun isValid(): Boolean {
        return !context.isFinishing && !context.isDestroyed
    }

    override fun onClick(v: View?) {
        val integer: Int? = v?.id
        // The left and right buttons run their goto from the reply and then dismiss; all three
        // branches track with the same source rule.
        if (integer != null && integer == R.id.tv_btn_left) {
            ActionFactory.action(data?.leftBtnGoto, context).execute()
            dismiss()
            StasticsUtils.track(
                "topup_page_click_no",
                if (StringUtils.isEmpty(source)) null else GIOParams().put("source", source)
            )
        } else if (integer != null && integer == R.id.tv_btn_right) {
            ActionFactory.action(data?.rightBtnGoto, context).execute()
            dismiss()
            StasticsUtils.track(
                "topup_page_cilck_yes",
                if (StringUtils.isEmpty(source)) null else GIOParams().put("source", source)
            )
        } else if (integer != null && integer == R.id.iv_close) {
            dismiss()
            StasticsUtils.track(
                "topup_page_click_close",
                if (StringUtils.isEmpty(source)) null else GIOParams().put("source", source)
            )
        }
    }

    /**
     * Errors and toasts from the request are not shown to the user.
     */
    override fun showError() {
    }

    override fun showToast(msg: CharSequence?) {
    }

    override fun onComplete() {
        // Hides the loading dialog that showLoading opened.
        mProcessDialog.dismiss()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clearing disposes the pending request, so no reply reaches refreshView after destroy,
        // and the container stays usable.
        compositeDisposable.clear()
    }

    /**
     * Overridden so that callers start the fetch; the dialog appears only from refreshView, and
     * each call starts a new request.
     */
    override fun show() {
        getData()
    }

    override fun showLoading() {
        // Skips when the loading dialog is already showing, so repeated calls open it only once.
        if (mProcessDialog.isShowing) {
            return
        }
        mProcessDialog.show()
    }
}
