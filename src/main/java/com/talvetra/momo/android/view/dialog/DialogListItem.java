/*
 * Mutable holder for one dialog list entry: its text, an icon resource value and an optional
 * placement. The two shorter constructors chain into the three-argument one and fill in defaults.
 * Fields are public, so the getters and setters are optional ways to reach the same state.
 */
package com.talvetra.momo.android.view.dialog;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

public class DialogListItem {
    @IdRes
    public int iconRes;
    public String content;
    public Gravity gravity;

    /**
     * create a dialog list item with content only
     */
    public DialogListItem(String content) {
        // Passes -1 as the icon value, so code reading iconRes sees -1 when no icon was given.
        this(content, -1);
    }

    /**
     * create a dialog list item with icon
     */
    public DialogListItem(String content, @DrawableRes int iconRes) {
        // Gravity stays null when it is not supplied, so readers of getGravity must handle null.
        this(content, iconRes, null);
    }

    /**
     * create a dialog list item with icon and gravity
     */
    public DialogListItem(String content, @DrawableRes int iconRes, Gravity gravity) {
        this.content = content;
        this.iconRes = iconRes;
        this.gravity = gravity;
    }

    public String getContent() {
        return content;
    }

    public Gravity getGravity() {
        return gravity;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public enum Gravity {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }
}
