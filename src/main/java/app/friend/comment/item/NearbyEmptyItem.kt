/*
 * Fills an empty-state list item. bindData copies the public fields (title, hint, two visibility
 * flags and an icon resource id) into the views cached by EmptyViewHolder, and wires two buttons
 * to the fragment held in the fragment field. The adapter builds holders through
 * EmptyHolderCreator and inflates the layout named by getLayoutRes. Set the fields before binding,
 * because bindData reads them only at that point.
 */
package app.friend.comment.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util3.StringUtils
import app.friend.footer.BaseFriendItem
import app.navigation.AppNavigator
import app.picture.PictureSelectorUtil
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.home.main.view.LocationRequestFragment

class NearbyEmptyItem :
    BaseFriendItem<NearbyEmptyItem.EmptyViewHolder>() {


    var title: String = ""
    var hint: String = ""
    var locationShow: Boolean = false
    var gotoPublishShow: Boolean = false
    var resource = -1
    /**
     * While this is null, the location button does nothing, and the publish button passes a null
     * activity to the picture selector.
     */
    var fragment: LocationRequestFragment<*, *>? = null

    override fun bindData(holder: EmptyViewHolder) {
        super.bindData(holder)
        // Requests of the previous bind are dropped before the listeners and views are set up.
        mCompositeDisposable.clear()

        holder.openLocationHelper.setOnClickListener {

            fragment?.requestLocPermissionByAction()
        }
        holder.tvGotoPublish.setOnClickListener {
            // Opens the selector with 3 as its second argument. A result list is cast to ArrayList
            // and passed, with the fragment's activity, to the edit screen. Cancelling does
            // nothing.
            PictureSelectorUtil.showPictureSelector(fragment?.activity, 3,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        AppNavigator.startFriendEditActivity(
                            fragment?.activity, result as ArrayList<LocalMedia>?
                        )
                    }

                    override fun onCancel() {
                    }
                })
        }

        // When a flag is false the view is set to GONE rather than INVISIBLE, so the hidden button
        // takes up no space in the layout.
        holder.openLocationHelper.apply {  visibility = if (locationShow) View.VISIBLE else View.GONE }
        holder.tvGotoPublish.apply { visibility = if (gotoPublishShow) View.VISIBLE else View.GONE }
        // An empty title falls back to a fixed built-in string, while an empty hint just clears
        // the description.
        holder.contentTextView.text = if (StringUtils.isNotEmpty(title)) title else "\u6682\u65e0\u9644\u8fd1\u670b\u53cb\u5708"
        holder.descTextView.text = if (StringUtils.isNotEmpty(hint)) hint else ""
        // -1 means no custom icon was set, so the default empty image is shown
        holder.iconImg.setImageResource(if (resource == -1) R.drawable.ic_load_empty else resource);
    }

    override fun getLayoutRes(): Int = R.layout.item_same_city_emptyview
    override fun getViewHolderCreator(): ViewHolderCreator<EmptyViewHolder> = EmptyHolderCreator

    class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Each view is found once, when the holder is created. If the layout lacks one of these
         * ids, the !! throws here rather than later during binding.
         */
        val iconImg: ImageView = itemView.findViewById<ImageView>(R.id.emptyview_icon)!!
        val contentTextView: TextView = itemView.findViewById<TextView>(R.id.emptyview_content)!!
        val descTextView: TextView = itemView.findViewById<TextView>(R.id.emptyview_desc)!!
        val openLocationHelper: View = itemView.findViewById<View>(R.id.nearby_btn_empty_location)!!
        val tvGotoPublish: View = itemView.findViewById<View>(R.id.tv_goto_publish)!!
    }

    object EmptyHolderCreator : ViewHolderCreator<EmptyViewHolder> {
        override fun create(v: View): EmptyViewHolder = EmptyViewHolder(v)
    }
}
