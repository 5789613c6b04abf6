/*
 * Binds the member list layout, whose only looked-up child is a LoadMoreRecyclerView under a
 * ConstraintLayout root. inflate creates the tree from the layout resource and passes its root to
 * bind. bind finds the list by id, throws with the id's resource name if it is absent, and stores
 * both views in final fields.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView;

public final class FragmentChatroomMemberListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LoadMoreRecyclerView recyclerView;

    private FragmentChatroomMemberListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LoadMoreRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatroomMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatroomMemberListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the inflated ConstraintLayout. Attaching happens below
        // only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_chatroom_member_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatroomMemberListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // With a single lookup, a failure can only ever name recycler_view.
            id = R.id.recycler_view;
            LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's top element is a
            // ConstraintLayout.
            return new FragmentChatroomMemberListBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
