package app.main.core.biz.chat;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Sizes of the chat page's bottom panels (emoji, gift, more), which open where the soft keyboard
 * would be.
 */
public final class PanelConstants {

    /** Height of a bottom panel, in px: 260dp, about the height of a soft keyboard. */
    public static final int defaultPanelHeight = Math.round(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 260, Resources.getSystem().getDisplayMetrics()));

    private PanelConstants() {
    }
}
