/*
 * Wraps the layout_firend_publish_conditon_male layout, whose entire content is a single TextView
 * root, so the binding has no child fields and getRoot returns that TextView directly. The inflate
 * overloads create the view and pass it to bind, which only null-checks it and casts it.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

import java.util.Objects;

public final class LayoutFirendPublishConditonMaleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutFirendPublishConditonMaleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFirendPublishConditonMaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFirendPublishConditonMaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_firend_publish_conditon_male, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFirendPublishConditonMaleBinding bind(@NonNull View rootView) {
        // A null input throws a NullPointerException with the message "rootView". A root that is
        // not a TextView throws ClassCastException at the next line.
        Objects.requireNonNull(rootView, "rootView");
        return new LayoutFirendPublishConditonMaleBinding((TextView) rootView);
    }
}
