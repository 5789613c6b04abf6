/*
 * Drives the other-user and home video feed. It picks the data source from the view's uid, reloads
 * when a repeated home-tab click event carries 3, and handles clicks on each item's follow icon,
 * chat button and avatar. Each click binds the item's other-user layout again to find which view
 * was hit, then follows the user, opens a chat entrance or opens the profile.
 */
package com.pelrotia.moremo.biz.videofeed.othervideo

import android.view.View
import androidx.lifecycle.Observer
import com.talvetra.moremo.base.fragment.BaseFragment
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.PageEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import com.pelrotia.moremo.biz.videofeed.feed.VideoFeedAdapter
import com.pelrotia.moremo.biz.videofeed.feed.VideoFeedRepository
import com.pelrotia.moremo.databinding.LayoutVideoFeedOtherBinding
import app.chat.invite.MediaChatController
import user.api.UserApiClient
import app.videofeed.item.view.BaseVideoFeedItem
import app.navigation.AppNavigator
import app.ui.base.BaseActivity
import app.base.mvp.loading.ApiObserver as CommonSubscriber
import app.recycler.adapter.BaseItem as ItemModel
import app.recycler.adapter.event.ClickEventHook
import app.util3.StringUtils
import toast.ToastUtils as Toaster
import io.reactivex.Flowable

class FeedOtherVideoPresenter : FeedOtherVideoContract.Presenter() {

    override fun onInit() {
        super.onInit()

        // The observer is registered with this presenter as its lifecycle owner. Only the value 3
        // triggers loadData(0), and only while the view is still valid.
        LiveEventBus.get("EVENT_HOME_TAB_CLICK_SAME", Int::class.java).observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int) {
                if (integer == 3) {
                    if (isViewValid)
                        loadData(0)
                }
            }
        })
    }

    override fun getLoadDataFlowable(): Flowable<ApiResponseEntity<PageEntity<VideoFeedBean>>> {
        val uid = (mView as FeedOtherVideoContract.View).uid
        // A null or empty uid falls back to the home feed; otherwise that user's videos are paged
        // with the same index and count. For example, uid "" leads to loadFeedHomeData(index,
        // count).
        return if (StringUtils.isEmpty(uid)) {
            (mRepository as VideoFeedRepository).loadFeedHomeData(index, count)
        } else {
            (mRepository as VideoFeedRepository).loadFeedPersonData(uid!!, index, count)
        }
    }

    override fun initAdapter(): VideoFeedAdapter? {
        // Null when the view has no activity, in which case no click hook is added and null is
        // returned.
        val adapter = mView.baseActivity?.let{
            FeedOtherVideoAdapter(it, mView as? BaseFragment)
        }

        adapter?.addEventHook(object : ClickEventHook<BaseVideoFeedItem.VideoFeedViewHolder>(BaseVideoFeedItem.VideoFeedViewHolder::class.java) {
            // Names the three views that receive clicks. The binding is made over vsOther's root
            // each time the hook binds.
            override fun onBindMany(viewHolder: BaseVideoFeedItem.VideoFeedViewHolder): MutableList<View> {
                val binding = LayoutVideoFeedOtherBinding.bind(viewHolder.binding.vsOther.root)
                return mutableListOf(binding.ivFollow, binding.btnGoLook, binding.ivAvatar)
            }

            override fun onClick(
                view: View,
                viewHolder: BaseVideoFeedItem.VideoFeedViewHolder,
                position: Int,
                rawModel: ItemModel<*>
            ) {

                // Models that are not BaseVideoFeedItem are ignored. The clicked view is matched
                // by identity against a binding made over the same root.
                if (rawModel is BaseVideoFeedItem) {
                    val binding = LayoutVideoFeedOtherBinding.bind(viewHolder.binding.vsOther.root)
                    val userProfile = rawModel.videoBean.userProfile

                    if (view === binding.ivFollow) {
                        val remoteUid = userProfile?.userId
                        // A missing user id ends the follow before any request is made.
                        if (StringUtils.isEmpty(remoteUid)) return

                        // Sends toggleFollowStatus with 1. On success it hides the follow icon and
                        // sets the profile's relation to 2, so the item shows the new state
                        // without a reload.
                        subscribe(UserApiClient().toggleFollowStatus(remoteUid, 1),
                            object : CommonSubscriber<ApiResponseEntity<UserEntity>>(mView,true) {
                                override fun onSuccess(t: ApiResponseEntity<UserEntity>) {
                                    Toaster.show("关注成功")
                                    binding.ivFollow.visibility = View.GONE
                                    userProfile?.relation = 2
                                }
                            })
                    }else if (view === binding.btnGoLook){
                        // The cast requires the view's activity to be a BaseActivity.
                        MediaChatController.getInstance().startChatEntrance(
                            userProfile?.userId,
                            2,
                            mView.baseActivity as BaseActivity,
                            "VIDEO_FEED"
                        )
                    }else if(view === binding.ivAvatar){
                        // Opens the profile screen of the item's user from the view's activity.
                        AppNavigator.startProfileActivity(mView.baseActivity,userProfile?.userId)
                    }
                }
            }
        })

        return adapter
    }



    private fun followUser(remoteUid: String?, followView: View?) {
    }
}
