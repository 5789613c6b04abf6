/*
 * Binds the vs_ad_banner_small layout, whose root is a SmallFloatAdsBanner with no child views
 * bound by id, so the binding holds just the root. The inflate overloads create the layout and
 * pass it to bind, which also accepts a view inflated elsewhere.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.ads.view.SmallFloatAdsBanner;

import java.util.Objects;

public final class VsAdBannerSmallBinding implements ViewBinding {

    @NonNull
    private final SmallFloatAdsBanner rootView;

    private VsAdBannerSmallBinding(@NonNull SmallFloatAdsBanner smallFloatAdsBanner) {
        this.rootView = smallFloatAdsBanner;
    }

    @NonNull
    public static VsAdBannerSmallBinding bind(@NonNull View view) {
        Objects.requireNonNull(view, "rootView");
        // A null view fails first with a message naming rootView. A view that is not a
        // SmallFloatAdsBanner fails the cast with ClassCastException.
        return new VsAdBannerSmallBinding((SmallFloatAdsBanner) view);
    }

    @NonNull
    public static VsAdBannerSmallBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VsAdBannerSmallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is added to viewGroup only when z is true, and that case needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.vs_ad_banner_small, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public SmallFloatAdsBanner getRoot() {
        return this.rootView;
    }
}
