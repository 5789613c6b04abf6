/*
 * Binds the friend list layout: a LinearLayout root containing a MomoPullRefreshLayout and a
 * LoadMoreRecyclerView. inflate builds the tree and defers to bind. bind looks up the refresh
 * layout before the list and throws with the resource name of the first missing id. Both children
 * are exposed as final fields; whether the list sits inside the refresh layout is decided by the
 * layout file, not here.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.pulltorefresh.MomoPullRefreshLayout;
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView;

public final class FragmentFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MomoPullRefreshLayout ptrSwipeRefreshLayout;

    @NonNull
    public final LoadMoreRecyclerView ryComments;

    private FragmentFriendBinding(@NonNull LinearLayout rootView,
            @NonNull MomoPullRefreshLayout ptrSwipeRefreshLayout, @NonNull LoadMoreRecyclerView ryComments) {
        this.rootView = rootView;
        this.ptrSwipeRefreshLayout = ptrSwipeRefreshLayout;
        this.ryComments = ryComments;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the layout root so bind receives it. A true attachToParent
        // adds it to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.fragment_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFriendBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // Checked first, so a layout missing both views reports ptr_swipe_refresh_layout.
            id = R.id.ptr_swipe_refresh_layout;
            MomoPullRefreshLayout ptrSwipeRefreshLayout = (MomoPullRefreshLayout) rootView.findViewById(id);
            if (ptrSwipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.ry_comments;
            LoadMoreRecyclerView ryComments = (LoadMoreRecyclerView) rootView.findViewById(id);
            if (ryComments == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's top element is a
            // LinearLayout.
            return new FragmentFriendBinding((LinearLayout) rootView, ptrSwipeRefreshLayout, ryComments);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
