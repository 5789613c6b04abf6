/*
 * Binds the tricks layout under a ConstraintLayout root, exposing five ImageViews and two
 * TextViews. inflate builds the tree from the layout resource and defers to bind. bind looks up
 * the seven children in a fixed order and either returns a binding holding all of them or throws,
 * naming the first one not found. The fields are final and set once in the private constructor, so
 * a binding always refers to one tree; rebuilding the views means calling inflate or bind again.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class FragmentChatroomTricksBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivDeclaration;

    /**
     * ivFireSwitch and tvFireSwitch are separate views with separate ids, and both must exist for
     * bind to succeed.
     */
    @NonNull
    public final ImageView ivFireSwitch;

    @NonNull
    public final TextView tvFireSwitch;

    @NonNull
    public final TextView tvTitle;

    private FragmentChatroomTricksBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
            @NonNull ImageView ivCheck, @NonNull ImageView ivClose, @NonNull ImageView ivDeclaration,
            @NonNull ImageView ivFireSwitch, @NonNull TextView tvFireSwitch, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivCheck = ivCheck;
        this.ivClose = ivClose;
        this.ivDeclaration = ivDeclaration;
        this.ivFireSwitch = ivFireSwitch;
        this.tvFireSwitch = tvFireSwitch;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatroomTricksBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the XML root are not turned into layout
        // params; use the three-argument form when they matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatroomTricksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the inflater returns the layout root. A true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_chatroom_tricks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatroomTricksBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // The order is iv_bg, iv_check, iv_close, iv_declaration, iv_fire_switch, tv_fire_switch,
        // tv_title. If iv_close and tv_title are both missing, the break happens at iv_close and
        // only that id is reported.
        missingId: {
            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = (ImageView) rootView.findViewById(id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_declaration;
            ImageView ivDeclaration = (ImageView) rootView.findViewById(id);
            if (ivDeclaration == null) {
                break missingId;
            }

            id = R.id.iv_fire_switch;
            ImageView ivFireSwitch = (ImageView) rootView.findViewById(id);
            if (ivFireSwitch == null) {
                break missingId;
            }

            id = R.id.tv_fire_switch;
            TextView tvFireSwitch = (TextView) rootView.findViewById(id);
            if (tvFireSwitch == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentChatroomTricksBinding((ConstraintLayout) rootView, ivBg, ivCheck, ivClose,
                    ivDeclaration, ivFireSwitch, tvFireSwitch, tvTitle);
        }
        // The name has the package:type/entry form, for example ending in id/iv_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
