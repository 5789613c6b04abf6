/*
 * Abstract MomoTabLayout tab description that pairs a tab with the Fragment class it shows,
 * optional arguments and a preload flag. All three are fixed at construction. forceChangeTextStyle
 * lets callers run the tab's transform for a given selection percent.
 */
package app.tabs.model;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.MomoTabLayout;

public abstract class BaseTabItem extends MomoTabLayout.TabInfo {
    public final boolean preLoad;
    @NonNull
    public final Class<? extends Fragment> fragmentClass;
    @Nullable
    /**
     * fragment_tab 可以依赖 args 来识别 Fragment 对应的 tab
     */
    public final Bundle args;
    public BaseTabItem(@NonNull Class<? extends Fragment> fragmentClass, @Nullable Bundle args, boolean preLoad) {
        this.fragmentClass = fragmentClass;
        this.args = args;
        this.preLoad = preLoad;
    }

    /**
     * Public entry to transform so callers can restyle a tab for a given selection percent.
     */
    public void forceChangeTextStyle(@NonNull MomoTabLayout tabLayout, @NonNull View tabView, float percent) {
        // Delegates to transform with the same arguments, so the styling rules are defined by each
        // subclass.
        transform(tabLayout,tabView,percent);
    }

    @NonNull
    public Class<? extends Fragment> getFragmentClazz() {
        return fragmentClass;
    }

    public boolean isPreLoad() {
        return preLoad;
    }

    @Nullable
    public Bundle getArgs() {
        return args;
    }

    public String getFragmentTabInfoTag() {
        // With no args it returns an empty string; with args lacking the fragment_tab_tag key,
        // Bundle.getString returns null instead.
        if (args != null) {
            return args.getString("fragment_tab_tag");
        }
        return "";
    }
}
