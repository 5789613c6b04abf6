/*
 * Lets the signed-in user view and change their WeChat ID. initView loads the user's own profile
 * and fills in the field. The submit button sends the trimmed text with editWechat. On success it
 * posts the new ID on the event_edit_wechat bus, shows a toast and closes the screen.
 */
package com.pelrotia.moremo.biz.user.profile.wechat

import android.text.SpannableStringBuilder
import app.base.mvp.loading.ApiObserver
import toast.ToastUtils
import app.user.UserApi
import user.api.UserApiClient
import app.api.HttpClientFactory
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.talvetra.moremo.entity.ApiResponseEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.databinding.ActivityEditWechatBinding

class EditWechatActivity : BaseSimpleActivity<ActivityEditWechatBinding>() {
    private val client = HttpClientFactory.getLoggedInHttpClient(UserApi::class.java)

    override fun initListener() {
        mBinding.tvSubmit.setOnClickListener {
            // The input is trimmed, and an empty result is still sent because nothing here checks
            // it.
            val text = mBinding.etWechat.text.toString().trim()

            val observable = client.editWechat(text)
            subscribe(observable, object : ApiObserver<ApiResponseEntity<Any?>>(this, true) {
                override fun onSuccess(data: ApiResponseEntity<Any?>?) {

                    // Listeners on event_edit_wechat get the new ID before the activity finishes.
                    LiveEventBus.get<String>("event_edit_wechat").post(text)
                    ToastUtils.show("微信号提交成功")
                    finish()
                }

            })
        }
    }

    override fun initView() {
        super.initView()
        // The profile is fetched through UserApiClient, not through the client field.
        val api = UserApiClient()
        subscribe(api.ownProfile, object : ApiObserver<ApiResponseEntity<UserEntity>>(this, true) {
            override fun onSuccess(data: ApiResponseEntity<UserEntity>?) {
                // A null ID leaves the field as it is; otherwise the cursor goes to the end, so a
                // five-character ID gets selection index 5.
                data?.data?.wechat?.let {
                    mBinding.etWechat.text = SpannableStringBuilder(it)
                    mBinding.etWechat.setSelection(it.length)
                }
            }

        })
    }
}
