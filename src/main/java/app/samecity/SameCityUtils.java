/*
 * Persists the same-city search filter as JSON under "key_same_city_request_filter" in the current
 * user's store, and builds a navigator icon view. getFilterParam falls back to a new filter whose
 * sex filter comes from UserUtils.getFilterSex, the opposite of the current user's sex; saveFilter
 * writes an empty string for null.
 */
package app.samecity;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.moremo.biz.nearby.bean.SameCityParamFilter;

import app.session.AppSession;
import app.session.util.JsonUtils;
import app.session.util.ScreenUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SameCityUtils {

    public static final SameCityParamFilter getFilterParam() {
        String paramJson = AppSession.getCurrentUserKVStore().getString("key_same_city_request_filter");
        SameCityParamFilter param = JsonUtils.fromJson(paramJson, SameCityParamFilter.class);
        if (param == null) {
            param = new SameCityParamFilter();
            param.filterSex = UserUtils.getFilterSex();
        }
        return param;
    }

    public static final void saveFilter(SameCityParamFilter filter) {
        String json;
        if (filter != null) {
            json = JsonUtils.toJson(filter);
            // The Kotlin intrinsic throws if toJson returned null, so a null string is never
            // stored.
            Intrinsics.checkNotNullExpressionValue(json, "FastJsonUtils.toJson(this)");
        } else {
            json = "";
        }
        AppSession.getCurrentUserKVStore().put("key_same_city_request_filter", json);
    }

    public static final ImageView getNavigatorIconView(Context context) {
        ImageView imageView;
        if (context != null) {
            imageView = new ImageView(context);
            // A 22 by 22 square, each side converted through ScreenUtils.getPixels, centred
            // vertically in a LinearLayout row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getPixels(22.0F), ScreenUtils.getPixels(22.0F));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // A null context gives a null view, so callers must check.
            imageView = null;
        }
        return imageView;
    }


}
