/*
 * Constant integer resource identifier for a single layout.
 */
package app.res4;

public final class LayoutResIds {
    public static final int layoutMain=2131427969;
}
