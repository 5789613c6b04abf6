/*
 * Butterknife binding for SameCityItemModel.ViewHolder: the constructor fills the holder's view
 * fields by looking each id up in the item layout, and unbind sets those fields back to null.
 */
package com.pelrotia.moremo.biz.nearby.itemmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.audio.SameCityAudioPlayLayout;
import com.pelrotia.moremo.biz.common.widget.StrikeUpView;

public class SameCityItemModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; set to null by unbind to mark the binding as cleared.
     */
    public SameCityItemModel.ViewHolder target;

    /**
     * Each lookup throws if its id is absent from the source view or the view has another type,
     * and the quoted field name appears in that error.
     */
    @UiThread
    public SameCityItemModel$ViewHolder_ViewBinding(SameCityItemModel.ViewHolder target, View source) {
        this.target = target;

        target.ivSameCityItemAvatar = Utils.findRequiredViewAsType(source, R.id.iv_same_city_item_avatar, "field 'ivSameCityItemAvatar'", ImageView.class);
        target.ivSameCityItemIsOnline = Utils.findRequiredViewAsType(source, R.id.iv_same_city_item_is_online, "field 'ivSameCityItemIsOnline'", ImageView.class);
        target.tvSameCityItemLocation = Utils.findRequiredViewAsType(source, R.id.tv_same_city_item_location, "field 'tvSameCityItemLocation'", TextView.class);
        target.strikeUpView = Utils.findRequiredViewAsType(source, R.id.strike_up, "field 'strikeUpView'", StrikeUpView.class);
        // This lookup and the one for the name row still require the container to exist in the
        // layout, though neither result is stored on the holder.
        LinearLayout ll_same_city_item_right = Utils.findRequiredViewAsType(source, R.id.ll_same_city_item_right, "field 'llSameCityItemRight'", LinearLayout.class);
        target.tvSameCityItemName = Utils.findRequiredViewAsType(source, R.id.tv_same_city_item_name, "field 'tvSameCityItemName'", TextView.class);
        target.ivSameCityItemAuthenticity = Utils.findRequiredViewAsType(source, R.id.iv_same_city_item_authenticity, "field 'ivSameCityItemAuthenticity'", ImageView.class);
        LinearLayout ll_same_city_item_name = Utils.findRequiredViewAsType(source, R.id.ll_same_city_item_name, "field 'llSameCityItemName'", LinearLayout.class);
        target.tvSameCityItemStatus = Utils.findRequiredViewAsType(source, R.id.tv_same_city_item_status, "field 'tvSameCityItemStatus'", TextView.class);
        target.tvSameCityItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_same_city_item_desc, "field 'tvSameCityItemDesc'", TextView.class);
        target.tvSameCityItemAudioPlay = Utils.findRequiredViewAsType(source, R.id.tv_same_city_item_audio_play, "field 'tvSameCityItemAudioPlay'", SameCityAudioPlayLayout.class);
    }

    /**
     * Can run only once: a second call throws because target is already null. Clearing the fields
     * means the holder no longer refers to the item's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        SameCityItemModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSameCityItemAvatar = null;
        target.ivSameCityItemIsOnline = null;
        target.tvSameCityItemLocation = null;
        target.strikeUpView = null;
        target.tvSameCityItemName = null;
        target.ivSameCityItemAuthenticity = null;
        target.tvSameCityItemStatus = null;
        target.tvSameCityItemDesc = null;
        target.tvSameCityItemAudioPlay = null;
    }
}
