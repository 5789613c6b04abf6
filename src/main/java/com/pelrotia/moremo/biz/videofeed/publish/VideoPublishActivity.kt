/*
 * Lets the user pick one video and preview it, then compresses it on a background thread and
 * uploads it with a cover frame and the typed description. The picker sets the selection in
 * curVideoMedia and isSelectedVideo, and the delete button clears it. The toolbar's right action
 * calls uploadVideo, which reads that selection, builds the request through getUploadFlowable and
 * finishes the screen on success. initView reads the duration limit from the intent, so later
 * picker calls use it.
 */
package com.pelrotia.moremo.biz.videofeed.publish

import android.graphics.Bitmap
import android.net.Uri
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.ActivityVideoPublishBinding
import com.pelrotia.moremo.utils.BitmapUtil
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam
import com.pelrotia.moremo.view.dialog.IBaseDialog

import toast.ToastUtils
import app.base.mvp.viewmodel.UiEventLiveData
import app.codec3.AppUtils
import app.picture.PictureSelectorUtil
import app.api.HttpClientFactory
import app.videofeed.api.VideoFeedApi
import app.util3.VideoUtils
import app.base.mvp.loading.ApiObserver
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.config.PictureMimeType

import java.io.File

import io.reactivex.Flowable

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class VideoPublishActivity : BaseSimpleActivity<ActivityVideoPublishBinding>() {

    /**
     * Typed VideoFeedApi client from the logged-in factory; getUploadFlowable is its only user
     * here.
     */
    private val client = HttpClientFactory.getLoggedInHttpClient(VideoFeedApi::class.java)

    /**
     * Maximum clip length in seconds for the picker. It defaults to 60, and initView replaces it
     * with the KEY_VIDEO_TIME_LIMIT extra, so an extra of 15 limits selection to clips of 1 to 15
     * seconds.
     */
    private var videoTimeLimit = 60

    /**
     * Starts false. It becomes true once the picker returns a video and false again after delete.
     * It drives the delete icon's visibility and whether tapping the box opens the picker.
     */
    private var isSelectedVideo : UiEventLiveData<Boolean> = UiEventLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Media chosen in the picker; while it is null, uploadVideo returns at once.
     */
    private var curVideoMedia : LocalMedia? = null
    /**
     * Worker for the current compress-and-upload pass, kept so a new upload or onDestroy can
     * interrupt it.
     */
    private var uploadVideoThread: Thread?=null

    /**
     * Packs the compressed video, the cover bitmap and the description into the three arguments
     * uploadUserVideoMoment takes, and returns its Flowable.
     */
    private fun getUploadFlowable(
        videoPath: String,
        thumb: Bitmap,
        videoDesc: String
    ): Flowable<ApiResponseNonDataWareEntity> {

        val videoFile = File(videoPath)
        val videoFileBody: RequestBody =
            RequestBody.create(MediaType.parse("video/mp4"), videoFile)
        val videoFilePart: MultipartBody.Part =
            MultipartBody.Part.createFormData("videoFile", videoFile.name, videoFileBody)


        // The cover goes as bytes from BitmapUtil.compressImgAndGetByte, typed image/jpg, under
        // the fixed file name thumb.
        val coverBody: RequestBody =
            RequestBody.create(MediaType.parse("image/jpg"), BitmapUtil.compressImgAndGetByte(thumb, 2048))
        val videoThumbPart: MultipartBody.Part =
            MultipartBody.Part.createFormData("videoCoverFile", "thumb", coverBody)

        return client.uploadUserVideoMoment(
            videoFilePart,
            videoThumbPart,
            AppUtils.convertToRequestBody(videoDesc)
        )
    }



    /**
     * Opens the picker for clips from 1 second to videoTimeLimit seconds and keeps only the first
     * result; an empty result or cancel changes nothing.
     */
    private fun showVideoSelector() {
        val pictureConfig = PictureSelectionConfig()
        pictureConfig.videoMinSecond = 1
        pictureConfig.videoMaxSecond = videoTimeLimit
        PictureSelectorUtil.showPictureSelector(
            this,
            5,
            pictureConfig,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        val video = result[0] as LocalMedia?
                        if (video != null) {
                            curVideoMedia = video
                            isSelectedVideo.setValue(true)
                            val path = PictureSelectorUtil.getPicturePath(video)
                            // Content URIs of media that was neither cut nor compressed are loaded
                            // as a Uri; everything else is loaded by its path string.
                            Glide.with(this@VideoPublishActivity)
                                .load(
                                    if (PictureMimeType.isContent(path) && !video.isCut && !video.isCompressed) Uri.parse(
                                        path
                                    ) else path
                                )
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mBinding.ivPicture)
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * With no selection there is nothing to upload, so no loading is shown.
     */
    private fun uploadVideo() {
        if (curVideoMedia == null) {
            return
        }
        showLoading()
        // Any earlier worker gets an interrupt before the reference is replaced by the new one.
        uploadVideoThread?.interrupt()
        uploadVideoThread = Thread(kotlinx.coroutines.Runnable {
            // A compressed file that does not exist afterwards counts as failure: a toast is
            // shown, the progress is hidden and nothing is sent.
            val compressPath = VideoUtils.processorVideo(
                this,
                PictureSelectorUtil.getMediaPath(curVideoMedia),
                20971520L
            )
            if (!File(compressPath).exists()) {
                ToastUtils.show("视频压缩失败")
                hideProgress()
                return@Runnable
            }
            val thumb = VideoUtils.getVideoThumb(compressPath)
            if (thumb == null) {
                ToastUtils.show("获取封面失败")
                hideProgress()
                return@Runnable
            }
            // The description is trimmed before it is sent.
            subscribe(getUploadFlowable(compressPath, thumb, mBinding.etContent.text.trim().toString()),
                object : ApiObserver<ApiResponseNonDataWareEntity>(this,false) {
                    // Hides the progress and deletes the compressed file if it still exists.
                    override fun onFinish() {
                        super.onFinish()
                        hideProgress()
                        File(compressPath).apply {
                            if (exists()) {
                                delete()
                            }
                        }
                    }

                    override fun onSuccess(data: ApiResponseNonDataWareEntity?) {
                        ToastUtils.show("发布成功")
                        // The screen closes after a successful publish.
                        finish()
                    }
                })
        })
        uploadVideoThread?.start()
    }

    override fun initListener() {
        super.initListener()
        isSelectedVideo.observe(this, androidx.lifecycle.Observer {
            if (it == true) {
                mBinding.ivDelete.visibility= View.VISIBLE
            } else {
                mBinding.ivDelete.visibility= View.GONE
            }
        })

        mBinding.boxVideo.setOnClickListener {
            if (isSelectedVideo.value == false) {
                showVideoSelector()
            }
        }
        mBinding.ivDelete.setOnClickListener {
            // Clearing resets both selection fields and restores the placeholder image, so tapping
            // the box opens the picker again.
            isSelectedVideo.setValue(false)
            curVideoMedia = null
            mBinding.ivPicture.setImageResource(R.mipmap.ic_edit_friend_add_pic)
        }
        mBinding.toolBar.setRightTitleClickListener {
            uploadVideo()
        }
        // Back asks for confirmation through a dialog whose click listener finishes the activity.
        mBinding.toolBar.setLeftTitleClickListener {
            val dialog: IBaseDialog = CommonDialog(this)
            dialog.setDialogParam(CommonDialogParam().apply {
                subTitle = "确认退出发布么？"
                confirmStr = "确定"
                cancelStr = "取消"
                onClickListener = View.OnClickListener {
                    finish()
                }
            })
            dialog.show()
        }
    }

    override fun initView() {
        super.initView()
        videoTimeLimit = intent.getIntExtra(KEY_VIDEO_TIME_LIMIT,videoTimeLimit)

    }

    /**
     * Sends an interrupt to the upload worker, if one is held, when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadVideoThread?.interrupt()
    }


    companion object{
        const val KEY_VIDEO_TIME_LIMIT = "KEY_VIDEO_TIME_LIMIT"
    }

}
