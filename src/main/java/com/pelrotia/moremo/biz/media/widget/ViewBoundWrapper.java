/*
 * Wraps a view so its layout width, height, pivot and margins can be read and set as named
 * properties. Each setter here, except setPivot, writes the view's LayoutParams and then requests
 * a layout. @Keep keeps the annotated methods under their names when the code is shrunk.
 */
package com.pelrotia.moremo.biz.media.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

public class ViewBoundWrapper {
    public View view;

    public ViewBoundWrapper(View view) {
        this.view = view;
    }

    @Keep
    public int getHeight() {
        // Returns the layout parameter, not the measured size, so it can be MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2).
        return view.getLayoutParams().height;
    }

    @Keep
    public int getWidth() {
        return view.getLayoutParams().width;
    }

    @Keep
    public void setWidth(int width) {
        view.getLayoutParams().width = width;
        view.requestLayout();
    }

    @Keep
    public void setHeight(int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    @Keep
    public void setWidthAndHeight(int width, int height) {
        view.getLayoutParams().height = height;
        view.getLayoutParams().width = width;
        view.requestLayout();
    }

    @Keep
    public void setPivot(float x, float y) {
        view.setPivotX(x);
        view.setPivotY(y);
    }

    public void setMargin(Integer leftMargin,Integer topMargin,Integer rightMargin,Integer bottomMargin){
        // A null argument keeps that margin. The cast needs the view's LayoutParams to be
        // MarginLayoutParams, or a ClassCastException is thrown.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (leftMargin != null){
            marginLayoutParams.leftMargin = leftMargin;
        }
        if (topMargin != null){
            marginLayoutParams.topMargin = topMargin;
        }
        if (rightMargin != null){
            marginLayoutParams.rightMargin = rightMargin;
        }
        if (bottomMargin != null){
            marginLayoutParams.bottomMargin = bottomMargin;
        }
        view.requestLayout();
    }
}
