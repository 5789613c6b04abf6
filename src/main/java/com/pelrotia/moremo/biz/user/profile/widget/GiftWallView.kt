/*
 * Shows a profile's gift wall as two horizontal lists, lit and unlit gifts, with two tab titles to
 * switch between them and a link to the full gift wall screen. setData stores the user id and
 * starts two gift-wall queries. Each result is delivered on the main thread and fills its own
 * RecyclerView. The lit result also makes the first tab switch, and switchGiftTab then sets list
 * visibility, the empty text and the title styles. Requests are tracked in mCompositeDisposable
 * and cleared on detach, while click listeners are attached in onAttachedToWindow.
 */
package com.pelrotia.moremo.biz.user.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.mine.giftWall.bean.GiftWallListBean
import com.pelrotia.moremo.biz.mine.giftWall.bean.GiftWallSingleItemBean
import com.pelrotia.moremo.databinding.ItemProfileGiftBinding
import app.samecity.UserUtils
import app.api.HttpClientFactory
import app.base.mvp.loading.ApiObserver
import app.session.util.CollectionUtils
import app.ui.avatar.adapter.GiftWallAdapter
import app.navigation.AppNavigator
import app.user.UserApi
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers as AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable as CompositeDisposable
import io.reactivex.schedulers.Schedulers as Schedulers

class GiftWallView : ConstraintLayout {
    lateinit var binding: ItemProfileGiftBinding

    var remoteUid: String? = null

    // Tab state; a switch only happens when the requested tab matches this flag
    private var lightSelectedNow: Boolean = false
    /**
     * Stays null until the lit query returns a list. If the response carries no list, it stays
     * null and the lit tab shows tvNoGift.
     */
    private var lightGifts: List<GiftWallSingleItemBean>? = null
    private var unlightGifts: List<GiftWallSingleItemBean>? = null

    /**
     * Sent as the last argument of both queryGiftWall calls in setData.
     */
    private val previewCount = 20

    constructor(context: Context) : super(context) {
        binding = ItemProfileGiftBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ItemProfileGiftBinding.inflate(LayoutInflater.from(context), this)
    }

    var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * Runs the request on the io scheduler and delivers it on the main thread, so onSuccess can
     * touch views. It also registers the subscriber so that onDetachedFromWindow can cancel it.
     */
    fun <T> Flowable<T>.subscribeAndTrack(observer: io.reactivex.subscribers.DisposableSubscriber<T>): io.reactivex.subscribers.DisposableSubscriber<*> {
        return subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
            .apply {
                mCompositeDisposable?.add(this)
            }
    }

    fun switchGiftTab(switchToUnLight: Boolean) {
        // Trace: lightSelectedNow starts false. switchGiftTab(false) passes and sets it true,
        // showing the lit tab. A repeat of switchGiftTab(false) then returns early, while
        // switchGiftTab(true) passes and sets it back to false. Before the first switch, tapping
        // the unlit title does nothing.
        if (switchToUnLight != lightSelectedNow) return
        lightSelectedNow = !lightSelectedNow
        binding.ryGiftList.isVisible = switchToUnLight.not() && CollectionUtils.isEmpty(lightGifts).not()
        binding.ryGiftListUnlight.isVisible = switchToUnLight && CollectionUtils.isEmpty(unlightGifts).not()
        // The empty text is shown when the selected tab's list is null or reported empty by
        // CollectionUtils.
        binding.tvNoGift.isVisible = switchToUnLight.not().and(CollectionUtils.isEmpty(lightGifts))
            .or(switchToUnLight.and(CollectionUtils.isEmpty(unlightGifts)))
        if (switchToUnLight) {
            binding.tvNoGift.text = "已经点亮平台所有礼物"
        } else {
            binding.tvNoGift.text = when (UserUtils.isMySelf(remoteUid)) {
                true -> "暂无点亮礼物，快去聊天获得吧"
                else -> "没有送过 TA 礼物"
            }
        }
        // The two titles always get opposite styles, so exactly one looks selected.
        binding.tvLightTitle.setTextAppearance(
            context, when (switchToUnLight) {
                true -> R.style.profile_gift_indicator_unselected
                false -> R.style.profile_gift_indicator_selected
            }
        )
        binding.tvUnlightTitle.setTextAppearance(
            context, when (switchToUnLight) {
                true -> R.style.profile_gift_indicator_selected
                false -> R.style.profile_gift_indicator_unselected
            }
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.tvUnlightTitle.setOnClickListener {
            switchGiftTab(true)
        }
        binding.tvLightTitle.setOnClickListener {
            switchGiftTab(false)
        }
        binding.tvAllGifts.setOnClickListener {
            // lightSelectedNow true means the lit tab is on screen, which opens the full wall at
            // index 0; otherwise it opens at index 1.
            val tabIndex = when (lightSelectedNow) {
                true -> 0
                else -> 1
            }
            AppNavigator.startGiftWallActivity(context, remoteUid, tabIndex)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes pending requests so their callbacks do not update a detached view. The
        // container stays usable for later setData calls.
        mCompositeDisposable?.clear()
    }

    fun setData(remoteUid: String) {
        this.remoteUid = remoteUid
        binding.tvLightTitle.text = when (UserUtils.isMySelf(remoteUid)) {
            true -> "已点亮"
            else -> "送TA的"
        }
        // 点亮
        HttpClientFactory.getLoggedInHttpClient(UserApi::class.java)
            .queryGiftWall(remoteUid, 1, 0, previewCount)
            .subscribeAndTrack(object : ApiObserver<ApiResponseEntity<GiftWallListBean>>(null) {
                override fun onSuccess(it: ApiResponseEntity<GiftWallListBean>?) {
                    lightGifts = it?.data?.pageInfo?.dataList
                    // With no list, the adapter is not set and no tab switch happens.
                    if (lightGifts == null) return
                    binding.ryGiftList.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    binding.ryGiftList.adapter = GiftWallAdapter(lightGifts, remoteUid, false)
                    // This only takes effect while lightSelectedNow is still false, normally on
                    // the first load.
                    switchGiftTab(false)
                }
            })
        // 未点亮
        HttpClientFactory.getLoggedInHttpClient(UserApi::class.java)
            .queryGiftWall(remoteUid, 0, 0, previewCount)
            .subscribeAndTrack(object : ApiObserver<ApiResponseEntity<GiftWallListBean>>(null) {
                override fun onSuccess(it: ApiResponseEntity<GiftWallListBean>?) {
                    unlightGifts = it?.data?.pageInfo?.dataList
                    if (unlightGifts == null) return
                    binding.ryGiftListUnlight.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    // No tab switch here, so ryGiftListUnlight's visibility is updated the next
                    // time the unlit tab is selected.
                    binding.ryGiftListUnlight.adapter = GiftWallAdapter(unlightGifts, remoteUid, true)
                }
            })
    }
}
