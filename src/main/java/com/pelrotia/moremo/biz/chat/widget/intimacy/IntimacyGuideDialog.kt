/*
 * Shows a dismissible guide dialog that pairs the current user's avatar with a remote avatar and a
 * coin amount. bindViews looks up the views, hides the cancel button, and fills in the fixed
 * background, button text, title and own avatar. setData then fills in the per-use parts. It must
 * run after bindViews, because it reads remoteAvatarIv, which bindViews assigns.
 */
package com.pelrotia.moremo.biz.chat.widget.intimacy

import android.content.Context
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.view.ShadowCornerButton
import com.pelrotia.moremo.view.dialog.IBaseDialog
import app.util3.StringUtils
import app.session.AppKit
import app.util3.ResourceUtils as RR
import app.main.common.util.image.load
import app.main.common.util.image.loadCircle

class IntimacyGuideDialog(context: Context) :
    IBaseDialog(context) {

    @BindView(R.id.iv_bg)
    lateinit var bgIv: ImageView
    @BindView(R.id.iv_avatar_remote)
    lateinit var remoteAvatarIv: ImageView
    @BindView(R.id.btn_dialog_confirm)
    lateinit var btnConfirm: ShadowCornerButton
    @BindView(R.id.btn_dialog_cancel)
    lateinit var btnCancel: ShadowCornerButton

    override fun getLayoutId(): Int {
        return R.layout.dialog_intimacy_guide
    }

    override fun bindViews() {
        super.bindViews()

        bgIv = findViewById<View>(R.id.iv_bg) as ImageView
        remoteAvatarIv = findViewById<View>(R.id.iv_avatar_remote) as ImageView
        btnConfirm = findViewById<View>(R.id.btn_dialog_confirm) as ShadowCornerButton
        btnCancel = findViewById<View>(R.id.btn_dialog_cancel) as ShadowCornerButton

        // Only the confirm button stays visible, so back press and outside touch (enabled below)
        // are the other ways to close the dialog.
        btnCancel.visibility = View.GONE

        bgIv.load("https://static.example/w/u/others/custom/mdd/image/bg_intimacy_guide_dialog.png")
        btnConfirm.text = RR.getString(R.string.common_know)
        tvTitle.text = RR.getString(R.string.intimacy_guide_dialog_title)

        AppKit.getAccountManager().currentUser?.getAdaptiveUser<UserEntity>()
            ?.avatarUrl?.let { ivTopBg.loadCircle(it) }

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun setData(remoteAvatar: String, coin: Int) {
        // The coin value is substituted into the format placeholder of the string resource.
        content.text = String.format(RR.getString(R.string.intimacy_guide_dialog_content), coin)

        // An empty remoteAvatar skips the load and leaves remoteAvatarIv as the layout set it.
        if (!StringUtils.isEmpty(remoteAvatar)) {
            remoteAvatarIv.loadCircle(remoteAvatar)
        }
    }

}
