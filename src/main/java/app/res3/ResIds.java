/*
 * Holds two fixed integer identifier constants for use elsewhere.
 */
package app.res3;

public final class ResIds {
    public static final int FIRST_ID = 2131755178;
    public static final int SECOND_ID = 2131755180;
}
