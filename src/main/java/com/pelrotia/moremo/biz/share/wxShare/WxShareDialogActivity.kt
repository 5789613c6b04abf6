/*
 * Shows a WeChat share prompt for the scene passed in the intent. On start it requests that
 * scene's share content, loads its picture into the main image and copies its text to the
 * clipboard, then reveals the close button. Tapping the picture opens WeChat, sends a success
 * event to the Lua side and closes the screen. A null response or a failed request closes the
 * screen straight away.
 */
package com.pelrotia.moremo.biz.share.wxShare

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.databinding.ActivityWxShareDialogBinding
import com.pelrotia.moremo.globalevent.GlobalEventManager
import app.api.HttpClientFactory
import app.base.mvp.loading.ApiObserver
import app.wechat.WeChatManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import share.api.ShareApi
import org.json.JSONObject

class WxShareDialogActivity : BaseSimpleActivity<ActivityWxShareDialogBinding>() {

    companion object {
        /**
         * Intent extra holding the scene string that is passed to getActivityShare; if it is
         * missing, null is what gets sent.
         */
        const val KEY_SHARE_SCENE = "KEY_SHARE_SCENE"

        /**
         * Sent from "native" to "lua" as soon as WeChat is asked to open, before any share has
         * actually happened.
         */
        const val EVENT_SHARE_WX_SUCCESS = "EVENT_SHARE_WX_SUCCESS"
    }

    override fun initEvent() {
        mBinding.ivScenePic.setOnClickListener {
            WeChatManager.getInstance().api.openWXApp()
            GlobalEventManager.getInstance().sendEvent(
                GlobalEventManager.Event(EVENT_SHARE_WX_SUCCESS)
                    .dst("lua")
                    .src("native")
            )
            finish()
        }

        mBinding.ivClose.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        super.initView()

        // The request runs on the IO scheduler and is observed on the main thread, because both
        // callbacks touch views or call finish; its disposable goes into the inherited
        // mCompositeDisposable.
        val disposable = HttpClientFactory.getLoggedInHttpClient(ShareApi::class.java)
            .getActivityShare(intent.getStringExtra(KEY_SHARE_SCENE))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<ApiResponseEntity<String?>>(this, true) {
                override fun onSuccess(t: ApiResponseEntity<String?>?) {
                    if (t == null) {
                        finish()
                        return
                    }
                    // data is parsed as a JSON object; optString returns an empty string when
                    // "pic" or "word" is absent.
                    val dataObject = JSONObject(t.data)
                    Glide.with(this@WxShareDialogActivity)
                        .load(dataObject.optString("pic"))
                        .into(mBinding.ivScenePic)
                    // The share text replaces the current clipboard contents under the label
                    // "Label".
                    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val mClipData = ClipData.newPlainText("Label", dataObject.optString("word"))
                    cm.setPrimaryClip(mClipData)
                    // The close button is shown only after a successful response.
                    mBinding.ivClose.visibility = View.VISIBLE
                }

                override fun onFailed(errorType: Int, errorCode: Int, msg: String?) {
                    super.onFailed(errorType, errorCode, msg)
                    // Every failure runs the base handler first and then closes the dialog.
                    finish()
                }
            })
        mCompositeDisposable.add(disposable);
    }

}
