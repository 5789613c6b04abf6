/*
 * Binds the views of the layout_fate_recommend_entry layout to typed fields, so callers can reach
 * them without repeated lookups. The inflate overloads build the view tree and hand its root to
 * bind. bind looks up each required child by id and either returns a binding holding all of them
 * or throws, naming the first id it could not find. Every field is final and set once by the
 * private constructor, so a binding describes one inflated tree for its whole life.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.MoreMoSVGAImageView;
import com.pelrotia.moremo.view.scalerv.PopScaleRecyclerView;

public final class LayoutFateRecommendEntryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flImg;

    @NonNull
    public final ImageView flashChatSessionEnterBarClose;

    /**
     * Refers to the same FrameLayout object as getRoot(), because bind passes the cast root view
     * for both constructor arguments instead of looking this one up by id.
     */
    @NonNull
    public final FrameLayout flashChatSessionEnterBarNormalContainer;

    @NonNull
    public final PopScaleRecyclerView flashChatSessionEnterBarRv;

    @NonNull
    public final LinearLayout flashChatSessionEnterBarTextContainer;

    @NonNull
    public final MoreMoSVGAImageView ivStatic;

    @NonNull
    public final TextView tvFateRecommendEntry;

    @NonNull
    public final TextView tvRedUnread;

    private LayoutFateRecommendEntryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flImg, @NonNull ImageView flashChatSessionEnterBarClose, @NonNull FrameLayout flashChatSessionEnterBarNormalContainer, @NonNull PopScaleRecyclerView flashChatSessionEnterBarRv, @NonNull LinearLayout flashChatSessionEnterBarTextContainer, @NonNull MoreMoSVGAImageView ivStatic, @NonNull TextView tvFateRecommendEntry, @NonNull TextView tvRedUnread) {
        this.rootView = rootView;
        this.flImg = flImg;
        this.flashChatSessionEnterBarClose = flashChatSessionEnterBarClose;
        this.flashChatSessionEnterBarNormalContainer = flashChatSessionEnterBarNormalContainer;
        this.flashChatSessionEnterBarRv = flashChatSessionEnterBarRv;
        this.flashChatSessionEnterBarTextContainer = flashChatSessionEnterBarTextContainer;
        this.ivStatic = ivStatic;
        this.tvFateRecommendEntry = tvFateRecommendEntry;
        this.tvRedUnread = tvRedUnread;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and gets no LayoutParams from
     * a container.
     */
    @NonNull
    public static LayoutFateRecommendEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFateRecommendEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams for the root.
        // Attaching happens separately below, so passing attachToParent as true with a null parent
        // fails with a NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_fate_recommend_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFateRecommendEntryBinding bind(@NonNull View rootView) {
        // Each lookup runs only after the previous one succeeded, and id always holds the id being
        // checked, so on failure the exception names the first missing view. For example, if
        // fl_img is found but flash_chat_session_enter_bar_close is not, the message carries that
        // second id's resource name.
        int id = R.id.fl_img;
        FrameLayout flImg = (FrameLayout) rootView.findViewById(id);
        if (flImg != null) {
            id = R.id.flash_chat_session_enter_bar_close;
            ImageView flashChatSessionEnterBarClose = (ImageView) rootView.findViewById(id);
            if (flashChatSessionEnterBarClose != null) {
                // The root is cast here, after only two lookups, so a root that is not a
                // FrameLayout throws ClassCastException before the remaining ids are checked.
                FrameLayout root = (FrameLayout) rootView;
                id = R.id.flash_chat_session_enter_bar_rv;
                PopScaleRecyclerView flashChatSessionEnterBarRv = (PopScaleRecyclerView) rootView.findViewById(id);
                if (flashChatSessionEnterBarRv != null) {
                    id = R.id.flash_chat_session_enter_bar_text_container;
                    LinearLayout flashChatSessionEnterBarTextContainer = (LinearLayout) rootView.findViewById(id);
                    if (flashChatSessionEnterBarTextContainer != null) {
                        id = R.id.iv_static;
                        MoreMoSVGAImageView ivStatic = (MoreMoSVGAImageView) rootView.findViewById(id);
                        if (ivStatic != null) {
                            id = R.id.tv_fate_recommend_entry;
                            TextView tvFateRecommendEntry = (TextView) rootView.findViewById(id);
                            if (tvFateRecommendEntry != null) {
                                id = R.id.tv_red_unread;
                                TextView tvRedUnread = (TextView) rootView.findViewById(id);
                                if (tvRedUnread != null) {
                                    return new LayoutFateRecommendEntryBinding(root, flImg, flashChatSessionEnterBarClose, root, flashChatSessionEnterBarRv, flashChatSessionEnterBarTextContainer, ivStatic, tvFateRecommendEntry, tvRedUnread);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a lookup returns null. getResourceName turns the numeric id into its
        // full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
