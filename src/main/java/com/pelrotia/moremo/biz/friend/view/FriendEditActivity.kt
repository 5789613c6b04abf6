/*
 * Lets the user write a friends-feed post made of text, pictures and an optional location, then
 * hands it to FriendEditPresenter to publish. init takes the starting pictures from the launching
 * intent. initView puts that same list into a four-column PictureEditAdapter and registers a move
 * callback on the list. initListener wires the toolbar, the picture picker and the location row.
 * Pictures picked later come back through onActivityResult under ADD_RESULT and are added to the
 * adapter, and the chosen location comes back through locationsListLauncher and stays in
 * locationItem until publish.
 */
package com.pelrotia.moremo.biz.friend.view

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.talvetra.moremo.base.mvp.BaseMVPActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelrotia.moremo.biz.friend.bean.FriendLocationResponse
import com.pelrotia.moremo.biz.friend.contract.FriendEditContract
import com.pelrotia.moremo.biz.friend.presenter.FriendEditPresenter
import com.pelrotia.moremo.databinding.ActivityFriendEditBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam
import com.pelrotia.moremo.view.dialog.IBaseDialog
import toast.ToastUtils
import app.navigation.AppNavigator
import app.picture.PictureSelectorUtil
import app.picture.edit.PictureEditAdapter

class FriendEditActivity : BaseMVPActivity<ActivityFriendEditBinding, FriendEditPresenter>(), FriendEditContract.View {

    private lateinit var adapter: PictureEditAdapter
    /**
     * Null until a location is picked; publishing with no location sends an empty sid.
     */
    private var locationItem: FriendLocationResponse.LocationItem? = null
    /**
     * Passed to the adapter in initView; publishing sends a toList() snapshot of it.
     */
    private lateinit var pictureMedias: MutableList<LocalMedia>

    // Receives the location picked on the location selection screen
    private val locationsListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            // Overwrites any earlier pick; the safe cast gives null if the extra is absent or of
            // another type, and then the label update and tracking are skipped.
            locationItem = it.data?.getSerializableExtra("location_select") as? FriendLocationResponse.LocationItem
            if (locationItem != null) {
                mBinding.tvLocation.text = locationItem?.name
                StasticsUtils.track("friend_publish_loc_select", null)
            }
        }
    }

    override fun init() {
        // Falls back to an empty list when the intent carries no pictures, so the adapter and
        // publish never get null.
        pictureMedias = intent.getParcelableArrayListExtra(PICTURE_PATH_MAP) ?: ArrayList<LocalMedia>()
    }

    /**
     * Reads adapter, so it must run after initView has created it, or the lateinit access throws.
     * The picker limit is 9 minus the callback value, so if the callback reports 3 the picker
     * allows 6.
     */
    override fun initListener() {
        // Up to 9 pictures in total; only the remaining slots can be picked
        adapter.editPictureClickCallback = {
            PictureSelectorUtil.getFriendReleaseSelectModel(this, 9 - it).forResult(ADD_RESULT)
        }

        mBinding.toolBar.setLeftTitleClickListener {
            val dialog: IBaseDialog = CommonDialog(this@FriendEditActivity)
            val param = CommonDialogParam().apply {
                subTitle = "确认退出发布么？"
                confirmStr = "确定"
                cancelStr = "取消"
                // Only the confirm action closes the screen, and it does so without publishing.
                onClickListener = View.OnClickListener { finish() }
            }
            dialog.setDialogParam(param)
            dialog.show()
        }

        mBinding.toolBar.setRightTitleClickListener {
            // Trimmed first, so whitespace-only text counts as blank and gets the toast instead of
            // being published.
            val content = mBinding.etContent.text.toString().trim()
            if (content.isNotBlank()) {
                mPresenter.publishMoment(content, pictureMedias.toList(), locationItem?.sid ?: "")
            } else {
                ToastUtils.show("描述一下刚刚发布的朋友圈吧")
            }
        }

        mBinding.rlLocation.setOnClickListener {
            AppNavigator.startLocationSelectActivityForResult(locationsListLauncher, this@FriendEditActivity)
        }
    }

    override fun initView() {
        super.initView()

        mBinding.ryPictures.layoutManager = GridLayoutManager(this, 4)
        adapter = PictureEditAdapter(pictureMedias)
        adapter.registerMoveCallback(mBinding.ryPictures)
        mBinding.ryPictures.adapter = adapter
    }

    /**
     * Handles the picker started with ADD_RESULT; results that are not RESULT_OK, and other
     * request codes, leave the adapter unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val result = PictureSelector.obtainMultipleResult(data)
            when (requestCode) {
                ADD_RESULT -> {
                    adapter.addItem(result)
                }
            }
        }
    }

    companion object {
        const val PICTURE_PATH_MAP = "picture_path_map"
        /**
         * Request code that links forResult in the picker callback to the matching branch in
         * onActivityResult.
         */
        const val ADD_RESULT = 0
    }
}
