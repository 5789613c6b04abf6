/*
 * List footer built on the shared load-more model with its own layout. After each load it shows
 * 点击加载更多 (tap to load more) or 没有更多数据了 (no more data), depending on hasMore.
 */
package app.friend.footer

import com.pelrotia.moremo.R
import app.list.item.LoadMoreFooter as LoadMoreModel

class LoadMoreFooter : LoadMoreModel(){

    var hasMore = true

    override fun onLoadMoreComplete(holder: LoadMoreModel.LoadMoreViewHolder) {
        super.onLoadMoreComplete(holder)
        holder.textView.text = if (hasMore) "点击加载更多" else "没有更多数据了"
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_moremo_load_more
    }

    /**
     * Spans every column so the footer fills a full grid row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

}
