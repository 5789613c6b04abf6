/*
 * Drives the first registration step. initData reads the pre-registration data and login type from
 * the bundle, copies uid and secToken into the pending info, and fetches a JSON list of random
 * nicknames. checkInfo validates the form, then either registers at once or passes the info to
 * RegisterMoreInfoActivity, depending on the bundle's ab field.
 */
package com.pelrotia.moremo.biz.user.completeInfo.viewmodel

import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.user.completeInfo.bean.UserInfoForRegister
import com.pelrotia.moremo.biz.user.completeInfo.view.RegisterMoreInfoActivity
import com.pelrotia.moremo.biz.user.login.bean.CompleteInfoPreData
import com.pelrotia.moremo.statistics.StasticsUtils
import app.main.core.common.click.ClickUtils
import app.util3.FileUtils
import app.util3.StringUtils
import toast.ToastUtils
import app.base.mvp.viewmodel.ObserverBase

/**
 *@function: 完善资料第一步
 */
class RegisterBasicInfoViewModel : RegisterBaseViewModel() {
    var registerData: CompleteInfoPreData? = null
    val userInfoForRegister = UserInfoForRegister()
    /**
     * Starts as the sentinel "default", so the nickname response only fills it if nothing has
     * replaced it yet.
     */
    val curNickName = MutableLiveData<String>("default")
    val curInviteCode = MutableLiveData<String>()
    var isAvatarNecessary = true

    var skipMoreInfo: Boolean? = null
    /**
     * Increases on every setRandomNickname call and is taken modulo the list size; with 3 names,
     * successive calls pick indexes 0, 1, 2, 0, 1.
     */
    private var curNicknameIndex = 0
    internal var randomNicknameList: List<String>? = null

    override fun checkInfo(v: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }

        // Nickname, birthday and gender must all be non-empty; the avatar path is required only
        // while isAvatarNecessary is true.
        if (!StringUtils.isAllNotEmpty(curNickName.value, userInfoForRegister.birthday, userInfoForRegister.gender)
            || isAvatarNecessary && !StringUtils.isNotEmpty(userInfoForRegister.avatar)) {
            ToastUtils.show("请完善个人资料")
        } else if (isAvatarNecessary && !FileUtils.checkFileExists(userInfoForRegister.avatar)) {
            ToastUtils.show("头像出现了点问题，试试换个头像吧~")
        } else {
            userInfoForRegister.nickName = curNickName.value
            userInfoForRegister.invitationCode = curInviteCode.value
            if (needSkipMoreInfo()) {
                registerAndLogin(userInfoForRegister)
                // Registering without a required avatar also tracks reg_avatar_permission_refuse.
                if (!isAvatarNecessary) {
                    StasticsUtils.track("reg_avatar_permission_refuse", null)
                }
            } else {
                val bundle = Bundle()
                bundle.putSerializable(KEY_INFO_FOR_REGISTER, userInfoForRegister)
                startActivity(RegisterMoreInfoActivity::class.java, bundle)
            }
        }
    }

    override fun initData() {
        val registerObj = getSerializableFromBundle("registerPreData")
        // A missing or wrong-typed bundle value leaves registerData null, so uid and secToken are
        // copied as null.
        registerData = if (registerObj is CompleteInfoPreData?) registerObj else null
        loginType = getIntFromBundle("loginType")

        userInfoForRegister.uid = registerData?.uid
        userInfoForRegister.secToken = registerData?.secToken

        subscribe(mModel.getRandomNickname(), object : ObserverBase<ApiResponseEntity<String?>>(this, false) {
            override fun onSuccess(t: ApiResponseEntity<String?>?) {
                randomNicknameList = Gson().fromJson(t?.data, NicknameListTypeToken().type)
                if (curNickName.value == "default") {
                    setRandomNickname()
                }
            }
        })
        logTrack("basic_information_page_show")
    }

    fun logTrack(type: String) {
        StasticsUtils.uploadTrackData(type, Pair("mddid", registerData?.uid))
    }

    fun needSkipMoreInfo(): Boolean {
        if (skipMoreInfo == null) {
            // Computed once and cached; a missing bundle value or ab field gives false, which
            // sends the user to the second step.
            skipMoreInfo = (getSerializableFromBundle("registerPreData") as CompleteInfoPreData?).let {
                it?.ab?.contains("register_A") ?: false
            }
        }
        return skipMoreInfo!!
    }

    fun setRandomNickname(v: View? = null) {
        // An empty or not yet loaded list sets the nickname to an empty string.
        curNickName.value = randomNicknameList?.takeIf { it.isNotEmpty() }?.let { it[curNicknameIndex++ % it.size] } ?: ""
    }

    companion object {
        val KEY_INFO_FOR_REGISTER = "KEY_INFO_FOR_REGISTER"
    }
}
