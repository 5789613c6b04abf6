/*
 * Serves one form for both creating and editing a family, and the KEY_IS_UPDATE extra chooses the
 * mode. In edit mode the page asks the ViewModel to fetch the family named by KEY_FAMILY_ID, then
 * fills the form when initExitInfo emits the result. In create mode the ID row is hidden. Picking
 * a photo previews the image and stores the chosen paths and an isAvatarUpdated flag in the
 * ViewModel. The toolbar's right title hands submission to doneBtnClick, and its
 * showCreateDoneDialog event opens a confirmation dialog that leads to the home screen.
 */
package com.pelrotia.moremo.biz.family.edit

import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talvetra.moremo.base.mvvm.BaseMVVMActivity
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.GroupEntity
import com.pelrotia.moremo.databinding.ActivityFamilyEditBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.utils.ImageLoaderHelper
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam

import app.navigation.AppNavigator
import app.picture.PictureSelectorUtil
import app.session.util.ScreenUtils
import app.util3.ResourceUtils

class FamilyEditActivity : BaseMVVMActivity<ActivityFamilyEditBinding, FamilyEditViewModel>() {

    companion object {
        const val KEY_FAMILY_ID = "KEY_FAMILY_ID"
        const val KEY_IS_UPDATE = "KEY_IS_UPDATE"
    }

    override fun initView() {
        super.initView()
        // A missing extra keeps whatever isUpdatePage the ViewModel already holds, so the mode
        // must be read here before dealPage runs.
        mViewModel.isUpdatePage = intent.getBooleanExtra(KEY_IS_UPDATE, mViewModel.isUpdatePage)
        dealPage(mViewModel.isUpdatePage)
    }

    override fun initViewObservable() {
        mViewModel.showCreateDoneDialog.observe(this, androidx.lifecycle.Observer {
            showCreateDoneDialog()
        })
        mViewModel.initExitInfo.observe(this, androidx.lifecycle.Observer {
            initExitInfo(it)
        })
    }

    override fun initListener() {
        super.initListener()
        mBinding.toolBar.setRightTitleClickListener {
            mViewModel.doneBtnClick()
        }
    }

    private fun dealPage(isUpdate: Boolean) {
        mBinding.boxFamilyId.visibility = if (isUpdate) View.VISIBLE else View.GONE
        mViewModel.title.value = if (isUpdate) "修改家族资料" else "填写家族资料"
        // Only edit mode loads existing data, using the family ID extra.
        if (isUpdate) mViewModel.getFamilyInfo(intent.getStringExtra(KEY_FAMILY_ID))
    }

    private fun initExitInfo(group: GroupEntity?) {
        // Ignores a null result. Otherwise it shows the first avatar, puts the name and manifesto
        // in as editable text, and shows the ID from the intent as a hint.
        group ?: return
        ImageLoaderHelper.loadAvatar(group.avatars[0].path, mBinding.avatar)
        mBinding.etFamilyName.text = SpannableStringBuilder(group.groupName)
        mBinding.etFamilyManifesto.text = SpannableStringBuilder(group.manifesto)
        mBinding.tvFamilyId.hint = "家族ID：" + intent.getStringExtra(KEY_FAMILY_ID)
    }

    fun selectPhoto(view: View) {
        PictureSelectorUtil.showPictureSelector(
            this, 1,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // The preview and its path both come from the first picked item, while the
                    // whole path list goes to the ViewModel for upload.
                    val media = result[0]
                    val path = PictureSelectorUtil.getPicturePath(result)[0]
                    mViewModel.avatarLocalPath = PictureSelectorUtil.getPicturePath(result)
                    // A content-scheme path for an image that was neither cropped nor compressed
                    // is loaded as a Uri, and any other path loads as a plain string. Either way
                    // the image is centre-cropped with 15 dp rounded corners.
                    Glide.with(this@FamilyEditActivity).load(
                        if (PictureMimeType.isContent(path) && !media.isCut && !media.isCompressed
                        ) Uri.parse(path) else path
                    )
                        .placeholder(R.color.white)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(
                                    ScreenUtils.dpToPx(
                                        15f
                                    )
                                )
                            )
                        )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mBinding.avatar)
                    // Set after the preview so the ViewModel knows a new avatar was chosen.
                    mViewModel.isAvatarUpdated = true
                }

                override fun onCancel() {}
            })
    }

    private fun showCreateDoneDialog() {
        val param = CommonDialogParam()
        param.imageResId = R.mipmap.bg_create_family_done
        param.title = "家族创建计划已提交\n请耐心等待审核"
        param.confirmStr = ResourceUtils.getString(R.string.common_know)
        // Confirming leaves the form for the home activity.
        param.onClickListener = View.OnClickListener {
            AppNavigator.startHomeActivity(this)
        }
        val dialog = CommonDialog(this)
        dialog.setDialogParam(param)
        dialog.show()
        StasticsUtils.track("pv_group_submit", null)
    }

}
