/*
 * Wraps the view_shadow_btn layout, whose root is itself a TextView, so one view is exposed under
 * two names. The inflate overloads build the layout and all end in bind, which callers can also
 * use on a view they already have.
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

public final class ViewShadowBtnBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvContent;

    private ViewShadowBtnBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.tvContent = textView2;
    }

    @NonNull
    public static ViewShadowBtnBinding bind(@NonNull View view) {
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        // The root and tvContent are the same TextView instance. A null view fails above with a
        // message naming rootView, and a view that is not a TextView fails the cast with
        // ClassCastException.
        return new ViewShadowBtnBinding(textView, textView);
    }

    @NonNull
    public static ViewShadowBtnBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewShadowBtnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets the parent supply layout params without
        // attaching. The view is added only when z is true, and that case needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.view_shadow_btn, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
