/*
 * One row of location search results. It shows the location's name, styled against the text the
 * user typed. The factory object wraps the item_location_selection view in a holder that binds
 * once. bindData then rewrites the styled name on every bind.
 */
package app.friend.location.item

import android.view.View
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.bean.FriendLocationResponse
import com.pelrotia.moremo.databinding.ItemLocationSelectionBinding
import app.util3.ResourceUtils
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import app.text.SpanUtils

/**
 * 用户输入的查询结果
 */
class LocationItemModel(val locationItem: FriendLocationResponse.LocationItem, val boldKey: String?) :
    BaseItem<LocationItemModel.LocationViewHolder>() {

    /**
     * The binding is created once per holder, so a recycled row reuses its view lookups.
     */
    class LocationViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ItemLocationSelectionBinding = ItemLocationSelectionBinding.bind(itemView)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<LocationViewHolder> {
        return LocationHolderFactory
    }

    override fun bindData(holder: LocationViewHolder) {
        // The base binding runs first, and the name text is set afterwards.
        super.bindData(holder)
        // SpanUtils.getBoldString gets the name, the query key (which may be null) and the common
        // text colour. How matches are marked is decided there.
        holder.binding.tvLocation.text = SpanUtils.getBoldString(locationItem.name, boldKey, ResourceUtils.getColor(R.color.common_text))
    }

    object LocationHolderFactory : ViewHolderCreator<LocationViewHolder> {
        override fun create(view: View): LocationViewHolder {
            return LocationViewHolder(view)
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.item_location_selection
    }
}
