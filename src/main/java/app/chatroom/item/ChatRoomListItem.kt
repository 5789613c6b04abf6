package app.chatroom.item

import android.graphics.drawable.GradientDrawable
import android.view.View
import app.base.BaseItem
import app.base.BaseViewHolder
import app.base.creator.ViewHolderCreator
import app.util3.StringUtils
import app.codec3.AppUtils
import app.session.util.NumberUtils
import app.session.util.ScreenUtils
import app.util3.ResourceUtils
import image.glide.ImageLoader2
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomItemEntity
import com.pelrotia.moremo.databinding.ItemChatroomListBinding

class ChatRoomListItem(var roomInfo: ChatRoomItemEntity?) : BaseItem<ChatRoomListItem.ChatRoomListViewHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<ChatRoomListViewHolder> {
        return ChatRoomListHolderCreator.CREATOR
    }

    override fun bindData(holder: ChatRoomListViewHolder) {
        // When roomInfo is null nothing is rebound, so the recycled view keeps whatever the
        // previous item set on it.
        roomInfo?.let {
            val binding = holder.binding
            // The card background cycles through ITEM_BG_LIST by adapter position, so rows 0 to 3
            // get the four gradients and row 4 starts again with the first. The drawables are
            // shared companion instances, so every row using the same index holds the same object.
            binding.root.background = ITEM_BG_LIST[holder.adapterPosition % ITEM_BG_LIST.size]
            binding.ivAvatar.let { avatar -> ImageLoader2.loadCircle(avatar, it.ownerInfo?.avatarUrl) }
            binding.tvTitle.text = ResourceUtils.checkValue(it.roomName)
            // hotNum defaults to 0 when absent, and NumberUtils.formatNumToLimit is given a limit
            // of 4 before the heat suffix is appended.
            binding.tvOnlineNum.text =
                String.format("%s热度", NumberUtils.formatNumToLimit(it.hotNum ?: 0, 4))
            // The gender icon is hidden entirely when there is no owner, rather than falling back
            // to either icon.
            if (it.ownerInfo != null) {
                if (it.ownerInfo!!.isMale) {
                    binding.ivGender.setImageResource(R.mipmap.ic_chatroom_gender_m)
                } else {
                    binding.ivGender.setImageResource(R.mipmap.ic_chatroom_gender_f)
                }
                binding.ivGender.visibility = View.VISIBLE
            } else {
                binding.ivGender.visibility = View.GONE
            }
            //标签显示
            binding.llTag.visibility =
                if (StringUtils.isEmpty(it.tagInfo?.text) && StringUtils.isEmpty(it.tagInfo?.icon)) View.GONE else View.VISIBLE
            // This reads back the visibility set just above, so this branch only runs when the tag
            // has text or an icon. That is why tagInfo can be force-unwrapped inside it.
            if (binding.llTag.visibility == View.VISIBLE) {
                //标签内文字显示
                binding.tvTag.visibility =
                    if (!StringUtils.isEmpty(it.tagInfo!!.text))
                        View.VISIBLE
                    else View.GONE
                if (!StringUtils.isEmpty(it.tagInfo!!.text)) {
                    binding.tvTag.text = it.tagInfo!!.text
                    // When textColor is empty the tag text falls back to white.
                    binding.tvTag.setTextColor(if (!StringUtils.isEmpty(it.tagInfo!!.textColor)) ScreenUtils.parseColor(
                        it.tagInfo!!.textColor
                    ) else ResourceUtils.getColor(R.color.white))
                }
                binding.ivTag.visibility =
                    if (!StringUtils.isEmpty(it.tagInfo!!.icon)) {
                        ImageLoader2.load(binding.ivTag, it.tagInfo!!.icon)
                        View.VISIBLE
                    } else View.GONE
                //背景
                var bg: GradientDrawable = AppUtils.getCornerBg(
                    8f,
                    ResourceUtils.getColor(R.color.common_text_red)
                )
                when {
                    StringUtils.isEmpty(it.tagInfo!!.bgStartColor) && StringUtils.isEmpty(
                        it.tagInfo!!.bgEndColor
                    ) -> {
                        //未配置背景色，保持默认背景
                    }
                    // Exactly one of the two colours is set here, so the inner when always hits
                    // one of its first two branches and a single solid colour is used.
                    StringUtils.isEmpty(it.tagInfo!!.bgStartColor) || StringUtils.isEmpty(
                        it.tagInfo!!.bgEndColor
                    ) -> {
                        bg = when {
                            !StringUtils.isEmpty(it.tagInfo!!.bgStartColor) && StringUtils.isEmpty(it.tagInfo!!.bgEndColor) -> AppUtils.getCornerBg(
                                8f,
                                ScreenUtils.parseColor(it.tagInfo!!.bgStartColor)
                            )
                            StringUtils.isEmpty(it.tagInfo!!.bgStartColor) && !StringUtils.isEmpty(it.tagInfo!!.bgEndColor) -> AppUtils.getCornerBg(
                                8f,
                                ScreenUtils.parseColor(it.tagInfo!!.bgEndColor)
                            )
                            else -> AppUtils.getCornerBg(
                                8f,
                                ScreenUtils.parseColor(it.tagInfo!!.bgStartColor),
                                ScreenUtils.parseColor(it.tagInfo!!.bgEndColor)
                            )
                        }
                    }
                    else -> bg = AppUtils.getCornerBg(
                        8f,
                        ScreenUtils.parseColor(it.tagInfo!!.bgStartColor),
                        ScreenUtils.parseColor(it.tagInfo!!.bgEndColor)
                    )
                }
                binding.llTag.background = bg
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chatroom_list
    }

    companion object {
        /**
         * These are filled once in the companion init and exposed read-only. The list has four
         * entries, so the modulo in bindData never divides by zero.
         */
        private val bgList: MutableList<GradientDrawable> = mutableListOf()
        val ITEM_BG_LIST: List<GradientDrawable>
            get() = bgList
        init {
            bgList.add(
                AppUtils.getCornerBg(
                    GradientDrawable.Orientation.TR_BL,
                    10f,
                    ScreenUtils.parseColor("#D7B2FF"),
                    ScreenUtils.parseColor("#3BB3FA")
                )
            )
            bgList.add(
                AppUtils.getCornerBg(
                    GradientDrawable.Orientation.TR_BL,
                    10f,
                    ScreenUtils.parseColor("#57FF82"),
                    ScreenUtils.parseColor("#3BB3FA")
                )
            )
            bgList.add(
                AppUtils.getCornerBg(
                    GradientDrawable.Orientation.TR_BL,
                    10f,
                    ScreenUtils.parseColor("#A7EA9F"),
                    ScreenUtils.parseColor("#3BB3FA")
                )
            )
            bgList.add(
                AppUtils.getCornerBg(
                    GradientDrawable.Orientation.TR_BL,
                    10f,
                    ScreenUtils.parseColor("#A6D9FF"),
                    ScreenUtils.parseColor("#3BB3FA")
                )
            )
        }
    }

    class ChatRoomListViewHolder(view: View) : BaseViewHolder(view) {
        var binding: ItemChatroomListBinding

        init {
            binding = ItemChatroomListBinding.bind(view)
        }
    }

    class ChatRoomListHolderCreator<VH : BaseViewHolder?> :
        ViewHolderCreator<ChatRoomListViewHolder> {
        override fun create(view: View): ChatRoomListViewHolder {
            return ChatRoomListViewHolder(view)
        }

        companion object {
            /**
             * A single shared creator serves every ChatRoomListItem; the type parameter is unused
             * by create.
             */
            val CREATOR = ChatRoomListHolderCreator<BaseViewHolder>()
        }
    }
}
