/*
 * Bottom dialog that hosts the gift panel view. The constructor builds the panel, sizes it and
 * pins the window to the bottom of the screen. setData hands the gift list and the selected gift
 * to the panel, and the panel's back action closes the dialog through onBackAction.
 */
package app.gift.panel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.v3.DefaultGiftPanelPopInfoLayout;

import app.ui.resource.DensityUtils;

public class GiftPanelDialog extends Dialog implements DefaultGiftPanelPopInfoLayout.OnBackActionListener {

    public DefaultGiftPanelPopInfoLayout giftPanel;

    public GiftPanelDialog(@NonNull Context context) {
        super(context, R.style.bottomDialog);
        initView();
    }

    public final void initView() {
        Window window = getWindow();
        // Android requires window features to be requested before content is set, so this call
        // must come before setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        giftPanel = new DefaultGiftPanelPopInfoLayout(getContext());
        giftPanel.setOnGiftPanelPopInfoLayoutActionListener(this);
        // The panel spans the full width and has a fixed height of DensityUtils.getPixels(445),
        // while the window itself wraps its content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.getPixels(445));
        setContentView(giftPanel, params);
        // Removing the decor padding and setting MATCH_PARENT width lets the panel reach both
        // screen edges, and gravity BOTTOM anchors it at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onBackAction() {
        // A back action on a dialog that is not showing does nothing.
        if (isShowing()) { dismiss(); }
    }

    public void setData(String gifts, String selectedGift) {
        giftPanel.fillData(gifts, selectedGift);
    }
}
