/*
 * Hosts the moment feed fragment and drives the publish flow from the toolbar. A tap or long press
 * on the right icon starts a server check of whether the user may publish. If the check passes,
 * the location permission is requested, and then either the text-only editor opens or the image
 * picker runs and passes its selection to the editor. A failed check shows a dialog with the
 * returned conditions instead. The FriendApi client and the dialog are created lazily on first
 * use.
 */
package com.pelrotia.moremo.biz.friend.view

import android.Manifest
import android.app.Activity
import android.os.Bundle
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.talvetra.moremo.entity.ApiResponseEntity
import com.luck.picture.lib.entity.LocalMedia
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.bean.CheckReleaseResponse
import com.pelrotia.moremo.databinding.ActivityFriendBinding
import com.pelrotia.moremo.permission.MDDPermissionManager
import friend.api.FriendApi
import app.friend.publish.condition.FriendPublishConditionDialog
import app.picture.PictureSelectorUtil
import app.common.Callback2.ResultCallback
import app.api.HttpClientFactory
import app.navigation.AppNavigator
import app.permission.PermissionUtils
import app.util3.ResourceUtils
import app.session.AppSession
import app.base.mvp.loading.ApiObserver
import com.luck.picture.lib.listener.OnResultCallbackListener as PictureResultListener

class FriendActivity : BaseSimpleActivity<ActivityFriendBinding>() {
    /**
     * PAGE_TYPE 0 is passed to the fragment through its arguments before initView attaches it.
     */
    private val friendFragment: FriendFragment = FriendFragment().apply {
        val bundle = Bundle()
        bundle.putInt("PAGE_TYPE", 0)
        arguments = bundle
    }

    override fun initView() {
        super.initView()
        supportFragmentManager.beginTransaction().replace(R.id.box_fragment, friendFragment).commit()
    }

    override fun initListener() {
        mBinding.toolBar.setOnLeftIconClickListener {
            finish()
        }

        // 发布新动态
        mBinding.toolBar.setOnRightIconClickListener {
            checkCanRelease(ReleaseType.WITH_PHOTO)
        }

        // 发布纯文字动态
        mBinding.toolBar.setOnRightIconLongClickListener {
            checkCanRelease(ReleaseType.ONLY_TEXT)
            true
        }

        // 内测包，长按中间的logo，打开debugWebView
        if (AppSession.isDebug()) {
            mBinding.toolBar.setOnCenterLongClickListener {
                AppNavigator.startMKActivity(activity, "https://tools.example/playground-api/api/codes/LhOL62RGMOsenvLG?_bid=0", "测试")
                true
            }
        }

    }

    private val client by lazy {
        HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java)
    }

    /**
     * This is null when activity is null at first access; callers use ?., so the dialog is then
     * skipped without error.
     */
    private val conditionDialog: FriendPublishConditionDialog?
            by lazy {
                activity?.let {
                    FriendPublishConditionDialog(it)
                }
            }

    private val locPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * 检查能否发布动态
     */
    private fun checkCanRelease(type: ReleaseType) {
        activity?.let {
            subscribe(client.checkRelease(), object : ApiObserver<ApiResponseEntity<CheckReleaseResponse>>(this, true) {
                override fun onSuccess(resp: ApiResponseEntity<CheckReleaseResponse>?) {
                    // A null response, null data and a false result all count as not allowed, so
                    // showPublishConditionDialog may receive null data.
                    if (resp?.data != null && resp.data.result) {
                        //能发送
                        gotoPublish(type)
                    } else {
                        //不满足发布条件
                        showPublishConditionDialog(resp?.data)
                    }
                }
            })
        }
    }

    private fun gotoPublish(type: ReleaseType) {
        activity?.apply {
            MDDPermissionManager.INSTANCE.requestPermissions(this, "FRAGMENT_LOCATION", locPermissions, object : ResultCallback<Int> {
                override fun onCall(resultCode: Int) {
                    // 0：已获得定位权限
                    if (resultCode == 0) {
                        when (type) {
                            ReleaseType.ONLY_TEXT -> {
                                AppNavigator.startFriendEditActivity(this@apply, null)
                            }
                            ReleaseType.WITH_PHOTO -> {
                                showPictureSelector(this@apply)
                            }
                        }
                    } else {
                        PermissionUtils.showPermissionRationale(this@FriendActivity, ResourceUtils.getString(R.string.permission_public_friend_no_loc))
                    }
                }
            }, true)
        }
    }

    private fun showPictureSelector(context: Activity) {
        // At most 3 images can be picked, and cancelling the picker does nothing, so no editor
        // opens.
        val maxSelectCount = 3
        // 进入相册
        PictureSelectorUtil.showPictureSelector(context, maxSelectCount, object : PictureResultListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                // The picked list is handed to the editor, whereas the text-only path passes null
                // instead.
                AppNavigator.startFriendEditActivity(context, result as ArrayList<LocalMedia>?)
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * setData runs before show, so the dialog displays the latest check result.
     */
    fun showPublishConditionDialog(data: CheckReleaseResponse?) {
        conditionDialog?.setData(data)
        conditionDialog?.show()
    }

    enum class ReleaseType {
        ONLY_TEXT, WITH_PHOTO
    }
}
