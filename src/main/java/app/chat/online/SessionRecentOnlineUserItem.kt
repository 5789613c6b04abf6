/*
 * Shows one recently online user in the session list with a circular avatar, a title and a
 * subtitle, and reports an exposure on each bind. The item's id is set once at construction from
 * the user's profile id. bindData fills the views through the view-binding holder, then calls
 * trackOnlineUserShow with the holder's adapter position. That call sends the same index, reason
 * and user id through StasticsUtils.track and through an ExposureEvent under the session page.
 */
package app.chat.online

import android.view.View
import com.talvetra.mmstatistics.event.ExposureEvent
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.SessionRecentOnlineUserEntity
import com.pelrotia.moremo.databinding.ItemSessionRecentOnlineUserBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import app.statistics.constants.PageConstants
import app.statistics.constants.TrackActionConstants
import app.util3.ResourceUtils
import image.glide.ImageLoader2

class SessionRecentOnlineUserItem(userInfo: SessionRecentOnlineUserEntity?) : BaseItem<SessionRecentOnlineUserItem.SessionRecentOnlineUserViewHolder>() {

    /**
     * Mutable and read anew on each bind and report. Replacing it does not change the id set in
     * init.
     */
    var userInfo = userInfo

    init {
        id(userInfo?.userProfile?.userId)
    }

    /**
     * The subtitle doubles as the reason key, so the reported reason matches the text shown under
     * the title.
     */
    fun trackOnlineUserShow(posi: Int) {
        StasticsUtils.track("online_user_show", GIOParams().put("index", posi.toString()).put("reason", ResourceUtils.checkValue(userInfo?.extraInfo?.subTitle)).put("remote_id",
                ResourceUtils.checkValue(userInfo?.userProfile?.userId )
        ));

        ExposureEvent.create(ExposureEvent.Type.Normal)
                .page(PageConstants.SESSION)
                .action(TrackActionConstants.ONLINE_USER)
                .putExtra("index", posi.toString())
                .putExtra("reason", ResourceUtils.checkValue( userInfo?.extraInfo?.subTitle))
                .putExtra("remote_id", ResourceUtils.checkValue(userInfo?.userProfile?.userId ))
                .submit()
    }

    /**
     * Always false, so any comparison treats this item's content as changed.
     */
    override fun isContentTheSame(item: BaseItem<*>): Boolean {
        return false
    }

    override fun getLayoutRes(): Int =
         R.layout.item_session_recent_online_user

    override fun bindData(holder: SessionRecentOnlineUserViewHolder) {
        ImageLoader2.loadCircle(holder.mBinding.ivAvatar, userInfo?.userProfile?.avatarUrl)
        holder.mBinding.tvTitle.text = ResourceUtils.checkValue(userInfo?.extraInfo?.title)
        holder.mBinding.tvTitleSub.text = ResourceUtils.checkValue(userInfo?.extraInfo?.subTitle)
        // absoluteAdapterPosition is RecyclerView's NO_POSITION, -1, when the holder has no
        // position, and that would be sent as index "-1". Position 4 is sent as "4".
        trackOnlineUserShow(holder.absoluteAdapterPosition)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<SessionRecentOnlineUserViewHolder> =
         SessionRecentOnlineUserViewHolderCreator

    class SessionRecentOnlineUserViewHolder(val mBinding: ItemSessionRecentOnlineUserBinding) : BaseViewHolder(mBinding.root)

    object SessionRecentOnlineUserViewHolderCreator : ViewHolderCreator<SessionRecentOnlineUserViewHolder> {
        override fun create(view: View): SessionRecentOnlineUserViewHolder {
            // Binds to the view that was already inflated rather than inflating a new one.
            val binding = ItemSessionRecentOnlineUserBinding.bind(view)
            return SessionRecentOnlineUserViewHolder(binding)
        }
    }

}
