/*
 * Inflates the gift list layout into itself and keeps its RecyclerView. CommonGiftPanel creates
 * one of these per tab and uses it as that tab's pager page.
 */
package com.pelrotia.moremo.biz.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.moremo.R;

public class GiftPanelContainerView extends FrameLayout {

    public RecyclerView recyclerView;

    public GiftPanelContainerView(@NonNull Context context) {
        this(context, null);
    }

    public GiftPanelContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPanelContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view means the inflated layout becomes this frame's child, and the id
        // lookup in the next line searches it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_panel_container, this, true);
        this.recyclerView = findViewById(R.id.gift_panel_list);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
