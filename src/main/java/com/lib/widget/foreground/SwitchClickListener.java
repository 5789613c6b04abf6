package com.lib.widget.foreground;

/**
 * A view that can carry a foreground drawable below Android M (where only FrameLayout has one).
 */
public interface SwitchClickListener {

    void clearForeground();

    boolean hasForeground();
}
