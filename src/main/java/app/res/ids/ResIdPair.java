/*
 * Holds two fixed int identifiers as public static final constants.
 */
package app.res.ids;

public final class ResIdPair {

    public static final int idFirst = 2131820546;

    public static final int idSecond = 2131820589;
}
