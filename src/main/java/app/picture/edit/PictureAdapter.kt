/*
 * Binds a list of picture strings to preview cells in a RecyclerView. Each string is turned into a
 * load URL by ImageLoaderHelper at level L and loaded by ImageLoader2. An ImageProgressListener
 * tied to the cell's holder drives that cell's circular progress view. Assigning pictureList
 * rebinds every cell, and a null list shows no cells. Taps on any picture go to the one shared
 * clickListener with only the tapped view, so the position is not passed along.
 */
package app.picture.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrotia.moremo.databinding.ItemCommentImagePreviewBinding
import com.pelrotia.moremo.framework.http.progress.ProgressInfo
import com.pelrotia.moremo.utils.ImageLoaderHelper
import app.net.multipart.ProgressListener
import image.glide.ImageLoader2

class PictureAdapter : RecyclerView.Adapter<PictureAdapter.PictureViewHolder>() {
    class PictureViewHolder(val binding: ItemCommentImagePreviewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The setter calls notifyDataSetChanged, so swapping the list redraws all rows without any
     * diffing.
     */
    var pictureList: List<String>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var clickListener: View.OnClickListener? = null

    fun setOnClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    override fun getItemCount() = pictureList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
        val binding = ItemCommentImagePreviewBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return PictureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
        // The raw string for this position goes through generateRealUrlByString; the list is read
        // at bind time, so it must not shrink without a new assignment.
        val picUrl = ImageLoaderHelper.generateRealUrlByString(false,
            pictureList?.get(position),
            ImageLoaderHelper.LEVEL.L)
        ImageLoader2.loadWithProgress(
            holder.binding.ivPicture,
            picUrl,
            ImageProgressListener(holder)
        )
        // The listener is reattached on each bind. It reads clickListener at tap time, so setting
        // a listener later still applies to rows already bound.
        holder.binding.ivPicture.setOnClickListener {
            clickListener?.onClick(it)
        }
    }

    class ImageProgressListener(private val holder: PictureViewHolder) :
        ProgressListener {
        /**
         * A null info is ignored. A percent below 100, for example 40, sets the ring to 40 and
         * shows it; 100 or more hides it.
         */
        override fun onProgress(info: ProgressInfo?) {
            info?.let {
                if (it.percent < 100) {
                    holder.binding.circleProgress.setProgress(it.percent)
                    holder.binding.circleProgress.visibility = View.VISIBLE
                } else {
                    holder.binding.circleProgress.visibility = View.GONE
                }
            }
        }
    }
}
