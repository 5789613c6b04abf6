package app.res.ids;

import com.pelrotia.moremo.R;

/**
 * View ids the app's common dialogs look up in their layouts.
 */
public final class ResId {
    public static final int text = R.id.text;
    public static final int indicator = R.id.indicator;
    public static final int icon = R.id.icon;
    public static final int list = R.id.list;
}
