/*
 * Makes a run of text clickable so that tapping it runs a navigation action, and colors the text
 * from a comma-separated RGB string. A click first passes through an optional GotoInterceptor.
 * Only when none is set, or it returns false, does the span build and execute the action through
 * ActionFactory.
 */
package app.navigation.span;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;

import app.main.core.common.click.ClickUtils;
import app.util3.StringUtils;
import app.navigation.action.ActionFactory;
import app.ui.resource.DensityUtils;

/**
 * <p>地址跳转点击span</p>
 */
public class GotoSpan extends ClickableSpan{
    public Context context;
    public String gotoAction;
    public String colorRgb;

    public interface GotoInterceptor {
        boolean executeGoto(String gotoAction);
    }

    public GotoInterceptor callback;
    public GotoSpan(Context context, String gotoAction, String colorRgb) {
        this.context = context;
        this.gotoAction = gotoAction;
        this.colorRgb = colorRgb;
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        // Drops rapid repeat taps, after the click has already been reported to the
        // instrumentation agent.
        if (ClickUtils.isFastClick()){
            return;
        }

        // An interceptor that returns true has handled the action itself, so the default
        // navigation is skipped.
        if (callback == null || !callback.executeGoto(gotoAction)){
            ActionFactory.action(gotoAction, context).execute();
        }
    }

    public void setCallback(GotoInterceptor callback) {
        this.callback = callback;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass is not called, so no link color or underline is applied. For example,
        // "255,128,0" gives Color.rgb(255, 128, 0), while "abc" or "255,128" throws inside the try
        // and leaves white. An empty string leaves the paint color unchanged.
        int rgb = DensityUtils.getColor(R.color.white);
        if (!StringUtils.isEmpty(colorRgb)) {
            String[] rgb_str = colorRgb.split(",");
            int[] rgb_int = new int[3];
            try {
                rgb_int[0] = Integer.parseInt(rgb_str[0]);
                rgb_int[1] = Integer.parseInt(rgb_str[1]);
                rgb_int[2] = Integer.parseInt(rgb_str[2]);
                rgb = Color.rgb(rgb_int[0], rgb_int[1], rgb_int[2]);
            } catch (Exception ignored) {}
            ds.setColor(rgb);
        }
    }
}
