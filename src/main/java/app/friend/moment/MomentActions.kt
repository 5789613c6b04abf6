/*
 * Shared actions for one friend-moment item: like and unlike with an immediate UI update, posting
 * replies, and the report or delete menu. Each request uses the logged-in FriendApi client, runs
 * on the io scheduler, delivers on the main thread and is added to the caller's
 * CompositeDisposable, so disposing that container drops pending results. clickLikeMoment updates
 * the item and binding through updateLikeState before sendLikeRequest runs, and a failed request
 * calls updateLikeState again with the opposite value. The more-actions menu leads to either a
 * report request or, through showDeleteConfirm, a delete request.
 */
package app.friend.moment

import android.view.View
import android.view.ViewGroup
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.talvetra.moremo.entity.ApiResponseEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.bean.FriendCommentBean
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import com.pelrotia.moremo.databinding.ItemDetailCommentContentBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam
import com.pelrotia.moremo.view.dialog.IBaseDialog
import com.talvetra.svgaplayer.listener.AnimCallback as SvgaAnimCallback
import app.api.HttpClientFactory
import toast.ToastUtils
import app.dialog.multichoice.MultiChoiceDialog
import friend.api.FriendApi
import app.session.AppSession
import app.base.mvp.loading.ApiObserver
import app.base.mvp.RequestHost
import app.util3.ResourceUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

object MomentActions {

/**
 * Sends state 1 to like or 0 to unlike. The caller must already have applied the matching UI
 * change, because only the failure path touches the binding here. Success runs the callback and
 * tracks feed_like in both directions. feed_photo is "0" only when imageList is non-null and
 * empty, so a null list reports "1".
 */
fun sendLikeRequest(
    itemData: FriendMomentResponse.ItemData,
    bindData: ItemDetailCommentContentBinding,
    state: Int, compositeDisposable: CompositeDisposable, callBack: (() -> Unit)?
) {
    compositeDisposable.add(
        HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java)
            .likeMoment(itemData.mid,state)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<ApiResponseEntity<String>>(null) {
                override fun onSuccess(t: ApiResponseEntity<String>) {
                    callBack?.invoke()
                    StasticsUtils.track(
                        "feed_like", GIOParams()
                            .put("feed_photo", if (itemData.imageList?.isEmpty() == true) "0" else "1")
                            .put("feed_charge", itemData.giftId)
                            .put("feed_user_id", itemData.userProfile?.userId)
                            .put("feed_id", itemData.mid)
                    )
                }

                // Example: the count is 3 and the item is liked, and an unlike drops the UI to 2.
                // If the state 0 request fails, updateLikeState(true) restores 3 and the liked
                // icon.
                override fun onErrorMessage(msg: String?) {
                    super.onErrorMessage(msg)
                    // roll back the like state that was shown before the request
                    updateLikeState(state == 0, bindData, itemData)
                }
            })
    )
}

/**
 * Moves likeCount by one from its current value rather than setting it, so it must run once per
 * real change. Two calls with true add two.
 */
fun updateLikeState(liked: Boolean, bindData: ItemDetailCommentContentBinding, itemData: FriendMomentResponse.ItemData) {
    if (liked) {
        itemData.likeCount++
        bindData.ivLike.setImageResource(R.mipmap.ic_friend_comment_liked)
    } else {
        itemData.likeCount--
        bindData.ivLike.setImageResource(R.mipmap.ic_friend_comment_not_like)
    }
    // A count of zero or below shows the fixed text label instead of a number.
    bindData.tvLikeCount.text = if (itemData.likeCount > 0) {
        itemData.likeCount.toString()
    } else {
        "点赞"
    }
    itemData.liked = liked
}

/**
 * Nothing is sent until the click listener handed to the dialog runs deleteRequest.
 */
fun showDeleteConfirm(activity: BaseSimpleActivity<*>, deleteRequest: () -> Unit) {
    var dialog: IBaseDialog = CommonDialog(activity)
    var param = CommonDialogParam()
    param.subTitle = "真的要删除这条朋友圈吗"
    param.confirmStr = "确认删除"
    param.cancelStr = "放弃删除"
    param.onClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            deleteRequest.invoke()
        }
    }
    dialog.setDialogParam(param)
    dialog.show()
}

/**
 * Chooses the direction from the item's liked flag. Unliking updates the UI and sends state 0 at
 * once. Liking waits for the animation's onStart before updating and sending state 1.
 */
fun clickLikeMoment(
    itemData: FriendMomentResponse.ItemData, binding: ItemDetailCommentContentBinding,
    compositeDisposable: CompositeDisposable, callBack: (() -> Unit)? = null) {
    if (itemData.liked) {
        updateLikeState(false,binding,itemData)
        sendLikeRequest(itemData, binding, 0, compositeDisposable, callBack)
    } else {
        // Covers the gap before onStart has set liked, when a second tap would start a second like
        // and count it twice.
        if (binding.svgaView.isAnimating) {
            return
        }
        binding.svgaView.loadSVGAAnimWithListener("anim_moment_like.svga", 1,object : SvgaAnimCallback() {
            override fun onStart() {
                // Only the animation shows while it plays; onFinished brings back the icon that
                // updateLikeState has just set.
                binding.ivLike.visibility = View.INVISIBLE
                updateLikeState(true,binding,itemData)
                sendLikeRequest(itemData, binding, 1, compositeDisposable, callBack)
            }

            override fun onFinished() {
                super.onFinished()
                binding.ivLike.visibility = View.VISIBLE
            }
        }, true)
    }
}

/**
 * On success the moment id is posted on EVENT_FRIEND_UPDATE for any observers. The callback gets
 * the returned comment, which may be null, and the event is tracked as feed_comment for type 2,
 * otherwise as feed_comment_reply.
 */
fun sendReplyMsg(
    type: Int,
    moment: FriendMomentResponse.ItemData,
    msg: String,
    name: String?,
    host: RequestHost?, compositeDisposable: CompositeDisposable, callBack: ((FriendCommentBean?) -> Unit)? = null
) {
    compositeDisposable.add(
        HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java)
            .replyMoment(moment.mid, name, msg, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<ApiResponseEntity<FriendCommentBean>>(host, true) {
                override fun onSuccess(t: ApiResponseEntity<FriendCommentBean>?) {
                    LiveEventBus.get<String>("EVENT_FRIEND_UPDATE").post(moment.mid)
                    callBack?.invoke(t?.data)
                    StasticsUtils.track(
                        if (type == 2) "feed_comment" else "feed_comment_reply",
                        GIOParams()
                            .put("feed_photo", if (moment.imageList?.isEmpty() == true) "0" else "1")
                            .put("feed_charge", moment.giftId)
                            .put("feed_user_id", moment.userProfile?.userId)
                            .put("feed_id", t?.data?.mid)
                    )
                }
            })
    )
}

/**
 * Sends the same request and update event as the overload above, for callers that hold only the
 * moment id, and tracks no statistics.
 */
fun sendReplyMsg(
    type: Int,
    mid: String,
    msg: String,
    name: String?,
    host: RequestHost?, compositeDisposable: CompositeDisposable, callBack: ((FriendCommentBean?) -> Unit)? = null
) {
    compositeDisposable.add(
        HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java)
            .replyMoment(mid, name, msg, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<ApiResponseEntity<FriendCommentBean>>(host, true) {
                override fun onSuccess(t: ApiResponseEntity<FriendCommentBean>?) {
                    LiveEventBus.get<String>("EVENT_FRIEND_UPDATE").post(mid)
                    callBack?.invoke(t?.data)
                }
            })
    )
}

/**
 * 朋友圈的更多操作设置
 */
fun setMomentMoreAction(
    activity: BaseSimpleActivity<*>, itemData: FriendMomentResponse.ItemData,
    parent: ViewGroup, compositeDisposable: CompositeDisposable, callBack: (() -> Unit)?
) {
    // The menu holds a single choice: report, in red, for someone else's moment, or delete for the
    // current user's own.
    MultiChoiceDialog(activity)
        .apply {
            // A missing userProfile compares unequal here, so such a moment gets the report
            // choice.
            if (itemData.userProfile?.userId != AppSession.getAccountManager().getCurrentUserId()) {
                addChoice("举报", ResourceUtils.getColor(R.color.common_text_red))
            } else {
                addChoice("删除朋友圈")
            }
            // The listener repeats the ownership test instead of reading choiceIndex. This works
            // only while each branch adds exactly one choice.
            setOnChoiceListener { choiceIndex, choiceView ->
                if (itemData.userProfile?.userId != AppSession.getAccountManager().getCurrentUserId()) {
                    compositeDisposable.add(
                        HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java)
                            .commentReport(itemData.mid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : ApiObserver<ApiResponseEntity<*>>(activity, true) {
                                override fun onSuccess(resp: ApiResponseEntity<*>?) {
                                    ToastUtils.show("举报成功")
                                }
                            })
                    )
                } else {
                    // deleteMoment is sent only after confirmation, and callBack runs only when
                    // that request succeeds.
                    showDeleteConfirm(
                        activity
                    ) {
                        compositeDisposable.add(
                            HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java)
                                .deleteMoment(itemData.mid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : ApiObserver<ApiResponseEntity<String>>(activity, true) {
                                    override fun onSuccess(resp: ApiResponseEntity<String>?) {
                                        callBack?.invoke()
                                    }
                                })
                        )
                    }
                }
                // Dismisses the menu right after any choice, before the report completes or the
                // confirmation is answered.
                dismiss()
            }
            show()
        }
}
}
