/*
 * Holds three fixed int identifiers as public static final constants.
 */
package app.res.ids;

public final class ResIdTriple {

    public static final int idFirst = 2131755170;

    public static final int idSecond = 2131755171;

    public static final int idThird = 2131755172;
}
