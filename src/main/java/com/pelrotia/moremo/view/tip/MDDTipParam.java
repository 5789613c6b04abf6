/*
 * Mutable, serializable set of display settings for a tip: icons, message, button text, colors and
 * a click listener. Fields start with resource-loaded defaults, and each setter overwrites one
 * value without validation.
 */
package com.pelrotia.moremo.view.tip;

import android.view.View;

import com.pelrotia.moremo.R;

import app.util3.ResourceUtils;

import java.io.Serializable;

public class MDDTipParam implements Serializable {

    private static final long serialVersionUID = 8565703154636967596L;

    /**
     * Drawable resource id; a new instance starts with the warning icon rather than with no icon.
     */
    private int leftIcon = R.mipmap.icon_warning_white;

    /**
     * Left at 0 unless set, so by default no right icon id is supplied.
     */
    private int rightIcon;

    /**
     * Resolved through ResourceUtils when the object is constructed, so the default text is fixed
     * at that moment.
     */
    private String content = ResourceUtils.getString(R.string.tip_net_error);

    private String btnText;

    /**
     * Holds a resolved color value, not a resource id, so setBgColor and setTextColor should
     * likewise be given color ints.
     */
    private int bgColor = ResourceUtils.getColor(R.color.toptip_red);

    private int textColor = ResourceUtils.getColor(R.color.white);

    private View.OnClickListener clickListener;

    public int getBgColor() {
        return bgColor;
    }

    public String getBtnText() {
        return btnText;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getContent() {
        return content;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
