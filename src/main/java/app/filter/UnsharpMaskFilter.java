/*
 * Builds an unsharp mask from three filters. A passthrough feeds both a blur and a sharpen stage,
 * and the sharpen stage combines the original with the blurred copy and outputs to this group.
 * setFilterParams pushes the blur radius, scale and threshold, with defaults of 0, 0.5 and 0.02
 * when params is null.
 */
package app.filter;

import android.util.Log;
import app.animation.effect.FilterEffect;
import app.image.util.ImageFilterSetter;
import render.filter.JsonUtils;
import render.filter.basic.ViewStubProxy2;

public class UnsharpMaskFilter extends JsonUtils implements ImageFilterSetter {
    public ViewStubProxy2 passthroughFilter;
    public BlurFilter blurFilter;
    public SharpenFilter sharpenFilter;


    public UnsharpMaskFilter() {
        passthroughFilter = new ViewStubProxy2();
        // The blur starts at size 0 until setFilterParams sets a radius.
        blurFilter = new BlurFilter(0.0f);
        sharpenFilter = new SharpenFilter();
        passthroughFilter.addTarget(blurFilter);
        // Locations 0 and 1 fix which input is the original and which is the blurred copy;
        // swapping them swaps the two inputs.
        sharpenFilter.registerFilterLocation(passthroughFilter, 0);
        sharpenFilter.registerFilterLocation(blurFilter, 1);
        passthroughFilter.addTarget(sharpenFilter);
        blurFilter.addTarget(sharpenFilter);
        sharpenFilter.addTarget(this);
        // The passthrough receives input, the sharpen stage produces output, and the blur is
        // registered as an intermediate filter.
        registerInitialFilter(passthroughFilter);
        registerFilter(blurFilter);
        registerTerminalFilter(sharpenFilter);
    }

    @Override
    public void setFilterParams(FilterEffect.Params params) {
        if (blurFilter != null) {
            blurFilter.setBlurSize(params == null ? 0.0f : params.getRadius());
            Log.i("usm_filter", "radius === " + (params == null ? 0.0f : params.getRadius()));
        }

        if (sharpenFilter != null) {
            sharpenFilter.setScale(params == null ? 0.5f : params.getScale());
            Log.i("usm_filter", "radius === " + (params == null ? 0.5f : params.getScale()));
            sharpenFilter.setThreshold(params == null ? 0.02f : params.getThreshold());
            Log.i("usm_filter", "radius === " + (params == null ? 0.02f : params.getThreshold()));
        }
    }

    @Override
    public void setPrecision(String precision){
        if (sharpenFilter != null){
            sharpenFilter.setPrecision(precision);
        }
        if (blurFilter != null){
            blurFilter.setPrecision(precision);
        }
    }

}
