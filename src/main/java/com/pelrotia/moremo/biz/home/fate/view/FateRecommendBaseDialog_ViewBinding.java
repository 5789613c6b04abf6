/*
 * ButterKnife binding for the base dialog. It finds the four required views under a root view and
 * assigns them to the dialog's public fields, and unbind clears those fields again. The
 * one-argument constructor uses the dialog window's decor view as the root.
 */
package com.pelrotia.moremo.biz.home.fate.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrotia.moremo.R;

import butterknife.internal.Utils;

public class FateRecommendBaseDialog_ViewBinding implements Unbinder {
    public FateRecommendBaseDialog target;

    @UiThread
    public FateRecommendBaseDialog_ViewBinding(FateRecommendBaseDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FateRecommendBaseDialog_ViewBinding(FateRecommendBaseDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the given field description when an id is absent or
        // has another type. So every layout a subclass returns must contain all four views.
        target.tvFateTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_fate_title, "field 'tvFateTitle'",
                                                  TextView.class);
        target.tvFateSubTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_fate_title_sub,
                                                  "field 'tvFateSubTitle'", TextView.class);
        target.ivclose =
                Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivclose'",
                                                  ImageView.class);
        target.rvFatePersonList =
                Utils.findRequiredViewAsType(source, R.id.rv_fate_person_list,
                                                  "field 'rvFatePersonList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FateRecommendBaseDialog target = this.target;
        // Unbinding works once. The target is cleared first, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvFateTitle = null;
        target.tvFateSubTitle = null;
        target.ivclose = null;
        target.rvFatePersonList = null;
    }
}
