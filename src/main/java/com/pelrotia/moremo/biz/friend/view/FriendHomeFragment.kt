/*
 * Hosts the friend-feed list as a child fragment and handles starting a new post from the title
 * bar. A tap on the right icon starts a photo post and a long press starts a text-only post. Both
 * first ask the server through checkRelease whether the user may publish, and show the condition
 * dialog when not. When allowed, a location request must succeed before anything opens: text posts
 * go straight to the edit screen, while photo posts open the picture selector and pass the chosen
 * media on. In debug builds the title also opens a test page.
 */
package com.pelrotia.moremo.biz.friend.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.session.AppSession
import app.base.mvp.loading.ApiObserver
import friend.api.FriendApi
import app.friend.publish.condition.FriendPublishConditionDialog
import app.picture.PictureSelectorUtil
import app.api.HttpClientFactory
import app.navigation.AppNavigator
import app.util3.ResourceUtils
import com.talvetra.moremo.base.mvp.BasePresenter
import com.talvetra.moremo.entity.ApiResponseEntity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.bean.CheckReleaseResponse
import com.pelrotia.moremo.biz.home.main.view.LocationRequestFragment
import com.pelrotia.moremo.databinding.FragmentFriendHomeBinding

class FriendHomeFragment : LocationRequestFragment<FragmentFriendHomeBinding, BasePresenter<*, *>>() {

    /**
     * Created on first use by ClientProvider, which returns a logged-in HTTP client for FriendApi.
     */
    private val client : FriendApi by lazy(ClientProvider)
    /**
     * Null if the fragment has no activity when this is first read; lazy keeps that first result,
     * so the dialog is never built later.
     */
    private val conditionDialog: FriendPublishConditionDialog? by lazy {
        activity?.let { FriendPublishConditionDialog(it) }
    }
    /**
     * Built once with PAGE_TYPE 0; initView places it into box_fragment.
     */
    private val friendFragment: FriendFragment = FriendFragment().apply {
        arguments = Bundle().apply {
            putInt("PAGE_TYPE", 0)
        }
    }

    enum class ReleaseType {
        ONLY_TEXT,
        WITH_PHOTO
    }

    /**
     * A singleton function object that can be passed straight to lazy as its initializer.
     */
    private object ClientProvider : () -> FriendApi by {
        HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java)
    }

    /** The tab has no presenter: its type argument is the abstract BasePresenter, which can't be made. */
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initListener() {
        // Returning true consumes the long press, so the icon's click (photo post) does not also
        // fire.
        titleRightIv?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                checkCanRelease(ReleaseType.ONLY_TEXT)
                return true
            }
        })
    }

    override fun initView() {
        super.initView()
        childFragmentManager.beginTransaction().replace(R.id.box_fragment, friendFragment).commit()
        // Debug builds: tapping the title opens a test page
        if (AppSession.isDebug()) {
            titleTv?.apply {
                this.setOnClickListener {
                    AppNavigator.startMKActivity(activity, "https://playground.example/playground-api/api/codes/LhOL62RGMOsenvLG?_bid=0", "测试")
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v) {
            // A tap on the right icon starts a photo post; other views are ignored.
            titleRightIv -> checkCanRelease(ReleaseType.WITH_PHOTO)
            else -> {
            }
        }
    }

    private fun checkCanRelease(releaseType: ReleaseType) {
        activity?.run {
            // Runs only while attached to an activity. A null response or null data counts as not
            // allowed and opens the dialog with null data.
            subscribe(client.checkRelease(), object : ApiObserver<ApiResponseEntity<CheckReleaseResponse>>(this@FriendHomeFragment, true) {
                override fun onSuccess(t: ApiResponseEntity<CheckReleaseResponse>?) {
                    if (t?.data?.result == true) {
                        gotoPublish(releaseType)
                    } else {
                        showPublishConditionDialog(t?.data)
                    }
                }
            })
        }
    }

    private fun gotoPublish(releaseType: ReleaseType) {
        activity?.run {
            // Navigation happens only in the success callback and ignores the coordinates; a
            // failed location request ends the flow silently.
            requestLocation(object : LocationRequestFragment.LocationCallback {
                override fun loadDataLocationSuccess(longitude: Double, latitude: Double) {
                    when(releaseType) {
                        ReleaseType.ONLY_TEXT -> {
                            AppNavigator.startFriendEditActivity(this@run, null)
                        }
                        ReleaseType.WITH_PHOTO -> {
                            showPictureSelector(this@run)
                        }
                        else -> {
                        }
                    }
                }

                override fun loadDataLocationFailed(failedCode: Int) {
                }

            }, true)
        }
    }

    override fun locationNotified() {
    }

    private fun showPictureSelector(activity: Activity) {
        // The picked media arrive in PictureSelectCallback, which opens the edit screen.
        PictureSelectorUtil.showPictureSelector(activity, 3, PictureSelectCallback(activity))
    }

    /**
     * Message shown when location permission is missing for publishing.
     */
    override fun getLocPermissionEm(): String {
        return ResourceUtils.getString(R.string.permission_public_friend_no_loc)
    }

    private class PictureSelectCallback(private val activity: Activity): OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>) {
            PictureSelectorUtil.getPicturePath(result)
            // Hands the selected media to the edit screen, as an ArrayList, under the same
            // activity that opened the selector.
            AppNavigator.startFriendEditActivity(activity, result as ArrayList<LocalMedia>)
        }

        override fun onCancel() {
        }

    }

    override fun getTitle(): String = "朋友圈"

    override fun getToolRightIconResId(): Int {
        return R.mipmap.ic_friend_publish
    }

    /**
     * Fills the dialog with the server's condition data before showing it; nothing appears when
     * the dialog is null.
     */
    fun showPublishConditionDialog(data: CheckReleaseResponse?) {
        conditionDialog?.setData(data)
        conditionDialog?.show()
    }

}
