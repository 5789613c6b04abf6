/*
 * Extends the base binding with the greet button. The base constructor binds the four shared views
 * first, and then this constructor binds the button from the same root. unbind clears the button
 * before delegating, so the base can clear its own fields and target.
 */
package com.pelrotia.moremo.biz.home.fate.view;

import android.view.View;

import androidx.annotation.UiThread;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

import butterknife.internal.Utils;

public class FateRecommendDialog_ViewBinding extends FateRecommendBaseDialog_ViewBinding {
    public FateRecommendDialog target;

    @UiThread
    public FateRecommendDialog_ViewBinding(FateRecommendDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FateRecommendDialog_ViewBinding(FateRecommendDialog target, View source) {
        super(target, source);
        this.target = target;

        // This view is required too, so a layout without sbtn_fate_recommend fails here.
        target.llFateRecommend =
                Utils.findRequiredViewAsType(source, R.id.sbtn_fate_recommend,
                                                  "field 'llFateRecommend'", ShadowCornerButton.class);
    }

    @Override
    public void unbind() {
        FateRecommendDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llFateRecommend = null;

        // This class keeps its own target field, so the base unbind still finds its target set and
        // runs once.
        super.unbind();
    }
}
