/*
 * Shows one user's video feed. initView reads the user id from the FEED_USER_ID extra, picks the
 * own-videos fragment or the other-user fragment, and puts it into box_fragment. For your own
 * feed, initListener links the toolbar's right title to a delete menu that calls into the
 * fragment. For another user's feed, a watch callback opens the recommend dialog the first time a
 * video is fully watched.
 */
package com.pelrotia.moremo.biz.videofeed

import android.os.Bundle
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import com.pelrotia.moremo.biz.videofeed.dialog.VideoFeedRecommendDialog
import com.pelrotia.moremo.biz.videofeed.feed.BaseVideoFeedFragment
import com.pelrotia.moremo.biz.videofeed.minevideo.FeedMineVideoFragment
import com.pelrotia.moremo.biz.videofeed.othervideo.FeedOtherVideoFragment
import com.pelrotia.moremo.databinding.ActivityPersonalVideoFeedBinding
import app.dialog.multichoice.MultiChoiceDialog
import app.samecity.UserUtils

class PersonalVideoFeedActivity : BaseSimpleActivity<ActivityPersonalVideoFeedBinding>() {

    /**
     * Id of the feed owner, read from the intent in initView; initListener checks it to decide
     * whether to add the delete menu.
     */
    var curUid:String? = null
    var videoFragment:BaseVideoFeedFragment<*>? = null
    /**
     * Limits the recommend dialog to one showing per activity instance, however many videos are
     * fully watched.
     */
    private var hasShownRecommendDialog = false

    companion object{
        const val FEED_USER_ID = "FEED_USER_ID"
    }

    override fun initListener() {
        super.initListener()
        mBinding.toolBar.setOnLeftIconClickListener { finish() }
        if (UserUtils.isMySelf(curUid)) {
            mBinding.toolBar.setRightTitleClickListener {
                //显示删除弹窗
                val dialog = MultiChoiceDialog(this@PersonalVideoFeedActivity)
                dialog.addChoice("删除")
                // Index 0 is the only choice added. The as? cast gives null unless the fragment is
                // the own-videos one, so otherwise the click only closes the dialog.
                dialog.setOnChoiceListener { pos, view ->
                    if (pos == 0) {
                        (videoFragment as? FeedMineVideoFragment)?.deleteCurVideo()
                    }
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    override fun initView() {
        super.initView()
        curUid = intent.getStringExtra(FEED_USER_ID)

        if (UserUtils.isMySelf(curUid)) {
            videoFragment = FeedMineVideoFragment()
            mBinding.toolBar.setRightTitle("更多")
        } else {
            videoFragment = FeedOtherVideoFragment().apply {
                arguments = Bundle().also {
                    it.putString("USER_ID", curUid)
                }
                videoFeedWatchCallback = object : FeedOtherVideoFragment.VideoFeedWatchCallback{
                    override fun videoFullWatched(bean: VideoFeedBean) {
                        if(!hasShownRecommendDialog){
                            VideoFeedRecommendDialog.startVideoRecommendDialog(supportFragmentManager,bean.userProfile?.userId)
                            hasShownRecommendDialog = true
                        }
                    }

                    // Left empty, so only full watches lead to the dialog.
                    override fun videoWatched(bean: VideoFeedBean?) {

                    }

                }
            }
        }
        // Both branches assign videoFragment, so the !! cannot fail here.
        supportFragmentManager.beginTransaction()
            .replace(R.id.box_fragment, videoFragment!!)
            .commit()
    }
}
