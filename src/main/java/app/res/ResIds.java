/*
 * Holds one int resource identifier, assigned once in a static initializer.
 */
package app.res;

public final class ResIds {

    // generated resource identifier
    public static final int resId;

    static {
        resId = 2131165567;
    }

}
