/*
 * Shows the pictures attached to a friend comment either as one sized image or as a grid. initView
 * is the entry point: it hides both views, then takes the single-image path for one picture, or
 * the grid path for several pictures when giftId is 0. The single path sizes the image from the
 * ratio in the picture's JSON ext. It also uses the position argument to choose which guid to load
 * and what a click does. The grid path picks 2 or 3 columns and gives the list to a
 * FriendCommentPictureAdapter.
 */
package com.pelrotia.moremo.biz.friend.widget

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.bean.FriendMessagePictureBean
import com.pelrotia.moremo.biz.friend.bean.FriendPictureExtBean
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.databinding.ItemFriendCommentPictureListBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper

import app.session.util.JsonUtils
import app.session.util.ScreenUtils
import app.friend.comment.picture.FriendCommentPictureAdapter
import toast.ToastUtils
import app.navigation.AppNavigator

class FriendCommentPictureView : FrameLayout {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_friend_comment_picture_list, this, true)
        binding = ItemFriendCommentPictureListBinding.bind(this)
    }

    lateinit var binding: ItemFriendCommentPictureListBinding
    /**
     * Edge length in dp of the square box that a single picture is fitted into.
     */
    val singlePicMaxSize = 180f

    var adapter: FriendCommentPictureAdapter? = null

    fun hideImages() {
        binding.ryMultiPicture.visibility = View.GONE
        binding.ivSingle.visibility = View.GONE
    }


    fun showMultiPicture(pictureList: List<FriendMessagePictureBean>, userEntity: UserEntity?) {
        binding.ryMultiPicture.visibility = View.VISIBLE
        // Posted rather than run directly, so the parent's width is read when the queued runnable
        // runs instead of at call time.
        Runnable {
            val layoutParams = binding.ryMultiPicture.layoutParams
            // Exactly four pictures form a 2x2 grid two thirds as wide as the parent. Any other
            // count uses full width and 3 columns.
            if (pictureList.size == 4) {
                layoutParams.width = (this.parent as FrameLayout).width * 2 / 3
                binding.ryMultiPicture.layoutManager = GridLayoutManager(context, 2)
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.ryMultiPicture.layoutManager = GridLayoutManager(context, 3)
            }
            binding.ryMultiPicture.layoutParams = layoutParams
        }.let {
            this.post(it)
        }

        if (adapter == null) {
            FriendCommentPictureAdapter(pictureList, userEntity, context as Activity).let {
                binding.ryMultiPicture.adapter =
                    FriendCommentPictureAdapter(pictureList, userEntity, context as Activity)
            }
        } else {
            adapter?.setData(pictureList, userEntity)
        }
    }

    fun showSinglePicture(
        bean: FriendMessagePictureBean?,
        position: Int,
        userEntity: UserEntity?
    ) {
        bean?.let {
            val picExt = JsonUtils.fromJson(bean.ext, FriendPictureExtBean::class.java)
            binding.ivSingle.visibility = View.VISIBLE
            val layoutParams = binding.ivSingle.layoutParams
            layoutParams.width = ScreenUtils.dpToPx(singlePicMaxSize)
            layoutParams.height = ScreenUtils.dpToPx(singlePicMaxSize)
            // Fits the 180dp square to the ratio. Ratio 1.5 keeps the width and sets height to
            // 180/1.5 = 120dp. Ratio 0.5 keeps the height and sets width to 90dp. A missing ext,
            // or a ratio of 0 or less, leaves the square.
            picExt?.run {
                when {
                    ratio > 1 -> {
                        layoutParams.height = (layoutParams.width / picExt.ratio).toInt()
                    }
                    ratio > 0 && ratio <= 1 -> {
                        layoutParams.width = (layoutParams.height * picExt.ratio).toInt()
                    }
                }
            }
            binding.ivSingle.layoutParams = layoutParams
            // Position 0 loads the guid image; any other value loads the fuzzyGuid image.
            if (position == 0)
                ImageLoaderHelper.loadImageWithGuid(
                    it.guid,
                    binding.ivSingle,
                    ImageLoaderHelper.LEVEL.S
                )
            else
                ImageLoaderHelper.loadImageWithGuid(
                    it.fuzzyGuid,
                    binding.ivSingle,
                    ImageLoaderHelper.LEVEL.S
                )
            // Only position 0 opens the preview with this single guid. Otherwise a toast asks the
            // user to upgrade.
            binding.ivSingle.setOnClickListener {
                if (position == 0) {
                    AppNavigator.startFriendPicturePreviewActivity(
                        context as Activity,
                        arrayListOf(bean.guid), 0, userEntity
                    )
                } else {
                    ToastUtils.show("当前版本不支持该功能，请升级后重试！")
                }
            }
        }
    }

    fun initView(
        pictureList: List<FriendMessagePictureBean>?,
        giftId: Int,
        userEntity: UserEntity?
    ) {
        // A null list returns before hideImages, so the views keep their previous state.
        if (pictureList == null) return
        hideImages()

        if (pictureList.size == 1) {
            showSinglePicture(pictureList[0], giftId, userEntity)
        } else if (pictureList.size > 1 && giftId == 0) {
            showMultiPicture(pictureList, userEntity)
        }
    }
}
