/*
 * A white vertical panel that inflates its own child layout. It rounds two corners by
 * getPixels(10F) and leaves the other two square. The back button is forwarded to an optional
 * OnBackActionListener, and fillData writes the title and content texts. The panel also takes
 * clicks on its own background.
 */
package com.pelrotia.moremo.biz.gift.v3;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.pelrotia.moremo.R;

import app.ui.resource.DensityUtils;

/**
 * 礼物面板弹出的信息布局：返回按钮、标题和内容
 */
public class DefaultGiftPanelPopInfoLayout extends RoundCornerLinearLayout {

    public View backButton;
    public TextView titleView;
    public TextView contentView;

    public OnBackActionListener listener;

    public DefaultGiftPanelPopInfoLayout(Context context) {
        this(context, null);
    }

    public DefaultGiftPanelPopInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultGiftPanelPopInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before the findViewById calls below. If an id
        // were missing from it, backButton would be null and setting its click listener would
        // throw.
        inflate(context, R.layout.layout_gift_panel_pop_info, this);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setRadius(DensityUtils.getPixels(10F), DensityUtils.getPixels(10F), 0, 0);

        backButton = findViewById(R.id.gp_pop_info_back);
        titleView = (TextView) findViewById(R.id.gp_pop_info_title);
        contentView = (TextView) findViewById(R.id.gp_pop_info_content);

        // With no listener set, a back click only reaches VdsAgent and has no other effect.
        backButton.setOnClickListener((View view) -> {
            VdsAgent.lambdaOnClick(view);
            if (listener != null) {
                listener.onBackAction();
            }
        });

        // 消费点击事件
        setOnClickListener((View view) -> {
            // Any click listener makes the view clickable. This handler only calls
            // VdsAgent.lambdaOnClick and does nothing with the click.
            VdsAgent.lambdaOnClick(view);
        });
    }

    /**
     * Both views are set in the constructor, so this can be called any time after construction.
     */
    public void fillData(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }

    /**
     * Replaces any earlier listener; passing null turns the back button into a no-op.
     */
    public void setOnGiftPanelPopInfoLayoutActionListener(OnBackActionListener listener) { this.listener = listener; }

    public interface OnBackActionListener {
        void onBackAction();
    }
}
