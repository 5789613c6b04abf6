/*
 * Hosts one GiftComboView inside a RelativeLayout from an inflated layout and centres it as a
 * getPixels(250) square on a tapped gift item. showCombo converts the item's screen position into
 * container coordinates, then either adds the combo view on first use or moves it, and tells it
 * which half of the screen the item is in. onPagerScroll shifts the visible combo sideways with
 * the pager, and clearCombo detaches it.
 */
package com.pelrotia.moremo.biz.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.moremo.R;

import app.ui.resource.DensityUtils;

public class GiftPanelFunctionContainerView extends FrameLayout {

    private RelativeLayout container;
    private GiftComboView comboView;

    public GiftPanelFunctionContainerView(@NonNull Context context) {
        this(context, null);
    }

    public GiftPanelFunctionContainerView(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPanelFunctionContainerView(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_panel_fun_container, this, true);
        container = findViewById(R.id.gift_panel_container_root);
        // Created once and reused; it is attached to the container only on the first showCombo.
        comboView = new GiftComboView(getContext());
    }

    public void clearCombo() {
        // Removes every child, including the combo view; the same instance is added back by the
        // next showCombo.
        container.removeAllViews();
    }

    public boolean isShowCombo() {
        // The view must be both attached and visible, so after the combo's own auto-hide sets it
        // to GONE this returns false.
        return container.getChildCount() > 0 && comboView.getVisibility() == VISIBLE ;
    }

    public void onPagerScroll(int nx, int ny) {
        if (!isShowCombo()) { return; }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) comboView.getLayoutParams();
        // Example: a leftMargin of 100 with nx of 30 becomes 70, so the view moves against the
        // scroll.
        lp.leftMargin = lp.leftMargin - nx;
        comboView.setLayoutParams(lp);
    }

    public void showCombo(int count, int[] location, int width, int height) {
        int[] rootViewLocation = DensityUtils.getLocationOnScreen(container);
        // Example: an item at screen (300, 800), 100 by 100, in a container at (0, 200) gives a
        // centre of (350, 650) in container coordinates.
        int locationY = location[1] - rootViewLocation[1] + height / 2;
        int locationX = location[0] - rootViewLocation[0] + width / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            DensityUtils.getPixels(250.0f),
            DensityUtils.getPixels(250.0f));
        // Subtracting half of the 250 side centres the square on the item.
        int leftX = locationX - DensityUtils.getPixels(125.0f);
        int topY = locationY - DensityUtils.getPixels(125.0f);
        // Example: on a 1080px screen with the container at x=0, an item centre under 540 counts as
        // the left half.
        boolean alignLeft = locationX < DensityUtils.getScreenWidth() / 2 - rootViewLocation[0];
        params.leftMargin = leftX;
        params.topMargin = topY;
        // The first call adds the view with these params; later calls only move it.
        if (container.getChildCount() == 0) {
            container.addView(comboView, params);
        } else {
            comboView.setLayoutParams(params);
        }
        comboView.showCombo(count, alignLeft);
    }

}
