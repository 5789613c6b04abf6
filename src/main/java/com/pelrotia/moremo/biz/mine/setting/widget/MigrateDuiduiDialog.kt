/*
 * Shows a dialog that either points the user to the Duidui app or asks them to accept linked
 * agreements, depending on the status in an AppMigrateDuiduiResp. setData stores the response and
 * fills the title, body, button text and agreement row. The confirm button reads the same status:
 * a positive value opens the installed app or a download link, and any other value needs the
 * agreement toggle before confirmCallback runs. The dialog cannot be cancelled by back or outside
 * taps, so it closes only through the close icon or a successful app launch, and both of these
 * call closeCallback.
 */
package com.pelrotia.moremo.biz.mine.setting.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.galravan.mdlog.MDLog
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.mine.setting.entity.AppMigrateDuiduiAgreementItem
import com.pelrotia.moremo.biz.mine.setting.entity.AppMigrateDuiduiResp
import com.pelrotia.moremo.biz.user.login.widget.RegisterAgreementView
import com.pelrotia.moremo.view.ShadowCornerButton
import com.pelrotia.moremo.view.dialog.IBaseDialog

import app.util3.StringUtils
import app.session.util.CollectionUtils
import toast.ToastUtils as Toaster
import app.util3.ResourceUtils as RR
import app.navigation.action.ActionFactory

open class MigrateDuiduiDialog(context: Context) : IBaseDialog(context) {

    @BindView(R.id.iv_dialog_top)
    lateinit var topIv: ImageView

    @BindView(R.id.btn_dialog_cancel)
    lateinit var btnCancel: ShadowCornerButton

    @BindView(R.id.btn_dialog_confirm)
    lateinit var btnConfirm: ShadowCornerButton

    @BindView(R.id.iv_protocol)
    lateinit var agreementIv: ImageView

    @BindView(R.id.tv_protocol)
    lateinit var agreementTv: TextView

    @BindView(R.id.ll_agreement)
    lateinit var agreementV: View

    private var resp: AppMigrateDuiduiResp? = null

    private var agreementChecked = false

    var closeCallback: (() -> Unit)? = null

    var confirmCallback: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_migrate_duidui

    /**
     * The cancel button and top image are hidden, and the body text is left-aligned.
     */
    override fun bindViews() {
        super.bindViews()
        btnCancel.visibility = View.GONE
        topIv.visibility = View.GONE
        content.gravity = Gravity.LEFT
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * 检查对对APP是否安装
     */
    private fun isDuiduiInstalled(): Boolean {
        // Gives false when there is no response, no packageInfo or an empty package name.
        // getPackageInfo throws when the package is absent, and the catch turns that into false.
        return resp?.packageInfo?.let { info ->
            if (StringUtils.isEmpty(info.packageName)) {
                return@let false
            }
            try {
                val installedInfo = context.packageManager.getPackageInfo(info.packageName!!, 0)
                (installedInfo != null)
            } catch (e: Exception) {
                MDLog.d("MigrateDuiduiDialog", "duidui not installed")
                false
            }
        } ?: false
    }

    /**
     * 对对已安装 -> 打开
     * 对对未安装 -> 下载
     */
    private fun openOrDownloadApp() {
        // Only the launch branch dismisses the dialog. On the download branch it stays open, so
        // the user can return and confirm again after installing.
        if (isDuiduiInstalled()) {
            resp?.packageInfo?.let { info ->
                info.packageName?.let {
                    context.startActivity(context.packageManager.getLaunchIntentForPackage(it))
                }
            }
            dismiss()
            closeCallback?.invoke()
        } else {
            // Without a downloadUrl nothing happens and no toast is shown.
            resp?.packageInfo?.let { info ->
                info.downloadUrl?.let {
                    // 跳转下载
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.data = Uri.parse(it)
                    // Checking resolveActivity first keeps startActivity from throwing when no
                    // browser can handle the URI.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                        Toaster.show("\u6b63\u5728\u8df3\u8f6c\u4e0b\u8f7d")
                    } else {
                        Toaster.show("\u65e0\u6cd5\u8df3\u8f6c\u4e0b\u8f7d")
                    }
                }
            }
        }
    }

    private fun onConfirmClicked() {
        // A null response makes confirm do nothing. A null status counts as 0, so it goes to the
        // agreement branch.
        resp?.let {
            if ((it.status ?: 0) > 0) {
                openOrDownloadApp()
            } else {
                // agreementChecked is flipped only by taps on the ll_agreement row in onClick.
                if (agreementChecked) {
                    confirmCallback?.invoke()
                } else {
                    Toaster.show("\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u4ee5\u4e0a\u534f\u8bae")
                }
            }
        }
    }

    private fun bindData() {
        resp?.let {
            tvTitle.text = RR.checkValue(it.title)
            content.text = RR.checkValue(it.content)
            btnConfirm.text = RR.checkValue(it.btnText)

            // The agreement row is shown for status 0, a negative status or a null status. For
            // example, status 1 hides it, and onConfirmClicked then goes straight to
            // openOrDownloadApp.
            val modeProtocol = (it.status ?: 0) <= 0
            // 显示协议
            updateAgreementVisibility(modeProtocol)
        }
    }

    /**
     * When hidden, the icon and text are left unchanged and only the container is set to GONE.
     */
    private fun updateAgreementVisibility(show: Boolean) {
        if (show) {
            agreementIv.setBackgroundResource(R.mipmap.ic_protocol_unselected_gray)
            agreementTv.text = RR.checkValue(resp?.agreement?.text)
            setupAgreementSpans()
        }
        agreementV.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setupAgreementSpans() {
        val agreement = resp?.agreement
        // If there are no items or no text, the plain text set by updateAgreementVisibility stays,
        // with no links.
        if (agreement == null || CollectionUtils.isEmpty(agreement.agreements) || StringUtils.isEmpty(agreement.text)) {
            return
        }
        val agreementRaw = agreement.text!!
        val linkPoints: MutableList<Point> = ArrayList()
        val spannableString = SpannableStringBuilder(agreementRaw)
        // Each item's text is located by its first occurrence in the full agreement text. For
        // example, in "Read A and B" the item "A" gives start 5 and end 6.
        agreement.agreements!!.forEach {
            if (StringUtils.isEmpty(it?.text)) {
                return@forEach
            }
            val content = RR.checkValue(it?.text)
            val start = agreementRaw.indexOf(content)
            var end = start + it?.text!!.length
            // end is clamped to the string length so setSpan never gets a range past the text.
            if (end > agreementRaw.length) {
                end = agreementRaw.length
            }
            // A span is added only when the found index is in 1..end. An item text that does not
            // occur (index -1) is skipped and gets no link styling.
            if (start in 1..end) {
                spannableString.setSpan(
                    AgreementClickSpan(it, this),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                linkPoints.add(Point(start, end))
            }
        }
        agreementTv.text = spannableString
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // removes the colored block shown on press.
        agreementTv.movementMethod = LinkMovementMethod.getInstance()
        agreementTv.highlightColor = Color.TRANSPARENT
        if (!CollectionUtils.isEmpty(linkPoints)) {
            for (point in linkPoints) {
                // Each recorded range (x as start, y as end) goes to the shared helper with the
                // blue link style, after the spannable text has been set.
                RegisterAgreementView.setLinkStyleWithoutUnderline(
                    agreementTv,
                    point.x,
                    point.y,
                    R.style.Style_Text_Line_Reg_Blue_new
                )
            }
        }
    }

    /**
     * Call this after the views are bound, because bindData writes straight into them. Passing
     * null keeps the current texts.
     */
    fun setData(data: AppMigrateDuiduiResp?) {
        this.resp = data
        bindData()
    }

    /**
     * The close icon and the confirm button share this handler with the agreement row. The row
     * toggles the flag and swaps the check icon between selected and unselected.
     */
    @OnClick(R.id.iv_close, R.id.btn_dialog_confirm, R.id.ll_agreement)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                dismiss()
                closeCallback?.invoke()
            }
            R.id.btn_dialog_confirm -> onConfirmClicked()
            R.id.ll_agreement -> {
                agreementChecked = !agreementChecked
                agreementIv.setImageResource(
                    if (agreementChecked) R.mipmap.ic_protocol_select else R.mipmap.ic_protocol_unselect
                )
            }
            else -> {
            }
        }
    }

    // 协议点击
    class AgreementClickSpan(
        private val item: AppMigrateDuiduiAgreementItem,
        private val dialog: MigrateDuiduiDialog
    ) : ClickableSpan() {
        /**
         * The item's gotoUrl is resolved by ActionFactory using the dialog's context and then
         * executed right away.
         */
        override fun onClick(widget: View) {
            ActionFactory.action(item.gotoUrl, dialog.context).execute()
        }

        override fun updateDrawState(ds: TextPaint) {
            // 不调用 super，不改变文字样式
        }
    }
}
