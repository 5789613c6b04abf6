/*
 * Binds the friend home layout: a LinearLayout root with a FrameLayout and a toolbar. bind
 * resolves the FrameLayout, then finds the toolbar's view and hands it to
 * LayoutMainToolBarBinding.bind. It stores the resulting nested binding instead of a raw view.
 * inflate builds the tree from the layout resource and routes through the same bind.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class FragmentFriendHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout boxFragment;

    /**
     * Typed as the nested binding class rather than a View, so toolbar views are reached through
     * that object.
     */
    @NonNull
    public final LayoutMainToolBarBinding toolbar;

    private FragmentFriendHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout boxFragment,
            @NonNull LayoutMainToolBarBinding toolbar) {
        this.rootView = rootView;
        this.boxFragment = boxFragment;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFriendHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFriendHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the result as this layout's root. With attachToParent true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.fragment_friend_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFriendHomeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.box_fragment;
            FrameLayout boxFragment = (FrameLayout) rootView.findViewById(id);
            if (boxFragment == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View because only the nested binding needs its concrete class.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs after the null check, so the nested bind never receives null. Any exception it
            // throws propagates out of this method unchanged rather than through the error path
            // below.
            LayoutMainToolBarBinding binding_toolbar = LayoutMainToolBarBinding.bind(toolbar);

            return new FragmentFriendHomeBinding((LinearLayout) rootView, boxFragment, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
