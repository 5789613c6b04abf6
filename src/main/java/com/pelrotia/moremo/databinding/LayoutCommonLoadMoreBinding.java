/*
 * Binds the icon and text of a load-more row inside a LinearLayout root. inflate creates the
 * layout detached, optionally adds it to a parent, and hands the root to bind. bind looks up both
 * children by id and throws naming the first one absent, so a returned binding always has both
 * views.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

@SuppressWarnings("Since15") public final class LayoutCommonLoadMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView loadingMoreIcon;

    @NonNull
    public final HandyTextView loadingMoreText;

    private LayoutCommonLoadMoreBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView loadingMoreIcon, @NonNull HandyTextView loadingMoreText) {
        this.rootView = rootView;
        this.loadingMoreIcon = loadingMoreIcon;
        this.loadingMoreText = loadingMoreText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so no container layout params apply and the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here so the row's root is returned; the parent only shapes its
        // layout params.
        View root = inflater.inflate(R.layout.layout_common_load_more, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonLoadMoreBinding bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            id = R.id.loading_more_icon;
            ImageView loadingMoreIcon = rootView.findViewById(id);
            if (loadingMoreIcon == null) {
                break missingId;
            }

            id = R.id.loading_more_text;
            // If the icon is missing, this lookup never runs, because the earlier break leaves the
            // block first.
            HandyTextView loadingMoreText = rootView.findViewById(id);
            if (loadingMoreText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException after
            // both lookups pass.
            return new LayoutCommonLoadMoreBinding((LinearLayout) rootView, loadingMoreIcon,
                    loadingMoreText);
        }
        // Builds the message from the name of the first id not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
