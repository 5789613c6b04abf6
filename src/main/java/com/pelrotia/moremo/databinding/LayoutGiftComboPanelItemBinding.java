/*
 * Binds the layout_gift_combo_panel_item layout, whose views are added straight into a supplied
 * parent rather than placed under a root of their own. inflate adds the layout's content to parent
 * and then binds parent itself. getRoot therefore returns the parent, and the two text fields are
 * found among its descendants.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

import java.util.Objects;

public final class LayoutGiftComboPanelItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private LayoutGiftComboPanelItemBinding(@NonNull View rootView, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutGiftComboPanelItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // There is no overload without a parent, because the parent becomes the binding root. A
        // null parent fails here with the message "parent".
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate with a non-null root attaches the inflated content to parent
        // immediately.
        inflater.inflate(R.layout.layout_gift_combo_panel_item, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutGiftComboPanelItemBinding bind(@NonNull View rootView) {
        int id = R.id.tv_content;
        TextView tvContent = (TextView) rootView.findViewById(id);
        if (tvContent != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle != null) {
                // rootView is stored uncast as a View, so a container of any type works as the
                // root.
                return new LayoutGiftComboPanelItemBinding(rootView, tvContent, tvTitle);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
