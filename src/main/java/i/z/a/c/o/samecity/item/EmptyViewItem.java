/*
 * Renders the list row shown when there are no results, filling its title, hint and icon from
 * public fields and falling back to built-in defaults when these are empty or unset. Callers set
 * the fields, directly or through the setters, before the adapter binds the row. An optional
 * location button, shown only when showLocalButton is true, asks the attached fragment to request
 * location permission. The click listener is set on bind and cleared on unbind, so a recycled view
 * keeps no reference to this item.
 */
package i.z.a.c.o.samecity.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.main.view.LocationRequestFragment;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;
import app.util3.StringUtils;

public class EmptyViewItem extends BaseItem<EmptyViewItem.EmptyViewHolder> {
    public String title;
    public String hint;
    /**
     * The value -1 means no custom icon, and bindData then falls back to the default empty-state
     * drawable; any other value is used as a drawable resource id.
     */
    public int imageResource = -1;
    public boolean showLocalButton;
    /**
     * May stay null, in which case tapping the location button does nothing.
     */
    public LocationRequestFragment fragment;

    @Override
    public void bindData(@NonNull EmptyViewHolder holder) {
        super.bindData(holder);
        // The listener reads fragment at click time, so a fragment set after binding still takes
        // effect.
        holder.locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (fragment != null) {
                    fragment.requestLocPermissionByAction();
                }
            }
        });
        holder.locationButton.setVisibility(showLocalButton ? View.VISIBLE : View.GONE);
        // Title and hint fall back to fixed texts when null or empty, so a bare item still shows a
        // complete message.
        holder.content.setText(StringUtils.isNotEmpty(title) ? title : "暂无附近用户");
        holder.desc.setText(StringUtils.isNotEmpty(hint) ? hint : "暂时没有为您筛选到合适的人～更换条件再次筛选哦");
        holder.icon.setImageResource(imageResource == -1 ? R.drawable.ic_load_empty : imageResource);

    }

    @Override
    public void unbind(@NonNull EmptyViewHolder holder) {
        super.unbind(holder);
        holder.locationButton.setOnClickListener(null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_same_city_emptyview;
    }

    @NonNull
    @Override
    public ItemAdapter.ViewHolderCreator<EmptyViewHolder> getViewHolderCreator() {
        return new ItemAdapter.ViewHolderCreator<EmptyViewHolder>() {
            @NonNull
            @Override
            public EmptyViewHolder create(@NonNull View itemView) {
                return new EmptyViewHolder(itemView);
            }
        };
    }

    public static class EmptyViewHolder extends BaseViewHolder {

        public TextView content;
        public TextView desc;
        public ImageView icon;
        public View locationButton;

        /**
         * The four views are looked up once per holder, so each bind avoids searching the layout
         * again.
         */
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.emptyview_icon);
            this.content = itemView.findViewById(R.id.emptyview_content);
            this.desc = itemView.findViewById(R.id.emptyview_desc);
            this.locationButton = itemView.findViewById(R.id.nearby_btn_empty_location);
        }
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLocalButtonShow(boolean show) {
        this.showLocalButton = show;
    }

    public void setFragment(LocationRequestFragment fragment) {
        this.fragment = fragment;
    }

}
