/*
 * Holds one fixed int identifier as a public static final constant.
 */
package app.res.ids;

public final class ResIdSingle {

    public static final int value = 2131034114;
}
