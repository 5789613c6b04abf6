/*
 * Constant integer resource identifiers for three drawables.
 */
package app.res4;

public final class DrawableResIds {
    public static final int idPrimary=2131230880;
    public static final int idSecondary=2131231041;
    public static final int idTertiary=2131231192;
}
