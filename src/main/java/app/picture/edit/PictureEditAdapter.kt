/*
 * Backs a grid of up to nine picked pictures. It can add pictures, reorder them by drag and delete
 * them, and a trailing "add" tile appears while there is room. pictureList holds image paths plus
 * the emptyFlag sentinel for that tile, and mediaList holds the matching LocalMedia entries at the
 * same indices. For that reason reorders and removals are applied to both lists. Tapping the add
 * tile reports its index through editPictureClickCallback. registerMoveCallback must be called to
 * enable drag sorting.
 */
package app.picture.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.picture.PictureSelectorUtil
import app.session.AppSession
import app.session.util.ScreenUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.pelrotia.moremo.R
import java.util.Collections

class PictureEditAdapter() :
    RecyclerView.Adapter<PictureEditAdapter.PictureItemHolder>() {

    private lateinit var mediaList: MutableList<LocalMedia>

    private lateinit var pictureList: MutableList<String>

    /**
     * Sentinel path for the add tile. It is kept only as the last entry, and only while there are
     * fewer than nine real pictures.
     */
    private val emptyFlag = "emptyPath"

    var editPictureClickCallback: ((Int) -> Unit)? = null

    /**
     * Only this constructor sets the lateinit lists; with the primary constructor alone, any use
     * of them throws. Example: 3 paths give [a, b, c, emptyFlag].
     */
    constructor(mediaList: MutableList<LocalMedia>) : this() {
        this.mediaList = mediaList
        pictureList = PictureSelectorUtil.getPicturePath(mediaList) ?: mutableListOf()
        if (pictureList.size < 9) {
            pictureList.add(emptyFlag)
        }
    }


    private fun itemSize(): Float {
        // Screen width, minus ScreenUtils.getPixels(46f), is split across four equal square
        // columns.
        return ((ScreenUtils.getScreenWidth() - ScreenUtils.getPixels(46f)) / 4).toFloat()
    }

    fun addItem(selectList: List<LocalMedia>?) {
        selectList ?: return
        val newList = PictureSelectorUtil.getPicturePath(selectList)
        if (newList != null) {
            mediaList.addAll(selectList)
            // New paths go in just before the last entry, which is the add tile when present, and
            // the list is then cut to nine. Example: 7 pictures plus the tile, adding 3, gives 11
            // entries, and the cut keeps the 7 old paths and 2 new ones, dropping the tile.
            pictureList.addAll(pictureList.size - 1, newList)
            pictureList = pictureList.subList(0, pictureList.size.coerceAtMost(9))
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return pictureList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only a trailing sentinel counts as the add tile (type 1); everything else is a picture
        // (type 0).
        if (position == pictureList.size - 1 && pictureList[position] == emptyFlag) {
            return 1
        }
        return 0
    }

    fun getPictureList(): List<String> {
        // Returns a copy without the sentinel, so callers see only real paths and cannot change
        // the adapter's list.
        return pictureList.toMutableList().apply {
            remove(emptyFlag)
        }
    }


    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // A move is refused if either end is the add tile, so the tile stays last.
        if (pictureList[fromPosition] != emptyFlag && pictureList[toPosition] != emptyFlag) {
            if (fromPosition < toPosition) {
                // Adjacent swaps shift the items in between by one. Example: moving 0 to 3 turns
                // [a, b, c, d] into [b, c, d, a], and mediaList is changed the same way.
                for (i in fromPosition until toPosition) {
                    // 交换位置
                    Collections.swap(pictureList, i, i + 1)
                    Collections.swap(mediaList, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    // 交换位置
                    Collections.swap(pictureList, i, i - 1)
                    Collections.swap(mediaList, i, i - 1)
                }
            }
            notifyItemMoved(fromPosition, toPosition)
            return true
        }
        return false
    }

    /**
     * 注册拖动排序 Callback
     *
     * @param recyclerView
     */
    fun registerMoveCallback(recyclerView: RecyclerView) {
        val callback = object : ItemTouchHelper.Callback() {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return onItemMove(viewHolder.adapterPosition, target.adapterPosition)
            }

            override fun canDropOver(
                recyclerView: RecyclerView,
                current: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Nothing may be dropped onto the add tile.
                return (target as PictureItemHolder).type != 1
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Pictures can be dragged in all four directions, swiping is never allowed, and
                // the add tile cannot be picked up.
                return if ((viewHolder as PictureItemHolder).type != 1) {
                    makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                        0
                    )
                } else {
                    // 不能被拖动
                    0
                }
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }


            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }


    /**
     * 删除某一张图片
     * @param position Int
     */
    fun removeItem(position: Int) {
        // Positions outside the list are ignored.
        if (position < 0 || position > pictureList.size - 1) {
            return
        }
        // With nine real pictures there is no add tile; one is appended (and announced) before
        // removing so the grid gets it back.
        if (getPictureList().size == 9) {
            pictureList.add(emptyFlag)
            notifyItemInserted(pictureList.size - 1)
        }
        pictureList.removeAt(position)
        // mediaList is trimmed only when it has an entry at that index.
        if (position < mediaList.size && position >= 0) {
            mediaList.removeAt(position)
        }
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: PictureItemHolder, position: Int) {
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.height = itemSize().toInt()
        layoutParams.width = itemSize().toInt()
        // Only picture cells get the 2 dp end and top margins.
        if (holder.type == 0) {
            layoutParams.marginEnd = ScreenUtils.dpToPx(2f)
            layoutParams.topMargin = ScreenUtils.dpToPx(2f)
        }
        holder.itemView.layoutParams = layoutParams
        val imagePath = pictureList[position]
        if (imagePath == emptyFlag) {
            holder.type = 1
            holder.pictureView.setOnClickListener {
                // Reports the tile's own index, which equals the number of real pictures.
                editPictureClickCallback?.invoke(pictureList.size - 1)
            }
            holder.deleteView.visibility = View.GONE
        } else {
            holder.type = 0
            holder.deleteView.visibility = View.VISIBLE
            Glide.with(AppSession.getContext()).load(imagePath).into(holder.pictureView)
            holder.deleteView.setOnClickListener {
                // The position is read at click time, so moves made after binding are respected.
                removeItem(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureItemHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_friend_edit_picture, parent, false)
        return PictureItemHolder(itemView, viewType)
    }

    /**
     * 0 representing normal picture,1 representing add picture
     */
    class PictureItemHolder(itemView: View, var type: Int) :
        RecyclerView.ViewHolder(itemView) {
        var pictureView: ImageView = itemView.findViewById(R.id.iv_picture)!!

        var deleteView: ImageView = itemView.findViewById(R.id.iv_delete)!!

        init {
            // The add icon is set once when the holder is created; picture holders get their image
            // from Glide in onBindViewHolder.
            if (this.type == 1) {
                pictureView.setImageResource(R.mipmap.ic_edit_friend_add_pic)
            }
        }
    }
}
