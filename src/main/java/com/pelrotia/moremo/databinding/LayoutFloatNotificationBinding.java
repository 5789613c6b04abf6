/*
 * Gives typed access to the views of the layout_float_notification layout: a QMUIConstraintLayout
 * root holding an icon, a title, content text, an action area with its label, a close button and a
 * divider. inflate builds the tree and hands its root to bind, which resolves all seven children
 * by id before building the binding through the private constructor. If any child is absent, bind
 * throws instead of returning, so a caller either gets every field non-null or no binding at all.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.qmui.layout.QMUIConstraintLayout;
import com.pelrotia.moremo.view.qmui.layout.QMUIFrameLayout;

public final class LayoutFloatNotificationBinding implements ViewBinding {
    @NonNull
    private final QMUIConstraintLayout rootView;

    @NonNull
    public final QMUIFrameLayout flAction;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Kept as a plain View because bind assigns it without a cast, so a view of any type carrying
     * the v_divider id satisfies it.
     */
    @NonNull
    public final View vDivider;

    private LayoutFloatNotificationBinding(@NonNull QMUIConstraintLayout rootView, @NonNull QMUIFrameLayout flAction, @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull TextView tvAction, @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View vDivider) {
        this.rootView = rootView;
        this.flAction = flAction;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.tvAction = tvAction;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public QMUIConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFloatNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFloatNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only. Attaching happens in the next step when
        // attachToParent is true, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_float_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFloatNotificationBinding bind(@NonNull View rootView) {
        // Lookups are nested in the order fl_action, iv_close, iv_icon, tv_action, tv_content,
        // tv_title, v_divider, and id is updated before each one. The thrown message therefore
        // names the first absent view, even if later ones are also missing.
        int id = R.id.fl_action;
        QMUIFrameLayout flAction = (QMUIFrameLayout) rootView.findViewById(id);
        if (flAction != null) {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose != null) {
                id = R.id.iv_icon;
                ImageView ivIcon = (ImageView) rootView.findViewById(id);
                if (ivIcon != null) {
                    id = R.id.tv_action;
                    TextView tvAction = (TextView) rootView.findViewById(id);
                    if (tvAction != null) {
                        id = R.id.tv_content;
                        TextView tvContent = (TextView) rootView.findViewById(id);
                        if (tvContent != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) rootView.findViewById(id);
                            if (tvTitle != null) {
                                id = R.id.v_divider;
                                View vDivider = rootView.findViewById(id);
                                if (vDivider != null) {
                                    // The root is cast only after every child has been found, so a
                                    // missing child is reported before a wrong root type would be.
                                    return new LayoutFloatNotificationBinding((QMUIConstraintLayout) rootView, flAction, ivClose, ivIcon, tvAction, tvContent, tvTitle, vDivider);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
