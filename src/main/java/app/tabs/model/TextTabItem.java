/*
 * Tab whose view is a plain TextView wrapped in a ScaleLayout. The title lives in a field, so it
 * can be set before or after createTabView builds the view. transform enlarges the title and makes
 * it bold as the selection percent grows.
 */
package app.tabs.model;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.MomoTabLayout;
import com.google.android.material.tabs.ScaleLayout;

public class TextTabItem extends BaseTabItem {

    public TextTabItem(@Nullable CharSequence title, @NonNull Class<? extends Fragment> fragmentClass) {
        // Shorter constructors fill in null args and preLoad false.
        this(title, fragmentClass, null);
    }

    public TextTabItem(@Nullable CharSequence title, @NonNull Class<? extends Fragment> fragmentClass, @Nullable Bundle args) {
        this(title, fragmentClass, args, false);
    }

    public TextTabItem(@Nullable CharSequence title, @NonNull Class<? extends Fragment> fragmentClass, @Nullable Bundle args, boolean preLoad) {
        super(fragmentClass, args, preLoad);
        // The title is set after super, so a view built later picks it up in createTabView.
        this.title = title;
    }

    @Nullable
    public CharSequence getTitle() {
        return title;
    }

    /**
     * Only stores the title until createTabView has built titleView.
     */
    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Holds the last title set, so the view can be rebuilt with it.
     */
    @Nullable
    public CharSequence title;
    @Nullable
    public TextView titleView;

    @Nullable
    public ScaleLayout scaleLayout;

    @NonNull
    @Override
    public View createTabView(@NonNull MomoTabLayout parent) {
        // Each call builds a fresh TextView and ScaleLayout, replacing the references held from
        // any earlier call.
        titleView = new TextView(parent.getContext());
        setupTitleView(titleView, parent);

        titleView.setText(title);
        // The ScaleLayout wraps the title and is the tab's root view; transform scales it.
        scaleLayout = new ScaleLayout(titleView);
        return scaleLayout;
    }

    @Override
    public void transform(@NonNull MomoTabLayout tabLayout, @NonNull View tabView, float percent) {
        // Scaling needs the tab layout's scale option and a built view; either one missing leaves
        // only the typeface change.
        if (tabLayout.isEnableScale() && scaleLayout != null) {
            // With percent 0.25 the scale is 1.0 + 0.25 × 0.6 = 1.15.
            float currentScale = 1.0f + percent * 0.6f;
            scaleLayout.setChildScale(currentScale, currentScale);
        }

        if (titleView != null) {
            // Bold starts just above a selection percent of 0.3.
            titleView.setTypeface(null, (percent > 0.3 ? Typeface.BOLD : Typeface.NORMAL));
        }
    }
}
