/*
 * Models an empty-state row for ItemAdapter lists, made of an optional icon, a title line and an
 * optional description, plus optional size, padding and background overrides. Callers set the
 * public fields or setters before binding, and bindData then pushes them into the views held by
 * EmptyContentViewHolder. The row always takes a full line: getSpanSize claims every span in a
 * grid, and the holder marks itself full-span in a staggered grid.
 */
package app.list.item;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;
import app.util3.StringUtils;
import image.glide.ImageLoader2;

public class EmptyContentItem extends BaseItem<EmptyContentItem.EmptyContentViewHolder> {

    @NonNull
    public String title;
    @Nullable
    public String hint;
    @Nullable
    public String desc;
    @DrawableRes
    public int imageRes;
    /**
     * Loaded through ImageLoader2 only when imageRes is 0.
     */
    public String imageUrl;
    public int height;
    public int titleColor;
    public int titleSize = 0;// sp;
    public int titleMarginTop;

    public int customPaddingTop;
    public int customPaddingBottom;

    public Drawable bgDrawable;

    public EmptyContentItem(@NonNull String title) {
        this.title = title;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_empty_content;
    }

    @NonNull
    @Override
    public ViewHolderCreator<EmptyContentViewHolder> getViewHolderCreator() {
        return new ViewHolderCreator<EmptyContentViewHolder>() {
            @NonNull
            @Override
            public EmptyContentViewHolder create(@NonNull View itemView) {
                return new EmptyContentViewHolder(itemView);
            }
        };
    }

    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        return totalSpanSize;
    }

    public void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHint(@Nullable String hint) {
        this.hint = hint;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setBgDrawable(Drawable bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public void setCustomPaddingBottom(int customPaddingBottom) {
        this.customPaddingBottom = customPaddingBottom;
    }

    public void setCustomPaddingTop(int customPaddingTop) {
        this.customPaddingTop = customPaddingTop;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitleMarginTop(int titleMarginTop) {
        this.titleMarginTop = titleMarginTop;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleTextColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Uses the same non-blank test that bindData uses to pick hint over title.
     */
    public boolean hasHint() {
        return StringUtils.isNotBlank(hint);
    }

    @Override
    public void bindData(@NonNull EmptyContentViewHolder holder) {
        // The icon is made visible first because a reused holder may still have it hidden.
        // imageRes wins over imageUrl, and with neither set the icon is hidden.
        EmptyContentViewHolder.iconOf(holder).setVisibility(View.VISIBLE);
        if (imageRes != 0) {
            EmptyContentViewHolder.iconOf(holder).setImageResource(imageRes);
        } else if (!StringUtils.isEmpty(imageUrl)) {
            ImageLoader2.load(EmptyContentViewHolder.iconOf(holder), this.imageUrl);
        } else {
            EmptyContentViewHolder.iconOf(holder).setVisibility(View.GONE);
        }

        // A non-blank hint replaces the title instead of adding a second line.
        EmptyContentViewHolder.titleOf(holder).setText(StringUtils.isNotBlank(this.hint) ? this.hint : this.title);

        // The color, size, height, margin and padding overrides apply only when non-zero (size and
        // padding only when positive); otherwise the view keeps whatever value it already has.
        if (titleColor != 0) {
            EmptyContentViewHolder.titleOf(holder).setTextColor(titleColor);
        }

        if (titleSize > 0) {
            EmptyContentViewHolder.titleOf(holder).setTextSize(titleSize);
        }

        if (height != 0) {
            // Writes into the existing layout params, so itemView must already have them.
            holder.itemView.getLayoutParams().height = height;
        }

        if (titleMarginTop != 0) {
            // The cast requires the title's parent to be a LinearLayout; any other parent throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) EmptyContentViewHolder.titleOf(holder).getLayoutParams();
            layoutParams.topMargin = titleMarginTop;
        }

        TextView descView = EmptyContentViewHolder.descOf(holder);
        int descVisibility = StringUtils.isNotBlank(this.desc) ? View.VISIBLE : View.GONE;
        descView.setVisibility(descVisibility);
        // Reports the visibility change to VdsAgent alongside the real setVisibility call.
        VdsAgent.onSetViewVisibility(descView, descVisibility);
        if (StringUtils.isNotBlank(this.desc)) {
            EmptyContentViewHolder.descOf(holder).setText(desc);
        }

        if (customPaddingTop > 0) {
            // Each padding override replaces one side and keeps the other three as currently set.
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(), customPaddingTop, holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        }

        if (customPaddingBottom > 0) {
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(), holder.itemView.getPaddingTop(), holder.itemView.getPaddingRight(), customPaddingBottom);
        }

        // Always applied, so a null bgDrawable removes any background.
        holder.itemView.setBackground(bgDrawable);
    }

    public static class EmptyContentViewHolder extends BaseViewHolder {

        public HandyTextView titleView;
        public ImageView iconView;
        public HandyTextView descView;

        /**
         * The views are looked up once here and reused across binds.
         */
        public EmptyContentViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.section_title);
            iconView = view.findViewById(R.id.section_icon);
            descView = view.findViewById(R.id.section_desc);

            if (StaggeredGridLayoutManager.LayoutParams.class.isInstance(view.getLayoutParams())) {
                ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
            }
        }

        /**
         * Static accessors that bindData uses to reach the holder's views.
         */
        public static ImageView iconOf(EmptyContentViewHolder viewHolder) {
            return viewHolder.iconView;
        }

        public static HandyTextView titleOf(EmptyContentViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        public static HandyTextView descOf(EmptyContentViewHolder viewHolder) {
            return viewHolder.descView;
        }

        public ImageView getImageView() {
            return iconView;
        }

    }
}
