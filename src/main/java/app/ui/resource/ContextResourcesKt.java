/*
 * Converts between dp, sp and pixel units and looks up colour and dimension values, all read from
 * the shared ResCache singleton rather than the passed Context. Each method null-checks its
 * receiver first.
 */
package app.ui.resource;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import kotlin.jvm.internal.Intrinsics;

public final class ContextResourcesKt {
    public static final int color(Context context, @ColorRes int resource) {
        Intrinsics.checkParameterIsNotNull(context, "$this$color");
        // If the id has no cached entry, the next check throws IllegalStateException instead of a
        // NullPointerException on unboxing.
        Integer num = ResCache.INSTANCE.getColorRes$momo_ui_release().get(resource);
        Intrinsics.checkExpressionValueIsNotNull(num, "ResCache.colorRes[resource]");
        return num.intValue();
    }

    public static final int dimen(Context context, @DimenRes int resource) {
        Intrinsics.checkParameterIsNotNull(context, "$this$dimen");
        Integer num = ResCache.INSTANCE.getDimenRes$momo_ui_release().get(resource);
        Intrinsics.checkExpressionValueIsNotNull(num, "ResCache.dimenRes[resource]");
        return num.intValue();
    }

    /**
     * Multiplies by density and truncates toward zero, so at density 1.5 a 3 dp value gives 4.5
     * and returns 4.
     */
    public static final int dip2px(Context context, float dp) {
        Intrinsics.checkParameterIsNotNull(context, "$this$dip2px");
        return (int) (ResCache.INSTANCE.getDisplayMetrics$momo_ui_release().density * dp);
    }

    public static final int dip2px(Context context, int dp) {
        Intrinsics.checkParameterIsNotNull(context, "$this$dip2px");
        return (int) (ResCache.INSTANCE.getDisplayMetrics$momo_ui_release().density * dp);
    }

    /**
     * Inverse of dip2px with no rounding, so 45 px at density 1.5 gives 30.0.
     */
    public static final float px2dip(Context context, int px) {
        Intrinsics.checkParameterIsNotNull(context, "$this$px2dip");
        return px / ResCache.INSTANCE.getDisplayMetrics$momo_ui_release().density;
    }

    /**
     * Uses scaledDensity, which includes the font scale, so results differ from px2dip when font
     * size is changed.
     */
    public static final float px2sp(Context context, int px) {
        Intrinsics.checkParameterIsNotNull(context, "$this$px2sp");
        return px / ResCache.INSTANCE.getDisplayMetrics$momo_ui_release().scaledDensity;
    }

    /**
     * Truncates like dip2px, so at scaledDensity 2.0 a 7.3 sp value gives 14.6 and returns 14.
     */
    public static final int sp2px(Context context, float sp) {
        Intrinsics.checkParameterIsNotNull(context, "$this$sp2px");
        return (int) (ResCache.INSTANCE.getDisplayMetrics$momo_ui_release().scaledDensity * sp);
    }

    public static final int sp2px(Context context, int sp) {
        Intrinsics.checkParameterIsNotNull(context, "$this$sp2px");
        return (int) (ResCache.INSTANCE.getDisplayMetrics$momo_ui_release().scaledDensity * sp);
    }
}
