/*
 * Holds four fixed int identifiers as public static final constants for other code to reference.
 */
package app.res.ids;

public final class ResIdQuad {

    public static final int idFirst = 2131427414;

    public static final int idSecond = 2131427415;

    public static final int idThird = 2131427505;

    public static final int idFourth = 2131427749;
}
