/*
 * Binds a banner and its page indicator inside a ConstraintLayout root. inflate creates the layout
 * detached, optionally adds it to a parent, and passes the root to bind. bind looks up both
 * children by id and throws naming the first one absent, so a returned binding always has both
 * set.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.moremo.view.SimplePageIndicator;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.framework.banner.Banner;

@SuppressWarnings("Since15") public final class LayoutCommonBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final SimplePageIndicator indicator;

    private LayoutCommonBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
            @NonNull SimplePageIndicator indicator) {
        this.rootView = rootView;
        this.banner = banner;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent layout params, and the caller adds the root to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false so the inflated root is returned; the parent only supplies
        // layout params, and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.layout_common_banner, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonBannerBinding bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            // If both views are absent, only banner is reported, because its check runs first.
            id = R.id.banner;
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.indicator;
            SimplePageIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type fails with ClassCastException
            // after both lookups succeed.
            return new LayoutCommonBannerBinding((ConstraintLayout) rootView, banner, indicator);
        }
        // Converts the failing id to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
