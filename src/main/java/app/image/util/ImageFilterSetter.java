/*
 * Interface through which an image editing control receives filter parameters and a precision
 * string.
 */
package app.image.util;

import app.animation.effect.FilterEffect;

/**
 * 设置 图片编辑控制
 */

public interface ImageFilterSetter {

    void setFilterParams(FilterEffect.Params params);

    void setPrecision(String precesion);
}
