package com.app.main.biz.user.register.avatar

import app.picture.PictureSelectorUtil
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.pelrotia.moremo.biz.user.completeInfo.view.RegisterFemaleActivity

/**
 * The album's answer to RegisterFemaleActivity's avatar picker (one picture): its path becomes the registration's
 * avatar, as RegisterBasicInfoActivity keeps it.
 */
class AvatarSelectCallback(private val activity: RegisterFemaleActivity) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: MutableList<LocalMedia>) {
        activity.mViewModel.userInfoForRegister?.avatar = PictureSelectorUtil.getPicturePath(result)[0]
    }

    override fun onCancel() {
    }
}
