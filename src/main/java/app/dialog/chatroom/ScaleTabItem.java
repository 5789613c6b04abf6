/*
 * Tab item that enlarges and emphasises its title as the tab is selected. transform maps a
 * selection offset to a child scale, a title alpha and a bold or normal weight, on top of what
 * TextDotTabItem provides.
 */
package app.dialog.chatroom;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.tabs.model.TextDotTabItem;

import com.google.android.material.tabs.MomoTabLayout;
import com.google.android.material.tabs.ScaleLayout;

public class ScaleTabItem extends TextDotTabItem {
    public ScaleTabItem(@Nullable CharSequence title, @NonNull Class<? extends Fragment> fragmentClass) {
        super(title, fragmentClass);
    }

    public ScaleTabItem(@Nullable CharSequence title, @NonNull Class<? extends Fragment> fragmentClass, @Nullable Bundle fragmentArgs) {
        super(title, fragmentClass, fragmentArgs);
    }

    public ScaleTabItem(@Nullable CharSequence title, @NonNull Class<? extends Fragment> fragmentClass, @Nullable Bundle fragmentArgs, boolean preFragmentCreate) {
        super(title, fragmentClass, fragmentArgs, preFragmentCreate);
    }

    @Override
    public void transform(@NonNull MomoTabLayout tabLayout, @NonNull View selectedView, float offset) {
        if (tabLayout.isEnableScale()) {
            ScaleLayout scaleLayout = this.scaleLayout;
            if (scaleLayout != null) {
                // Scale runs linearly from 1 at offset 0 to 1.6 at offset 1, so offset 0.5 gives
                // 1.3; it is applied only when the layout has scaling enabled.
                float scale = 1f + 0.6f * offset;
                scaleLayout.setChildScale(scale, scale);
            }
        }
        TextView titleView = this.titleView;
        if (titleView != null) {
            // Alpha never drops below 0.4, and the title turns bold once offset passes 0.3; for
            // example, offset 0.2 gives alpha 0.4 with normal weight, and 0.5 gives alpha 0.5 in
            // bold.
            titleView.setAlpha(Math.max(0.4f, offset));
            this.titleView.setTypeface(null, offset > 0.3 ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
