/*
 * Binds a layout whose root is itself the list: one LoadMoreRecyclerView is returned both by
 * getRoot and as ryContent. bind does no id lookup; it only checks for null and casts the given
 * view.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView;

public final class FragmentFriendNoticeBinding implements ViewBinding {
    @NonNull
    private final LoadMoreRecyclerView rootView;

    /**
     * The same object as rootView, so changes made through either reference affect one view.
     */
    @NonNull
    public final LoadMoreRecyclerView ryContent;

    private FragmentFriendNoticeBinding(@NonNull LoadMoreRecyclerView rootView,
            @NonNull LoadMoreRecyclerView ryContent) {
        this.rootView = rootView;
        this.ryContent = ryContent;
    }

    @Override
    @NonNull
    public LoadMoreRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFriendNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFriendNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false returns the list itself; a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_friend_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFriendNoticeBinding bind(@NonNull View rootView) {
        // The explicit check is needed because the annotation is not enforced at run time; a null
        // input throws NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not a LoadMoreRecyclerView throws ClassCastException here, before the
        // constructor runs.
        LoadMoreRecyclerView ryContent = (LoadMoreRecyclerView) rootView;

        return new FragmentFriendNoticeBinding((LoadMoreRecyclerView) rootView, ryContent);
    }
}
