/*
 * Wraps an inflated layout_fate_recommend_entry_vs tree whose root is itself a
 * FateRecommendEnterBar, and exposes that root through getRoot with no child fields. Both inflate
 * overloads lead into bind, which checks that the view is non-null and casts it.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.fate.view.FateRecommendEnterBar;

import java.util.Objects;

public final class LayoutFateRecommendEntryVsBinding implements ViewBinding {
    @NonNull
    private final FateRecommendEnterBar rootView;

    private LayoutFateRecommendEntryVsBinding(@NonNull FateRecommendEnterBar rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FateRecommendEnterBar getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFateRecommendEntryVsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFateRecommendEntryVsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added to parent only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_fate_recommend_entry_vs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFateRecommendEntryVsBinding bind(@NonNull View rootView) {
        // A null view fails here with a NullPointerException whose message is "rootView". A view
        // of any other type fails at the cast on the next line.
        Objects.requireNonNull(rootView, "rootView");
        return new LayoutFateRecommendEntryVsBinding((FateRecommendEnterBar) rootView);
    }
}
