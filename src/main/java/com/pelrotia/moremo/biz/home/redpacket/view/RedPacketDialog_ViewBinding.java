/*
 * ButterKnife view binding for RedPacketDialog. The two-argument constructor finds each bound view
 * by id under a root view and assigns it to the dialog's public field, and unbind sets those
 * fields back to null. The one-argument constructor uses the dialog window's decor view as the
 * root, so the content view must already be set. findRequiredViewAsType fails if a view is missing
 * or has the wrong type.
 */
package com.pelrotia.moremo.biz.home.redpacket.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.moremo.R;

public class RedPacketDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have been released.
     */
    public RedPacketDialog target;

    @UiThread
    public RedPacketDialog_ViewBinding(RedPacketDialog redPacketDialog) {
        this(redPacketDialog, redPacketDialog.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException.
        RedPacketDialog redPacketDialog = this.target;
        if (redPacketDialog != null) {
            this.target = null;
            redPacketDialog.tvRedPacketTitle = null;
            redPacketDialog.tvRedPacketOpenTitle = null;
            redPacketDialog.tvRedPacketOpenMoney = null;
            redPacketDialog.tvRedPacketOpenMoneyDesc = null;
            redPacketDialog.llRedPacketOpenMoney = null;
            redPacketDialog.tvRedPacketOpenDesc = null;
            redPacketDialog.tvRedPacketOpenTextDesc = null;
            redPacketDialog.ivRedPacketClose = null;
            redPacketDialog.rlRedpacketRoot = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public RedPacketDialog_ViewBinding(RedPacketDialog redPacketDialog, View view) {
        this.target = redPacketDialog;
        // Each lookup passes a field description that ButterKnife uses in its error message when
        // the view cannot be found or cast.
        redPacketDialog.tvRedPacketTitle = Utils.findRequiredViewAsType(view, R.id.tv_red_packet_title, "field 'tvRedPacketTitle'", TextView.class);
        redPacketDialog.tvRedPacketOpenTitle = Utils.findRequiredViewAsType(view, R.id.tv_red_packet_open_title, "field 'tvRedPacketOpenTitle'", TextView.class);
        redPacketDialog.tvRedPacketOpenMoney = Utils.findRequiredViewAsType(view, R.id.tv_red_packet_open_money, "field 'tvRedPacketOpenMoney'", TextView.class);
        redPacketDialog.tvRedPacketOpenMoneyDesc = Utils.findRequiredViewAsType(view, R.id.tv_red_packet_open_money_desc, "field 'tvRedPacketOpenMoneyDesc'", TextView.class);
        redPacketDialog.llRedPacketOpenMoney = Utils.findRequiredViewAsType(view, R.id.ll_red_packet_open_money, "field 'llRedPacketOpenMoney'", LinearLayout.class);
        redPacketDialog.tvRedPacketOpenDesc = Utils.findRequiredViewAsType(view, R.id.tv_red_packet_open_desc, "field 'tvRedPacketOpenDesc'", TextView.class);
        redPacketDialog.tvRedPacketOpenTextDesc = Utils.findRequiredViewAsType(view, R.id.tv_red_packet_open_text_desc, "field 'tvRedPacketOpenTextDesc'", TextView.class);
        redPacketDialog.ivRedPacketClose = Utils.findRequiredViewAsType(view, R.id.iv_red_packet_close, "field 'ivRedPacketClose'", ImageView.class);
        redPacketDialog.rlRedpacketRoot = Utils.findRequiredViewAsType(view, R.id.rl_redpacket_root, "field 'rlRedpacketRoot'", RelativeLayout.class);
    }
}
