/*
 * Collects a new user's basic profile (avatar, gender, birthday, nickname) during registration,
 * storing each choice in the view model's userInfoForRegister as the user picks it. Avatar
 * selection runs through a bottom-sheet tip, a storage permission request and a one-image picker.
 * Registration data from a WeChat-style login, if present, prefills gender, nickname and avatar at
 * creation, writing the avatar bitmap to the cache directory off the main thread. When the view
 * model's goSayHiActivity fires, the stored gender decides the next screen.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.PermissionChecker
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talvetra.moremo.base.mvvm.BaseMVVMActivity
import com.luck.picture.lib.entity.LocalMedia
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.common.dialog.BirthdayDialog
import com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterBasicInfoViewModel
import com.pelrotia.moremo.biz.user.login.bean.CompleteInfoPreData
import com.pelrotia.moremo.databinding.ActivityRegisterBasicInfoBinding
import com.pelrotia.moremo.databinding.DialogSelectAvatarTipBinding
import com.pelrotia.moremo.permission.MDDPermissionManager
import com.pelrotia.moremo.utils.BitmapUtil
import app.util3.StringUtils
import toast.ToastUtils
import app.session.util.ScreenUtils
import app.device.executor.ThreadUtils
import app.picture.PictureSelectorUtil
import app.util3.FileUtils as FileHelper
import app.util3.ResourceUtils
import app.permission.PermissionUtils
import app.navigation.AppNavigator
import app.main.core.base.locale.LocaleUtils
import app.attributes.StyledDialog
import com.luck.picture.lib.config.PictureMimeType as PathUtils
import com.luck.picture.lib.listener.OnResultCallbackListener as OnResultListener
import java.text.SimpleDateFormat
import java.util.Date

class RegisterBasicInfoActivity : BaseMVVMActivity<ActivityRegisterBasicInfoBinding, RegisterBasicInfoViewModel>() {
    fun showPictureSelector(view : View) {
        // The tip dialog is expanded at once so its confirm button is visible without dragging the
        // sheet up.
        object : StyledDialog(this@RegisterBasicInfoActivity, R.style.TransBgDialogStyle) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                val dialogBinding = DialogSelectAvatarTipBinding.inflate(layoutInflater)
                setContentView(dialogBinding.root)
                val parent = dialogBinding.root.parent as View
                val behavior = BottomSheetBehavior.from(parent)
                behavior?.run {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
                dialogBinding.tvConfirm.setOnClickListener {
                    this.dismiss()
                    // The confirm button dismisses the tip before asking. The result decides both
                    // whether an avatar is marked necessary and whether the picker opens. A denial
                    // shows the storage rationale instead.
                    MDDPermissionManager.INSTANCE.requestPermissions(this@RegisterBasicInfoActivity,"storage_permissions", arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), { suc ->
                        mViewModel.isAvatarNecessary = suc == PermissionChecker.PERMISSION_GRANTED
                        if (suc == PermissionChecker.PERMISSION_GRANTED) {
                            goSelectAvatar()
                        }else{
                            PermissionUtils.showPermissionRationale(this@RegisterBasicInfoActivity,ResourceUtils.getString(R.string.permission_storage_for_register))
                        }
                       
                    })
                }
            }
        }.show()

        // Logged when the tip is shown, whatever the user later chooses.
        mViewModel.logTrack("upload_photo_click")
    }

    private fun goSelectAvatar() {
        // The count of 1 limits the picker to a single image, so only the first entry of the
        // result is read.
        PictureSelectorUtil.showPictureSelector(this, 1, object : OnResultListener<LocalMedia> {

            override fun onCancel() {
            }

            override fun onResult(result: MutableList<LocalMedia>) {
                val localMedia = result[0]
                val imagePath = PictureSelectorUtil.getPicturePath(result)[0]
                // The path is stored before Glide loads it, so the view model holds the choice
                // even if the preview fails.
                mViewModel.userInfoForRegister.avatar = imagePath
                Glide.with(this@RegisterBasicInfoActivity)
                    .load(
                        if (PathUtils.isContent(imagePath) && !localMedia.isCut && !localMedia.isCompressed)
                            Uri.parse(imagePath)
                        else
                            imagePath
                    )
                    .placeholder(R.color.white)
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(ScreenUtils.dpToPx(15.0f))))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mBinding.ivAvatar)
                // Swapping the camera icons marks that an avatar is now set. setWxData makes the
                // same swap.
                mBinding.ivCamera.visibility = View.GONE
                mBinding.ivCameraPurple.visibility = View.VISIBLE
            }
        })
    }

    fun selectMan(view: View) {
        genderSelected(true)
    }

    fun selectWomen(view: View) {
        genderSelected(false)
    }

    private fun genderSelected(isMan: Boolean) {
        // The gender codes "M" and "F" are what initViewObservable later compares. For example,
        // isMan = false stores "F", highlights the women icon and text, and later routes to home.
        mViewModel.userInfoForRegister.gender = if (isMan) "M" else "F"
        mBinding.run {
            ivMan.setBackgroundResource(if (isMan) R.mipmap.ic_registe_man else R.mipmap.ic_registe_man_default)
            ivWomen.setBackgroundResource(if (isMan) R.mipmap.ic_registe_women_default else R.mipmap.ic_registe_women)
            tvMan.setTextColor(ResourceUtils.getColor(if (isMan)R.color.common_text else R.color.common_text_A5))
            tvWomen.setTextColor(ResourceUtils.getColor(if (isMan)R.color.common_text_A5 else R.color.common_text))
        }
        mViewModel.logTrack("gender_choose_click")
    }

    fun showBirthdayDialog(view: View) {
        // The label doubles as the dialog's starting value, so reopening the dialog starts from
        // the last chosen date.
        var birthday = mBinding.tvBirthday.text.toString()
        if (StringUtils.isEmpty(birthday))
            // When no date has been picked yet, this fixed date is the dialog's start.
            birthday = "1990-01-01"
        BirthdayDialog.showBirthdayDialog(birthday,
            supportFragmentManager,
            object : BirthdayDialog.DateCallback {
                override fun call(date: Date) {
                    // One formatter feeds both the label and the view model, so both always hold
                    // the same yyyy-MM-dd string.
                    val formatter = SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getCurrentLocale())
                    mBinding.tvBirthday.text = formatter.format(date)
                    mViewModel.userInfoForRegister.birthday = formatter.format(date)
                }
            })
        mViewModel.logTrack("birthday_choose_click")
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mViewModel.goSayHiActivity.observe(this, Observer<Any?> {
            // Only "M" goes to the say-hi screen. "F", a null gender or any other value opens
            // home.
            when (mViewModel.userInfoForRegister.gender) {
                "M" -> {
                    AppNavigator.startSayHiActivity(this)
                }
                else -> {
                    AppNavigator.startHomeActivity(this, null, true)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate, so prefilled values are shown as soon as the screen is
        // created.
        setWxData()
        // Login type 4 hides the invite code field
        if (mViewModel.loginType == 4) {
            mBinding.etInviteCode.visibility = View.GONE
        }
    }

    override fun initListener() {
        // Every ACTION_DOWN logs once, so repeated taps log repeatedly.
        mBinding.etNickname.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    //上报修改昵称事件
                    mViewModel.logTrack("nickname_modify_click")
                }
            }
            // Returning false leaves the touch unconsumed, so the EditText still takes focus and
            // places its cursor.
            return@setOnTouchListener false
        }
    }

    private fun setWxData() {
        // Returns early when there is no registration data or no WeChat bean, leaving every field
        // at its default.
        val wxBean = mViewModel.registerData?.wxBeanForRegister ?: return
        if (StringUtils.isNotEmpty(wxBean.sex)) {
            // An empty sex leaves gender unset. Any non-empty value other than "M" selects female.
            genderSelected(wxBean.sex == "M")
        }

        // The nickname is posted to curNickName, not written to the EditText directly.
        wxBean.name?.run { mViewModel.curNickName.value = this }

        if (wxBean.avatar != null) {
            // The avatar is loaded as a raw Bitmap so it can be both shown and saved to a file.
            Glide.with(mBinding.ivAvatar).asBitmap().load(wxBean.avatar)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        mBinding.ivAvatar.setImageBitmap(resource)
                        mBinding.ivCamera.visibility = View.GONE
                        mBinding.ivCameraPurple.visibility = View.VISIBLE
                        // Writing the PNG happens on an IO thread. onSuccess then checks the
                        // returned path before storing it.
                        ThreadUtils.executeByIo(object : ThreadUtils.Task<String?>() {
                            override fun onSuccess(avatarPath: String?) {
                                // The path is kept only if the file really exists. Otherwise a
                                // toast asks the user to pick another avatar, and the view model's
                                // avatar is left unchanged.
                                if (FileHelper.checkFileExists(avatarPath)) {
                                    mViewModel.userInfoForRegister.avatar = avatarPath
                                }else{
                                    ToastUtils.show("头像出现了点问题，试试换个头像吧~")
                                }
                            }

                            override fun doInBackground(): String {
                                // Including the uid in the file name keeps one cached file per
                                // user, and a repeat registration for the same uid reuses that
                                // name.
                                return BitmapUtil.outputBitmapToLocal(
                                    resource,
                                    this@RegisterBasicInfoActivity.cacheDir.absolutePath,
                                    "mdd_register_wx_avatar_${mViewModel.registerData?.uid}.png"
                                )
                            }
                        })
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }
}
