/*
 * Base list item for an intimate user row. It binds the avatar, name label and formatted intimacy
 * into a holder whose views are looked up by id. Subclasses extend bindData and supply their own
 * layout and holder creator.
 */
package intimate.ui.item

import android.view.View
import android.widget.TextView
import app.gift.player.MessageUtils
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.IntimateUserEntity
import com.pelrotia.moremo.biz.common.widget.UserNameAndLabel
import com.pelrotia.moremo.view.AvatarView
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder

abstract class IntimateItemModel<VH : IntimateItemModel.IntimateItemViewHolder>(
        var userInfo: IntimateUserEntity?) : BaseItem<VH>() {

    override fun bindData(holder: VH) {
        holder.avatarIv?.fillUser(userInfo)
        holder.nickNameLabel?.setUserData(userInfo, false)
        // A null user or null intimacy is formatted as 0.
        holder.intimateTv?.setText(MessageUtils.formatIntimacy(userInfo?.intimacy ?: 0F))
    }


    /**
     * Each view field is null when its id is absent from the inflated layout, and the safe calls
     * in bindData skip those views.
     */
    open class IntimateItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

        var avatarIv: AvatarView? = itemView.findViewById(R.id.avatar_view)
        var nickNameLabel: UserNameAndLabel? = itemView.findViewById(R.id.nameLabel)
        var intimateTv: TextView? = itemView.findViewById(R.id.tv_intimacy)

    }

}
