package com.pelrotia.moremo.biz.gift.view;

import androidx.recyclerview.widget.RecyclerView;

import app.list.pager.GridPager;
import app.recycler.adapter.ItemAdapter;

/**
 * The paged gift grid of one {@link CommonGiftPanel} tab; item clicks and long presses go to the
 * panel's listener.
 */
public class GiftPageAdapter extends GridPager {

    public final CommonGiftPanel panel;
    public final CommonGiftPanel.TabConfig config;

    public GiftPageAdapter(CommonGiftPanel panel, RecyclerView recyclerView, int columnCount, int rowCount,
                           CommonGiftPanel.TabConfig config) {
        super(recyclerView, rowCount, columnCount);
        this.panel = panel;
        this.config = config;
    }

    @Override
    public void setupAdapter(ItemAdapter adapter) {
        // Runs from the super constructor: the listeners read panel only when a click comes.
        adapter.setOnItemClickListener((itemView, viewHolder, position, model) -> {
            if (panel != null && panel.listener != null) {
                panel.listener.onItemClick(model, itemView, new PositionInfo(position, getCurrentPage()));
            }
        });
        adapter.setOnItemLongClickListener((itemView, viewHolder, position, model) ->
                panel != null && panel.listener != null
                        && panel.listener.onLongClick(model, itemView, new PositionInfo(position, getCurrentPage())));
    }
}
