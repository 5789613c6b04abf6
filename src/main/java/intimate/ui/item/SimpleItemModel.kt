/*
 * List item for an intimate user row without a button. It reuses the base avatar, name and
 * intimacy binding, then fills a UserSimpleInfo view with the user's description. It uses the
 * normal intimate list layout, and its holder comes from one shared creator instance.
 */
package intimate.ui.item

import android.view.View
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.IntimateUserEntity
import com.pelrotia.moremo.biz.common.widget.UserSimpleInfo
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

class SimpleItemModel(userInfo: IntimateUserEntity?) : IntimateItemModel<SimpleItemModel.SimpleItemViewHolder>(userInfo) {

    override fun getViewHolderCreator(): ViewHolderCreator<SimpleItemViewHolder> {
        return SimpleItemCreator.instance
    }

    override fun bindData(holder: SimpleItemViewHolder) {
        super.bindData(holder)
        // When userInfo is null, null is passed to setData.
        holder.userinfoV?.setData(userInfo?.userDescInfo)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_intimate_list_normal
    }

    /**
     * Adds the simple-info view, which is null if the layout lacks that id.
     */
    class SimpleItemViewHolder(itemView: View) : IntimateItemViewHolder(itemView) {
        var userinfoV: UserSimpleInfo? = itemView.findViewById(R.id.user_simple_info)
    }

    class SimpleItemCreator<VH : BaseViewHolder> : ViewHolderCreator<SimpleItemViewHolder> {
        override fun create(view: View): SimpleItemViewHolder {
            return SimpleItemViewHolder(view)
        }

        companion object {

            /**
             * The same creator instance is returned for every SimpleItemModel.
             */
            val instance = SimpleItemCreator<BaseViewHolder>()
        }
    }
}
