/*
 * Binds the members panel layout: a LinearLayout root holding a BottomSheetViewPager and a
 * MomoTabLayout. The inflate overloads build the tree and defer to bind. bind resolves the pager
 * first and the tab layout second, stopping at the first missing one and throwing with its
 * resource name. No wiring between the pager and the tab layout happens here; callers receive both
 * as plain fields.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.MomoTabLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.BottomSheetViewPager;

public final class FragmentChatroomMembersPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up before tablayout, so this is the one named when both are missing.
     */
    @NonNull
    public final BottomSheetViewPager pagertabcontent;

    @NonNull
    public final MomoTabLayout tablayout;

    private FragmentChatroomMembersPanelBinding(@NonNull LinearLayout rootView,
            @NonNull BottomSheetViewPager pagertabcontent, @NonNull MomoTabLayout tablayout) {
        this.rootView = rootView;
        this.pagertabcontent = pagertabcontent;
        this.tablayout = tablayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatroomMembersPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatroomMembersPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the result is this layout's own root. When
        // attachToParent is true the root is added to parent here, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_chatroom_members_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatroomMembersPanelBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.pagertabcontent;
            BottomSheetViewPager pagertabcontent = (BottomSheetViewPager) rootView.findViewById(id);
            if (pagertabcontent == null) {
                break missingId;
            }

            id = R.id.tablayout;
            MomoTabLayout tablayout = (MomoTabLayout) rootView.findViewById(id);
            if (tablayout == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout at the top of the layout, otherwise it throws
            // ClassCastException.
            return new FragmentChatroomMembersPanelBinding((LinearLayout) rootView, pagertabcontent, tablayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
