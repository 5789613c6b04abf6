/*
 * Footer for paged lists that shows the load-more state. While loading it shows a spinning icon
 * with a loading label; once loading completes or fails it shows a tap-to-load or tap-to-retry
 * label and hides the icon. The three onLoadMore callbacks drive the views of LoadMoreViewHolder
 * and share one ObjectAnimator, which showLoading replaces each time loading starts.
 */
package app.list.item;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pelrotia.moremo.R;

import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.LoadMoreItem;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;

/*
 * 加载更多Item
 */
public class LoadMoreFooter extends LoadMoreItem<LoadMoreFooter.LoadMoreViewHolder> {
    public int loadingColor;

    public LoadMoreFooter() {
    }

    public LoadMoreFooter(@ColorInt int loadingColor) {
        this.loadingColor = loadingColor;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_common_load_more;
    }

    @Override
    public void onLoadMoreComplete(@NonNull LoadMoreViewHolder holder) {
        holder.textView.setText("点击加载更多");
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        holder.iconView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreFailed(@NonNull LoadMoreViewHolder holder) {
        holder.textView.setText("点击重试");
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        holder.iconView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreStart(@NonNull LoadMoreViewHolder holder) {
        holder.textView.setText("正在加载...");
        // The background color is set only in the loading state and only when non-zero; the other
        // states leave it as it is.
        if (loadingColor != 0) {
            holder.itemView.setBackgroundColor(loadingColor);
        }
        showLoading(holder);
    }

    @Override
    @NonNull
    public ViewHolderCreator<LoadMoreViewHolder> getViewHolderCreator() {
        return new ViewHolderCreator<LoadMoreViewHolder>() {
            @NonNull
            @Override
            public LoadMoreViewHolder create(@NonNull View itemView) {
                return new LoadMoreViewHolder(itemView);
            }
        };
    }

    /**
     * Held on the item rather than the holder, so only the latest spinner can be cancelled.
     */
    public ObjectAnimator loadingAnimator;

    public void showLoading(LoadMoreViewHolder viewHolder) {
        // Cancelling first stops the previous spinner before the new one is made.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }

        viewHolder.iconView.setVisibility(View.VISIBLE);
        // One full turn every 600 ms, restarting until a complete, failed or new start call
        // cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(viewHolder.iconView, View.ROTATION, 0f, 360f);
        loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        loadingAnimator.setDuration(600);
        loadingAnimator.setRepeatMode(ObjectAnimator.RESTART);
        loadingAnimator.start();
    }

    public class LoadMoreViewHolder extends BaseViewHolder {

        public View itemView;
        public TextView textView;
        public ImageView iconView;

        public LoadMoreViewHolder(View view) {
            super(view);
            itemView = view;
            textView = itemView.findViewById(R.id.loading_more_text);
            iconView = itemView.findViewById(R.id.loading_more_icon);

        }
    }
}
