/*
 * A tab for MomoTabLayout that shows a title and an optional dot. title and hasDot are kept in
 * fields so they can be set before the view exists. createTabView inflates the layout, finds both
 * views and reapplies the stored values, and after that the setters update the views directly. No
 * text color is stored, so a color set before createTabView is not applied.
 */
package app.ui.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.MomoTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;

/**
 * 描述：礼物专用Tab
 *
 */
public class GiftTextDotTab extends MomoTabLayout.TabInfo {
    @Nullable
    public CharSequence title;
    @Nullable
    public TextView titleView;
    @Nullable
    public View dotView;
    public boolean hasDot = false;

    public GiftTextDotTab(CharSequence title) {
        this.title = title;
    }

    @NonNull
    @Override
    public View createTabView(@NonNull MomoTabLayout parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gift_text_dot_tab, parent, false);
        titleView = view.findViewById(R.id.tv_title);
        dotView = view.findViewById(R.id.dot_gift_panel);
        // Reapplies any title and dot state that were set before the view was inflated.
        setTitle(title);
        setHasDot(hasDot);
        return view;
    }

    /**
     * Left empty, so the tab view does not change as the pages scroll.
     */
    @Override
    public void transform(@NonNull MomoTabLayout parent, @NonNull View viewBuildByMe, float pageOffset) {

    }


    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
        // Before inflation only the field is updated; createTabView applies it later.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setHasDot(boolean showDot) {
        this.hasDot = showDot;
        if (dotView != null) {
            // GONE rather than INVISIBLE, so a hidden dot takes up no layout space.
            int visibility = hasDot ? View.VISIBLE : View.GONE;
            dotView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(dotView, visibility);
        }
    }
}
