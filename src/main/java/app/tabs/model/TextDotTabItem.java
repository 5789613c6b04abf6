/*
 * Text tab that also shows an optional hint label and a dot, inflated from a layout instead of
 * built in code. The title, hint and dot flag can be set before the view exists; createTabView
 * looks up the views and then applies the stored values. Setters called after that update the
 * views directly. transform scales the title container and switches the title to bold as the tab
 * becomes selected, the same way the parent does.
 */
package app.tabs.model;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.MomoTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;

import app.util3.StringUtils;

public class TextDotTabItem extends TextTabItem {
    /**
     * Starts false, so the dot begins invisible until setHasDot(true) is called.
     */
    public boolean hasDot = false;

    @Nullable
    public CharSequence hint;

    @Nullable
    public TextView hintView;
    @Nullable
    public View dotView;

    public TextDotTabItem(@Nullable CharSequence title, @NonNull Class<? extends Fragment> fragmentClass) {
        super(title, fragmentClass);
    }

    public TextDotTabItem(@Nullable CharSequence title, @NonNull Class<? extends Fragment> fragmentClass, @Nullable Bundle args) {
        super(title, fragmentClass, args);
    }

    public TextDotTabItem(@Nullable CharSequence title, @NonNull Class<? extends Fragment> fragmentClass, @Nullable Bundle args, boolean preLoad) {
        super(title, fragmentClass, args, preLoad);
    }

    @NonNull
    @Override
    public View createTabView(@NonNull MomoTabLayout parent) {
        // The parent is used only for layout params; attachToRoot is false, so the tab layout adds
        // the view itself.
        View tab = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_text_dot_tab_info, parent, false);
        // If the layout has no scale container, this stays null and transform skips scaling.
        scaleLayout = tab.findViewById(R.id.tab_title_scale_layout);
        titleView = tab.findViewById(R.id.tab_title);
        hintView = tab.findViewById(R.id.tab_hint);
        dotView = tab.findViewById(R.id.tab_dot);

        setupTitleView(titleView, parent);
        // Applied again now that titleView exists, since earlier calls could only store the value.
        setTitle(title);
        setHint(hint);
        // setHasDot returns early when the value has not changed, so the dot visibility is
        // applied directly here.
        showDot();
        return tab;
    }

    @Override
    public void transform(@NonNull MomoTabLayout tabLayout, @NonNull View tabView, float percent) {

        if (tabLayout.isEnableScale() && scaleLayout != null) {
            // The scale grows linearly from 1.0 at percent 0 to 1.6 at percent 1; percent 0.5
            // gives 1.3.
            float currentScale = 1.0f + percent * 0.6f;
            scaleLayout.setChildScale(currentScale, currentScale);
        }

        if (titleView != null) {
            // Only values strictly above 0.3 are bold: 0.3 stays normal and 0.31 turns bold.
            titleView.setTypeface(null, (percent > 0.3 ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    public void setHasDot(boolean hasDot) {
        // Skips the view update when the flag is unchanged.
        if (hasDot == this.hasDot) {
            return;
        }

        this.hasDot = hasDot;
        showDot();
    }

    private void showDot() {
        if (dotView != null) {
            // INVISIBLE rather than GONE keeps the dot's space, so the title does not shift when
            // the dot toggles.
            int visibility = hasDot ? View.VISIBLE : View.INVISIBLE;
            dotView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(dotView, visibility);
        }
    }


    public void setHint(@Nullable CharSequence hint) {
        this.hint = hint;

        // Before createTabView runs, the hint is only stored.
        if (hintView != null) {
            // A blank hint clears the text and removes the label with GONE, so it takes no space.
            if (StringUtils.isNotBlank(hint)) {
                hintView.setText(hint);
                hintView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(hintView, View.VISIBLE);
            } else {
                hintView.setText("");
                hintView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(hintView, View.GONE);
            }
        }
    }
}
